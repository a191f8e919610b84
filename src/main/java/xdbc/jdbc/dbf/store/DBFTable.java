package xdbc.jdbc.dbf.store;

import java.io.File;
import java.sql.Types;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

import org.xBaseJ.DBF;
import org.xBaseJ.fields.CharField;
import org.xBaseJ.fields.DateField;
import org.xBaseJ.fields.Field;
import org.xBaseJ.fields.FloatField;
import org.xBaseJ.fields.LogicalField;
import org.xBaseJ.fields.MemoField;
import org.xBaseJ.fields.NumField;

import xdbc.database.DefaultStoreField;
import xdbc.database.StoreException;
import xdbc.database.StoreFieldIF;
import xdbc.database.StoreTableIF;
import xdbc.database.StoreTableReaderIF;
import xdbc.database.StoreTableWriterIF;
import xdbc.database.types.MemoType;
import xdbc.jdbc.dbf.DBFFile;

/**
 * Implements the StoreTableIF for a DBF file, read and written through xBaseJ.
 * Types: C VARCHAR, N INTEGER / BIGINT (no decimals) or DOUBLE, F DOUBLE, D DATE, L BOOLEAN,
 * M LONGVARCHAR (memo).
 *
 */
public class DBFTable implements StoreTableIF {

	/** Name of the table: the file name with its extension, without path. */
	String tableName = null;

	/** Reference to the DBFSchema. */
	DBFSchema dbfSchema = null;

	/** Memo file extensions of dBase and FoxPro. */
	private static final String[] MEMO_EXTENSIONS = {".dbt", ".DBT", ".fpt", ".FPT"};

	/** Format of the dates in the D fields. */
	static final String DATE_FORMAT = "yyyyMMdd";

	/**
	 * The charset xBaseJ moves the values with: one character a byte, since it writes a memo's
	 * count of characters as its count of bytes. C and M text is converted with the schema's.
	 */
	static final String BYTES = "8859_1";

	public DBFTable(String tableName, DBFSchema schema) {
		this.tableName = tableName;
		this.dbfSchema = schema;
	}

	/**
	 * The table's file; a file whose name differs from the table's only in case is taken when
	 * there is no exact one.
	 */
	File getFile() {
		File file = new File(dbfSchema.path, tableName);
		String[] names = new File(dbfSchema.path).list();
		for (int i = 0; !file.exists() && names != null && i < names.length; i++)
			if (names[i].equalsIgnoreCase(tableName))
				file = new File(dbfSchema.path, names[i]);
		return file;
	}

	void deleteMemoFiles() {
		String name = getFile().getPath();
		int dot = name.lastIndexOf('.');
		if (dot > name.lastIndexOf(File.separatorChar))
			name = name.substring(0, dot);
		for (int i = 0; i < MEMO_EXTENSIONS.length; i++)
			new File(name + MEMO_EXTENSIONS[i]).delete();
	}

	/**
	 * Opens the file through xBaseJ, read-only or for writing. The field names are read in the
	 * schema's charset; then xBaseJ's charset, a static one, is set to BYTES for the values.
	 */
	DBF open(boolean readOnly) throws StoreException {
		File file = getFile();
		if (!file.exists())
			throw new StoreException("Table '" + tableName + "' does not exist!");
		try {
			DBF dbf = readOnly ? new DBF(file.getPath(), DBF.READ_ONLY, dbfSchema.charset)
					: new DBF(file.getPath(), dbfSchema.charset);
			DBF.setEncodingType(BYTES);
			return dbf;
		} catch (Exception e) {
			throw new StoreException("Can't open the DBF file '" + file + "'. [xBaseJ] " + e.getMessage());
		}
	}

	/**
	 * Cuts the bytes that xBaseJ leaves past the records, so the file's length matches its header.
	 */
	void trimFile(int recordCount) throws StoreException {
		try {
			DBFFile file = new DBFFile(getFile().getPath());
			long trueSize = file.calculateTrueSize(recordCount);
			if (file.getSize() > trueSize)
				file.trimToSize(trueSize);
			file.close();
		} catch (Exception e) {
			throw new StoreException("Can't trim the DBF file '" + getFile() + "': " + e.getMessage());
		}
	}

	/**
	 * The store field of an xBaseJ field.
	 */
	static StoreFieldIF createField(Field field) {
		DefaultStoreField storeField = new DefaultStoreField(field.getName());
		int decimals = field.getDecimalPositionCount();
		switch (field.getType()) {
		case 'N':
			if (decimals > 0)
				storeField.setSqlType(Types.DOUBLE);
			else if (field.getLength() <= 10)
				storeField.setSqlType(Types.INTEGER);
			else
				storeField.setSqlType(Types.BIGINT);
			break;
		case 'F':
			storeField.setSqlType(Types.DOUBLE);
			break;
		case 'D':
			storeField.setSqlType(Types.DATE);
			break;
		case 'L':
			storeField.setSqlType(Types.BOOLEAN);
			break;
		case 'M':
			storeField.setSqlType(Types.LONGVARCHAR);
			break;
		default:
			storeField.setSqlType(Types.VARCHAR);
		}
		storeField.setLength(field.getLength());
		storeField.setDecimalCount(decimals);
		return storeField;
	}

