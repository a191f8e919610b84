package xdbc.jdbc.dbf.store;

import org.xBaseJ.DBF;

import xdbc.database.DefaultStoreRecord;
import xdbc.database.StoreException;
import xdbc.database.StoreFieldIF;
import xdbc.database.StoreRecordIF;
import xdbc.database.StoreTableReaderIF;

/**
 * Implements the StoreTableReaderIF interface: reads the records of a DBF file in order,
 * skipping the deleted ones.
 *
 */
public class DBFTableReader implements StoreTableReaderIF {

	/** A reference to the DBFTable to read data from. */
	private DBFTable dbfTable = null;

	/** The open file. */
	private DBF dbf = null;

	/** Information about the fields of a table. */
	private StoreFieldIF[] fields = null;

	/** Number (from 1) of the last record read. */
	private int currRecNo = 0;

	/**
	 * Creates a StoreTableReader instance to read records from a DBF file.
	 *
	 * @param dbfTable The table to read records from.
	 * @exception StoreException If an error occurs.
	 */
	public DBFTableReader(DBFTable dbfTable) throws StoreException {
		this.dbfTable = dbfTable;
		this.dbf = dbfTable.open(true);
		try {
			fields = new StoreFieldIF[dbf.getFieldCount()];
			for (int i = 0; i < fields.length; i++)
				fields[i] = DBFTable.createField(dbf.getField(i + 1));
		} catch (Exception e) {
			close();
			throw new StoreException("Can't read fields from the table '" + dbfTable.getName()
					+ "'. [xBaseJ] " + e.getMessage());
		}
	}

	public void close() throws StoreException {
		try {
			dbf.close();
		} catch (Exception e) {
			throw new StoreException("Can't close the table '" + dbfTable.getName() + "'. [xBaseJ] " + e.getMessage());
		}
	}

	/**
	 * Returns the field information of a table.
	 */
	public StoreFieldIF[] getFields() throws StoreException {
		return fields;
	}

	/**
	 * The number of records that are not deleted.
	 */
	public int getRecordCount() throws StoreException {
		int count = 0;
		try {
			for (int i = 1; i <= dbf.getRecordCount(); i++) {
				dbf.gotoRecord(i);
				if (!dbf.deleted())
					count++;
			}
		} catch (Exception e) {
			throw new StoreException("Can't read the table '" + dbfTable.getName() + "'. [xBaseJ] " + e.getMessage());
		}
		return count;
	}

	/**
	 * Returns the next record that is not deleted, null if none.
	 */
	public StoreRecordIF nextRecord() throws StoreException {
		Object[] values = new Object[fields.length];
		try {
			do {
				if (currRecNo >= dbf.getRecordCount())
					return null;
				dbf.gotoRecord(++currRecNo);
			} while (dbf.deleted());
			for (int i = 0; i < fields.length; i++)
				values[i] = DBFTable.getValue(dbf.getField(i + 1), fields[i], dbfTable.dbfSchema.charset);
		} catch (Exception e) {
			throw new StoreException("Can't read the record " + currRecNo + " of the table '"
					+ dbfTable.getName() + "'. [xBaseJ] " + e.getMessage());
		}
		return new DefaultStoreRecord(fields, values);
	}
}
