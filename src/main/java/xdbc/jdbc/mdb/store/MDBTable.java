package xdbc.jdbc.mdb.store;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Types;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Date;
import java.util.Properties;

import com.healthmarketscience.jackcess.Column;
import com.healthmarketscience.jackcess.ColumnBuilder;
import com.healthmarketscience.jackcess.Cursor;
import com.healthmarketscience.jackcess.CursorBuilder;
import com.healthmarketscience.jackcess.DataType;
import com.healthmarketscience.jackcess.Table;
import com.healthmarketscience.jackcess.TableBuilder;

import xdbc.database.DefaultStoreField;
import xdbc.database.StoreException;
import xdbc.database.StoreFieldIF;
import xdbc.database.StoreTableIF;
import xdbc.database.StoreTableReaderIF;
import xdbc.database.StoreTableWriterIF;
import xdbc.database.types.MemoType;

/**
 * Implements the StoreTableIF for a table of an Access file.
 *
 */
public class MDBTable implements StoreTableIF{

	/** Name of table. */
	String tableName	= null;

	/** Reference to the MDBSchema, which holds the open database. */
	MDBSchema mdbSchema	= null;

	/**
	 * Creates a MDBTable.
	 *
	 * @param tableName The name of a table.
	 * @param schema The schema the table belongs to.
	 */
	public MDBTable(String tableName, MDBSchema schema){
		this.tableName = tableName;
		this.mdbSchema = schema;
	}

	/**
	 * Opens the Jackcess table; a table the file doesn't hold is reported.
	 */
	Table openTable() throws StoreException{
		Table table = null;
		try{
			table = mdbSchema.database.getTable(tableName);
		} catch (Exception e) {
			throw new StoreException("Can't read the MDB file. [Jackcess] " + e.getMessage());
		}
		if (table == null)
			throw new StoreException("Table '" + tableName + "' does not exist!");
		return table;
	}

	/**
	 * Creates a StoreFieldIF according the column's type: small integers are INTEGER, currency and
	 * numeric are DOUBLE, memo is LONGVARCHAR; binary, OLE and complex columns are JAVA_OBJECT.
	 */
	static StoreFieldIF createField(Column column){
		DataType type = column.getType();
		DefaultStoreField field = new DefaultStoreField(column.getName());
		int sqlType;
		if (type == DataType.BOOLEAN)
			sqlType = Types.BOOLEAN;
		else if (type == DataType.BYTE || type == DataType.INT || type == DataType.LONG)
			sqlType = Types.INTEGER;
		else if (type == DataType.BIG_INT)
			sqlType = Types.BIGINT;
		else if (type == DataType.MONEY || type == DataType.NUMERIC || type == DataType.DOUBLE)
			sqlType = Types.DOUBLE;
		else if (type == DataType.FLOAT)
			sqlType = Types.FLOAT;
		else if (type == DataType.SHORT_DATE_TIME || type == DataType.EXT_DATE_TIME)
			sqlType = Types.TIMESTAMP;
		else if (type == DataType.TEXT || type == DataType.GUID)
			sqlType = Types.VARCHAR;
		else if (type == DataType.MEMO)
			sqlType = Types.LONGVARCHAR;
		else
			sqlType = Types.JAVA_OBJECT;
		field.setSqlType(sqlType);
		if (type.getHasScalePrecision()){
			field.setLength(column.getPrecision());
			field.setDecimalCount(column.getScale());
		}
		else if (type.isTextual())
			field.setLength(column.getLengthInUnits());
		return field;
	}

	/**
	 * Converts a value read by Jackcess to the Java type of its field (see createField).
	 */
	static Object getColumnValue(Object value){
		if (value instanceof Byte || value instanceof Short)
			return Integer.valueOf(((Number)value).intValue());
		if (value instanceof BigDecimal)
			return Double.valueOf(((BigDecimal)value).doubleValue());
		if (value instanceof LocalDateTime)
			return Date.from(((LocalDateTime)value).atZone(ZoneId.systemDefault()).toInstant());
		return value;
	}

	/**
	 * Converts a value given by the engine to one Jackcess writes for the column: a memo as its
	 * text, a Double or Float for a currency or numeric column as a BigDecimal at its scale.
	 */
	static Object toColumnValue(Object value, Column column){
		if (value instanceof MemoType)
			return value.toString();
		if ((value instanceof Double || value instanceof Float) && (column.getType() == DataType.MONEY || column.getType() == DataType.NUMERIC))
			return BigDecimal.valueOf(((Number)value).doubleValue()).setScale(column.getScale(), RoundingMode.HALF_UP);
		return value;
	}

	/**
	 * The Jackcess type a field is created with. BIGINT is left to Jackcess, which gives a long
	 * integer in files older than Access 2016.
	 */
	DataType getDataType(StoreFieldIF field) throws Exception{
		switch (field.getSQLType()){
			case Types.BOOLEAN: return DataType.BOOLEAN;
			case Types.TINYINT:
			case Types.SMALLINT:
			case Types.INTEGER: return DataType.LONG;
			case Types.BIGINT: return DataType.fromSQLType(Types.BIGINT, 0, mdbSchema.database.getFileFormat());
			case Types.FLOAT:
			case Types.REAL: return DataType.FLOAT;
			case Types.DOUBLE:
			case Types.DECIMAL:
			case Types.NUMERIC: return DataType.DOUBLE;
			case Types.DATE:
			case Types.TIME:
			case Types.TIMESTAMP: return DataType.SHORT_DATE_TIME;
			case Types.CHAR:
			case Types.VARCHAR: return DataType.TEXT;
			case Types.LONGVARCHAR: return DataType.MEMO;
			default:
				throw new StoreException("The type of the field '" + field.getName() + "' is not supported!");
		}
	}

	/**
	 * Creates the table with the given fields. A table that already exists keeps its columns and
	 * is emptied.
	 */
	public void create(StoreFieldIF[] fields) throws StoreException{
		try{
			Table table = mdbSchema.database.getTable(tableName);
			if (table != null){
				Cursor cursor = CursorBuilder.createCursor(table);
				while (cursor.moveToNextRow())
					cursor.deleteCurrentRow();
				return;
			}
			TableBuilder builder = new TableBuilder(tableName);
			for (int i = 0; i < fields.length; i++){
				ColumnBuilder column = new ColumnBuilder(fields[i].getName(), getDataType(fields[i]));
				// Text columns hold up to 255 characters; a missing length gives the most.
				if (column.getType() == DataType.TEXT)
					column.setLengthInUnits(fields[i].getLength() > 0 && fields[i].getLength() <= 255 ? fields[i].getLength() : 255);
				builder.addColumn(column);
			}
			builder.toTable(mdbSchema.database);
		}catch(StoreException e){
			throw e;
		}catch(Exception e){
			throw new StoreException("Can't create the table '" + tableName + "'. [Jackcess] " + e.getMessage());
		}
	}

	/**
	 * Returns the table name.
	 */
	public String getName(){
		return tableName;
	}

	public StoreTableReaderIF getReader() throws StoreException{
		// Each call returns a new reader that starts again from the table's first row.
		return new MDBTableReader(this);
	}

	public Properties getTableProperties(){	// no table properties defined yet
		return null;
	}

	public StoreTableWriterIF getWriter(StoreFieldIF[] targetFields) throws StoreException{
		return new MDBTableWriter(this, targetFields);
	}

	public boolean isReadOnly(){
		return false;
	}

}