	/**
	 * The xBaseJ field for a store field. Lengths not given default to 254 for text, 10 for
	 * INTEGER, 19 for BIGINT and 20 for DOUBLE; a DOUBLE with decimals becomes N, else F.
	 */
	static Field createDBFField(StoreFieldIF field) throws Exception {
		String name = field.getName();
		int length = field.getLength();
		int decimals = field.getDecimalCount();
		switch (field.getSQLType()) {
		case Types.CHAR:
		case Types.VARCHAR:
			return new CharField(name, length > 0 ? length : 254);
		case Types.TINYINT:
		case Types.SMALLINT:
		case Types.INTEGER:
			return new NumField(name, length > 0 ? length : 10, 0);
		case Types.BIGINT:
			return new NumField(name, length > 0 ? length : 19, 0);
		case Types.FLOAT:
		case Types.REAL:
		case Types.DOUBLE:
		case Types.NUMERIC:
		case Types.DECIMAL:
			length = length > 0 ? length : 20;
			if (decimals > 0)
				return new NumField(name, length, decimals);
			return new FloatField(name, length, decimals == 0 ? 0 : Math.min(8, length / 2));
		case Types.DATE:
		case Types.TIME:
		case Types.TIMESTAMP:
			return new DateField(name);
		case Types.BIT:
		case Types.BOOLEAN:
			return new LogicalField(name);
		case Types.LONGVARCHAR:
		case Types.CLOB:
			return new MemoField(name);
		default:
			throw new StoreException("The type of the column '" + name + "' is not supported by DBF files");
		}
	}

	/**
	 * The value of the field in the current record: null for a blank field. Text is read from
	 * its bytes in the charset.
	 */
	static Object getValue(Field field, StoreFieldIF storeField, String charset) throws Exception {
		if (field.getType() == 'C' || field.getType() == 'M') {
			// trailing blanks and zeros are padding
			byte[] bytes = field.getBytes();
			int end = bytes == null ? 0 : bytes.length;
			while (end > 0 && (bytes[end - 1] == ' ' || bytes[end - 1] == 0))
				end--;
			return end == 0 ? null : new String(bytes, 0, end, charset);
		}
		String text = field.get();
		if (text == null)
			return null;
		text = text.trim();
		if (text.length() == 0)
			return null;
		switch (storeField.getSQLType()) {
		case Types.INTEGER:
			return Integer.valueOf(text);
		case Types.BIGINT:
			return Long.valueOf(text);
		case Types.DOUBLE:
			return Double.valueOf(text.replace(',', '.'));
		case Types.DATE:
			return new SimpleDateFormat(DATE_FORMAT).parse(text);
		case Types.BOOLEAN:
			char c = ((LogicalField) field).getChar();
			if (c == '?')
				return null;
			return Boolean.valueOf(((LogicalField) field).getBoolean());
		default:
			return text;
		}
	}

	/**
	 * Puts a value of the engine in the field; null blanks it. Text goes in as bytes of the
	 * charset, since xBaseJ cuts a String to its count of characters, and a memo as those bytes
	 * one character each.
	 */
	static void putValue(Field field, Object value, String charset) throws Exception {
		if (value == null) {
			// xBaseJ puts F for an empty logical value
			if (field.getType() == 'L')
				field.put(new byte[] {' '});
			else
				field.put("");
			return;
		}
		switch (field.getType()) {
		case 'N':
		case 'F':
			if (value instanceof Integer || value instanceof Long || value instanceof Short || value instanceof Byte)
				((NumField) field).put(((Number) value).longValue());
			else if (value instanceof Number)
				((NumField) field).put(((Number) value).doubleValue());
			else
				field.put(value.toString().trim());
			break;
		case 'D':
			if (value instanceof Date)
				field.put(new SimpleDateFormat(DATE_FORMAT).format((Date) value));
			else
				field.put(value.toString());
			break;
		case 'L':
			if (value instanceof Boolean)
				((LogicalField) field).put(((Boolean) value).booleanValue());
			else
				field.put(value.toString());
			break;
		case 'M':
			String memo = value instanceof MemoType ? ((MemoType) value).getText() : value.toString();
			((MemoField) field).put(new String(memo.getBytes(charset), BYTES));
			break;
		default:
			field.put(value.toString().getBytes(charset));
		}
	}

	/**
	 * Creates the DBF file with the given fields, replacing the table's file and memo file if
	 * there are some.
	 */
	public void create(StoreFieldIF[] fields) throws StoreException {
		File file = getFile();
		file.delete();
		deleteMemoFiles();
		try {
			Field[] dbfFields = new Field[fields.length];
			for (int i = 0; i < fields.length; i++)
				dbfFields[i] = createDBFField(fields[i]);
			DBF dbf = new DBF(file.getPath(), true, dbfSchema.charset);
			dbf.addField(dbfFields);
			dbf.close();
		} catch (StoreException e) {
			throw e;
		} catch (Exception e) {
			throw new StoreException("Can't create the table '" + tableName + "'. [xBaseJ] " + e.getMessage());
		}
	}

	/**
	 * Returns the table name.
	 */
	public String getName() {
		return tableName;
	}

	public StoreTableReaderIF getReader() throws StoreException {
		// Each call returns a new reader that starts again from the first record.
		return new DBFTableReader(this);
	}

	public StoreTableWriterIF getWriter(StoreFieldIF[] targetFields) throws StoreException {
		return new DBFTableWriter(this, targetFields);
	}

	public Properties getTableProperties() { // no table properties defined yet
		return null;
	}

	public boolean isReadOnly() {
		return false;
	}
}
