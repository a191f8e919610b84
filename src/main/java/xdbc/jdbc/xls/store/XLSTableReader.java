package xdbc.jdbc.xls.store;

import jxl.Cell;
import jxl.Sheet;
import jxl.biff.EmptyCell;

import xdbc.database.DefaultStoreRecord;
import xdbc.database.StoreException;
import xdbc.database.StoreFieldIF;
import xdbc.database.StoreRecordIF;
import xdbc.database.StoreTableReaderIF;

/**
 *  Implements the StoreTableReaderIF interface.
 *
 */
public class XLSTableReader implements StoreTableReaderIF{

	/** A reference to the XLSTable to read data from. */
	private XLSTable xlsTable = null;

	/** Information about the fields of a table. */
	private StoreFieldIF[] fields		= null;

	/** The names of the columns of a table. */
	private String [] columnNames;

    Cell [] columns = null;

    /** Offset of current row. */
	private int currRowNo	= 0;

	/** The table which we will read. */
	private Sheet table	= null;

	/** Column separator. */
	private char separator	=',';

	/**
	 * False if the first row of the sheet holds the column names <br>
	 * True if columns will be named as COLUMNx.
	 */
	private boolean suppressHeaders =false;

	/**
	 * Creates a StoreTableReader instance to read records from an XLS sheet.
	 *
	 * @param xlsTable The xls table to read records from.
	 * @exception StoreException If an error occurs.
	 */
	public XLSTableReader(XLSTable xlsTable) throws StoreException{
		this.xlsTable = xlsTable;

		try{
			// jxl returns null for a sheet name it does not know, which is reported below.
			this.table = xlsTable.workbook.getSheet(xlsTable.getName());
		} catch (Exception e) {
			throw new StoreException("Can't read the XLS file. [Jxl] " + e.getMessage());
		}
		if (this.table == null)
			throw new StoreException("Table '" + xlsTable.getName() + "' does not exist!");

		initFields();
	}

	/**
	 * Initializes all field attributes.
	 *
	 * @exception StoreException in case of any error.
	 */
	private void initFields() throws StoreException{

		// Row 0 supplies the column count and, unless suppressHeaders is set, the names as the
		// sheet has them; the engine's columns hold them in upper case.
		Cell[] row = this.table.getRow(this.currRowNo);
		this.columnNames = new String [row.length] ;
		if(suppressHeaders){
			for(int i = 0 ; i < row.length ; i ++){
				this.columnNames[i] = "COLUMN" + String.valueOf(i+1);
			}
		}else{
			for(int i = 0 ; i < row.length ; i ++){
				this.columnNames[i] = row[i].getContents();
			}
		}
		try{
			if(!suppressHeaders){
				// Types come from the first data row, and currRowNo is left at 1 so that
				// nextRecord skips the header. Columns that row has no cell for, and every column
				// of a sheet with only its header row, are typed like empty cells.
				row = ++this.currRowNo < this.table.getRows() ? this.table.getRow(this.currRowNo) : new Cell[0];
			}
			this.fields			= new StoreFieldIF[this.columnNames.length];
			for(int i = 0 ; i < this.fields.length ; i ++){
				Cell cell = i < row.length ? row[i] : new EmptyCell(i, this.currRowNo);
				this.fields[i] = XLSTable.createField(cell, this.columnNames[i]);
			}
		} catch (Exception e){
			throw new StoreException("Can't read fields from the table '" + xlsTable.getName()
											+ "' [Jxl] " + e.getMessage());
		}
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
     * 
     */
    public int getRecordCount() throws StoreException{
    	// Counts every sheet row, header included. A header plus 10 data rows gives 11.
    	return this.table.getRows();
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
			Cell [] row = null;
			// Past the last row this returns null to end iteration. currRowNo advances only when a
			// row is actually read.
			if(this.currRowNo > this.table.getRows() - 1)
				row = null;
			else
				row = this.table.getRow(this.currRowNo++);

			if(row == null){
				return null;
			}

			// Columns the row has no cell for stay null in values, and cells right of the header's
			// last column are not read.
			for(int i = 0 ; i < row.length && i < values.length ; i ++){
				values[i] = XLSTable.getCellValue(row[i]);
			}
		}catch (Exception e){
			throw new StoreException("Can't read the record with the index " + currRowNo + ". [Jxl] "+e.getMessage());
		}

		return new DefaultStoreRecord(this.getFields(), values);
	}
}
