package xdbc.jdbc.mdb.store;

import java.util.List;

import com.healthmarketscience.jackcess.Column;
import com.healthmarketscience.jackcess.Cursor;
import com.healthmarketscience.jackcess.CursorBuilder;
import com.healthmarketscience.jackcess.Row;
import com.healthmarketscience.jackcess.Table;

import xdbc.database.DefaultStoreRecord;
import xdbc.database.StoreException;
import xdbc.database.StoreFieldIF;
import xdbc.database.StoreRecordIF;
import xdbc.database.StoreTableReaderIF;

/**
 *  Implements the StoreTableReaderIF interface: the rows of an Access table in cursor order.
 *
 */
public class MDBTableReader implements StoreTableReaderIF{

	/** A reference to the MDBTable to read data from. */
	private MDBTable mdbTable = null;

	/** Information about the fields of a table. */
	private StoreFieldIF[] fields		= null;

	/** The columns of the table, in the order of the fields. */
	private List columns = null;

	/** The table which we will read. */
	private Table table	= null;

	/** Walks the table's rows. */
	private Cursor cursor = null;

	/** Offset of current row. */
	private int currRowNo	= 0;

	/**
	 * Creates a StoreTableReader instance to read records from an Access table.
	 *
	 * @param mdbTable The table to read records from.
	 * @exception StoreException If an error occurs.
	 */
	public MDBTableReader(MDBTable mdbTable) throws StoreException{
		this.mdbTable = mdbTable;
		this.table = mdbTable.openTable();
		try{
			this.cursor = CursorBuilder.createCursor(table);
		} catch (Exception e) {
			throw new StoreException("Can't read the MDB file. [Jackcess] " + e.getMessage());
		}
		this.columns = table.getColumns();
		this.fields = new StoreFieldIF[columns.size()];
		for (int i = 0; i < fields.length; i++)
			this.fields[i] = MDBTable.createField((Column)columns.get(i));
	}

	/**
	 * Does nothing, implemented for interface sake
	 */
	public void close() throws StoreException{		// no close action needed
	}

	/**
	 * Returns the field information of a table.
	 *
	 * @return StoreFieldIF[] An array of field information objects.
	 * @exception StoreException If an error occurs.
	 */
	public StoreFieldIF[] getFields() throws StoreException{
		return this.fields;
	}

	/**
	 * Get the number of the rows in current table.
	 */
	public int getRecordCount() throws StoreException{
		return this.table.getRowCount();
	}

	/**
	 * Returns the next record.
	 *
	 * @return StoreRecordIF the next record, null if none.
	 * @exception StoreException a any error.
	 */
	public StoreRecordIF nextRecord() throws StoreException{
		Object [] values = new Object [this.fields.length];
		try{
			Row row = cursor.getNextRow();
			if (row == null)
				return null;
			currRowNo++;
			for (int i = 0; i < values.length; i++)
				values[i] = MDBTable.getColumnValue(((Column)columns.get(i)).getRowValue(row));
		}catch (Exception e){
			throw new StoreException("Can't read the record with the index " + currRowNo + ". [Jackcess] "+e.getMessage());
		}

		return new DefaultStoreRecord(this.getFields(), values);
	}
}
