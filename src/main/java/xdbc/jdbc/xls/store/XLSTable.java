package xdbc.jdbc.xls.store;

import java.io.ByteArrayOutputStream;
import java.util.Date;
import java.util.Properties;

import jxl.BooleanCell;
import jxl.Cell;
import jxl.CellType;
import jxl.DateCell;
import jxl.NumberCell;
import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.write.DateTime;
import jxl.write.Label;
import jxl.write.WritableCell;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import xdbc.database.DefaultStoreField;
import xdbc.database.StoreException;
import xdbc.database.StoreFieldIF;
import xdbc.database.StoreTableIF;
import xdbc.database.StoreTableReaderIF;
import xdbc.database.StoreTableWriterIF;

/**
 * Implements the StoreTableIF for a XLS file.
 *
 */
public class XLSTable implements StoreTableIF{

	/** Name of table. Is the name of a table without path. */
	String tableName	= null;

	/** Reference to the XLSSchema. */
	XLSSchema xlsSchema	= null;

	/** The workbook which stores all the data about current file.
	 * Use a reference instead of creating a new instance. */
	Workbook workbook	= null;

	/**
	 * Creates a XLSTable with necessary objects.
	 *
	 * @param tableName The name of a table.
	 * @param schema The schema the table belongs to.
	 * @param workbook The workbook holding the table.
	 */
	public XLSTable(String tableName, XLSSchema schema, Workbook workbook){
		this.tableName = tableName;
		this.xlsSchema = schema;
		this.workbook = workbook;
	}

	/**
	 * Creates a StoreFieldIF according the cell.
	 *
	 * @param aCell the Cell which will be parsed.
	 * @param name the column's name.
	 * @return the StoreFieldIF.
	 */
	static StoreFieldIF createField(Cell aCell, String name){
		// Formula cells are typed by their result, e.g. NUMBER_FORMULA becomes DOUBLE. Lengths are
		// 4 for booleans, 8 for dates and numbers and 255 for anything else, always with 0
		// decimals. An EMPTY cell gives a field that has only a name.
		CellType datatype = aCell.getType();
		DefaultStoreField field = new DefaultStoreField(name);
		if(datatype != CellType.EMPTY){
			if(datatype == CellType.BOOLEAN || datatype == CellType.BOOLEAN_FORMULA){
				field.setSqlType(java.sql.Types.BOOLEAN);
				field.setLength(4);
				field.setDecimalCount(0);
			}else if(datatype == CellType.DATE || datatype == CellType.DATE_FORMULA){
				field.setSqlType(java.sql.Types.TIMESTAMP);
				field.setLength(8);
				field.setDecimalCount(0);
			}else if(datatype == CellType.NUMBER || datatype == CellType.NUMBER_FORMULA){
				field.setSqlType(java.sql.Types.DOUBLE);
				field.setLength(8);
				field.setDecimalCount(0);
			}else{
				field.setSqlType(java.sql.Types.VARCHAR);
				field.setLength(255);
				field.setDecimalCount(0);
			}
		}

		return field;
	}

	static int count = 0;

	/**
	 * Uses the same grouping of cell types as createField, so each value's Java type matches its
	 * field's SQL type. EMPTY gives null, and every remaining type, error cells among them, gives
	 * the cell's text.
	 */
	static Object getCellValue(Cell aCell){
		CellType datatype = aCell.getType();
		aCell.getColumn();
		if(datatype == CellType.EMPTY){
			return null;
		}else if(datatype == CellType.BOOLEAN || datatype == CellType.BOOLEAN_FORMULA){
			return new Boolean(((BooleanCell)aCell).getValue());
		}else if(datatype == CellType.DATE || datatype == CellType.DATE_FORMULA){
			return ((DateCell)aCell).getDate();
		}else if(datatype == CellType.NUMBER || datatype == CellType.NUMBER_FORMULA){
			return new Double(((NumberCell)aCell).getValue());
		}else{
			return aCell.getContents();
		}
	}

	/**
	 * Makes the cell that holds a value, of the kind getCellValue reads back as the value's type.
	 * Numbers become number cells and any other object a label with its text. Null gives no cell,
	 * so its place stays empty. Dates are written as GMT, as DateCell.getDate reads them.
	 */
	static WritableCell createCell(int column, int row, Object value){
		if(value == null){
			return null;
		}else if(value instanceof Boolean){
			return new jxl.write.Boolean(column, row, ((Boolean)value).booleanValue());
		}else if(value instanceof Date){
			return new DateTime(column, row, (Date)value, DateTime.GMT);
		}else if(value instanceof Number){
			return new jxl.write.Number(column, row, ((Number)value).doubleValue());
		}else{
			return new Label(column, row, value.toString());
		}
	}

	/** Receives the changed copy of the workbook until save writes it. */
	private ByteArrayOutputStream copyData = null;

	/**
	 * Makes a writable copy of the current workbook in memory, so the file is only replaced once
	 * the whole change has been made. The copy gets new settings: with those of the workbook it
	 * read, jxl fails to write the author it took from the file.
	 */
	WritableWorkbook openCopy() throws StoreException{
		try{
			copyData = new ByteArrayOutputStream();
			return Workbook.createWorkbook(copyData, xlsSchema.workbook, new WorkbookSettings());
		}catch(Exception e){
			throw new StoreException("Can't write the XLS file. [Jxl] " + e.getMessage());
		}
	}

	/**
	 * Writes the changed copy over the workbook's file and reads the workbook again.
	 */
	void save(WritableWorkbook copy) throws StoreException{
		try{
			copy.write();
			copy.close();
			xlsSchema.saveWorkbook(copyData);
			this.workbook = xlsSchema.workbook;
		}catch(Exception e){
			throw new StoreException("Can't write the XLS file. [Jxl] " + e.getMessage());
		}
	}

	/**
	 * Adds a sheet named as the table after the others, or empties the sheet of that name, and
	 * writes the names of the fields in its first row.
	 */
	public void create(StoreFieldIF[] fields) throws StoreException{
		WritableWorkbook copy = openCopy();
		try{
			WritableSheet sheet = copy.getSheet(tableName);
			if(sheet == null){
				sheet = copy.createSheet(tableName, copy.getNumberOfSheets());
			}else{
				for(int i = sheet.getRows() - 1 ; i >= 0 ; i --)
					sheet.removeRow(i);
			}
			for(int i = 0 ; i < fields.length ; i ++)
				sheet.addCell(new Label(i, 0, fields[i].getName()));
		}catch(Exception e){
			throw new StoreException("Can't create the table '" + tableName + "'. [Jxl] " + e.getMessage());
		}
		save(copy);
	}

	/**
	 * Returns the table name.
	 */
	public String getName(){
		return tableName;
	}

	public StoreTableReaderIF getReader() throws StoreException{
		// Each call returns a new reader that starts again from the sheet's first row, of the
		// workbook the schema has open now: a write closes the one this table was made with.
		this.workbook = xlsSchema.workbook;
		return new XLSTableReader(this);
	}

	public Properties getTableProperties(){	// no table properties defined yet
		return null;
	}

	public StoreTableWriterIF getWriter(StoreFieldIF[] targetFields) throws StoreException{
		return new XLSTableWriter(this, targetFields);
	}

	public boolean isReadOnly(){
		return false;
	}

}
