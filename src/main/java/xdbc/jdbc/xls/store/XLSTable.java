package xdbc.jdbc.xls.store;

import java.util.Date;
import java.util.Properties;

import jxl.BooleanCell;
import jxl.Cell;
import jxl.CellType;
import jxl.DateCell;
import jxl.LabelCell;
import jxl.NumberCell;
import jxl.Workbook;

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
	 * field's SQL type. EMPTY gives null, and every remaining type is read as a LabelCell.
	 */
	static Object getCellValue(Cell aCell){
		CellType datatype = aCell.getType();
		aCell.getColumn();
		if(datatype == CellType.EMPTY){
			return null;
		}else if(datatype == CellType.BOOLEAN || datatype == CellType.BOOLEAN_FORMULA){
			Boolean bool = new Boolean(((BooleanCell)aCell).getValue());
			return bool;
		}else if(datatype == CellType.DATE || datatype == CellType.DATE_FORMULA){
			Date date = ((DateCell)aCell).getDate();
			return date;
		}else if(datatype == CellType.NUMBER || datatype == CellType.NUMBER_FORMULA){
			double doeble = ((NumberCell)aCell).getValue();
			return new Double(doeble);
		}else{
			String str = ((LabelCell)aCell).getString();
			return str;
		}
	}

	public void create(StoreFieldIF[] fields) throws StoreException{
	}

	/**
	 * Returns the table name.
	 */
	public String getName(){
		return tableName;
	}

	public StoreTableReaderIF getReader() throws StoreException{
		// Each call returns a new reader that starts again from the sheet's first row.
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
