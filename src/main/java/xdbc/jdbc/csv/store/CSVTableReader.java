package xdbc.jdbc.csv.store;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PushbackReader;
import java.io.Reader;
import java.sql.Types;
import java.util.ArrayList;

import xdbc.database.DefaultStoreField;
import xdbc.database.DefaultStoreRecord;
import xdbc.database.StoreException;
import xdbc.database.StoreFieldIF;
import xdbc.database.StoreRecordIF;
import xdbc.database.StoreTableReaderIF;
import xdbc.jdbc.csv.schema.CSVTableDescr;

/**
 * Implements the StoreTableReaderIF for a CSV file: the fields come from the header line (or are
 * COLUMN1..n with suppressHeaders) typed by the schema file, and each record from one row.
 */
public class CSVTableReader implements StoreTableReaderIF {

	private static final char QUOTE = '"';

	private static String[] messages = {
		"[XdbcCSV Driver] Can't read the file '", //0
		"': ", //1
		"COLUMN", //2
		"[XdbcCSV Driver] Can't read the value '", //3
		"' of the column '", //4
		"' in the table '", //5
		"' as " //6
	};

	private CSVTable csvTable;

	private CSVStoreSchema schema;

	private PushbackReader in;

	private StoreFieldIF[] fields;

	/** With suppressHeaders, the first row, read to count the columns and not yet returned. */
	private Row pendingRow = null;

	/** True when the row delimiter is a line end: then \n, \r\n and \r all end a row. */
	private boolean lineDelimiter;

	/** The values of one row and, for each, whether it was quoted. */
	static class Row {
		ArrayList values = new ArrayList();
		ArrayList quoted = new ArrayList();

		int size() {
			return values.size();
		}
	}

	public CSVTableReader(CSVTable csvTable) throws StoreException {
		this.csvTable = csvTable;
		this.schema = csvTable.schema;
		String delimiter = schema.rowDelimiter;
		lineDelimiter = delimiter.replace("\r", "").replace("\n", "").length() == 0;
		int pushback = Math.max(delimiter.length(), schema.commentLine == null ? 1 : schema.commentLine.length()) + 1;
		try {
			Reader reader;
			if (schema.charset == null)
				reader = new InputStreamReader(csvTable.file.getInputStream());
			else
				reader = new InputStreamReader(csvTable.file.getInputStream(), schema.charset);
			in = new PushbackReader(new BufferedReader(reader), pushback);
			// a byte order mark is not part of the first value
			int c = in.read();
			if (c != -1 && c != '\uFEFF')
				in.unread(c);
			initFields();
		} catch (Exception e) {
			close();
			throw new StoreException(messages[0] + csvTable.file.getPath() + messages[1] + e.getMessage());
		}
	}

	private void initFields() throws Exception {
		CSVTableDescr descr = schema.schemaData == null ? null
				: schema.schemaData.getTableDescription(csvTable.getName());
		String[] names;
		if (schema.useSchemaMeta && descr != null) {
			names = descr.getColumnNames();
			if (!schema.suppressHeaders)
				readRow();
		} else if (!schema.suppressHeaders) {
			Row header = readRow();
			names = new String[header == null ? 0 : header.size()];
			for (int i = 0; i < names.length; i++) {
				names[i] = ((String) header.values.get(i)).trim();
				if (names[i].length() == 0)
					names[i] = messages[2] + (i + 1);
			}
		} else {
			pendingRow = readRow();
			names = new String[pendingRow == null ? 0 : pendingRow.size()];
			for (int i = 0; i < names.length; i++)
				names[i] = messages[2] + (i + 1);
		}
		fields = new StoreFieldIF[names.length];
		for (int i = 0; i < names.length; i++) {
			Integer type = descr == null ? null : descr.getColumnType(names[i]);
			if (type == null)
				type = schema.defaultColumnType;
			DefaultStoreField field = new DefaultStoreField(names[i], storeType(type));
			if (field.getSQLType() == Types.VARCHAR)
				field.setLength(schema.maxStringSize);
			fields[i] = field;
		}
	}

	/**
	 * The type the engine keeps a column of the given java.sql.Types in; text when null.
	 */
	static int storeType(Integer type) {
		if (type == null)
			return Types.VARCHAR;
		switch (type.intValue()) {
		case Types.INTEGER:
		case Types.SMALLINT:
		case Types.TINYINT:
			return Types.INTEGER;
		case Types.BIGINT:
			return Types.BIGINT;
		case Types.DOUBLE:
		case Types.DECIMAL:
		case Types.NUMERIC:
			return Types.DOUBLE;
		case Types.FLOAT:
		case Types.REAL:
			return Types.FLOAT;
		case Types.DATE:
		case Types.TIME:
		case Types.TIMESTAMP:
			return Types.TIMESTAMP;
		case Types.BOOLEAN:
		case Types.BIT:
			return Types.BOOLEAN;
		case Types.LONGVARCHAR:
		case Types.CLOB:
			return Types.LONGVARCHAR;
		default:
			return Types.VARCHAR;
		}
	}

	/**
	 * If c starts a row delimiter, reads the rest of it and returns true.
	 */
	private boolean isRowEnd(int c) throws IOException {
		if (lineDelimiter) {
			if (c == '\n')
				return true;
			if (c == '\r') {
				int next = in.read();
				if (next != '\n' && next != -1)
					in.unread(next);
				return true;
			}
			return false;
		}
		String delimiter = schema.rowDelimiter;
		if (c != delimiter.charAt(0))
			return false;
		return skipIfNext(delimiter.substring(1));
	}

	/**
	 * Reads text if it comes next and returns true, else leaves the input as it was.
	 */
	private boolean skipIfNext(String text) throws IOException {
		char[] read = new char[text.length()];
		int n = 0;
		while (n < read.length) {
			int c = in.read();
			if (c == -1 || c != text.charAt(n)) {
				if (c != -1)
					in.unread(c);
				break;
			}
			read[n++] = (char) c;
		}
		if (n == read.length)
			return true;
		in.unread(read, 0, n);
		return false;
	}

	private void skipLine() throws IOException {
		int c;
		while ((c = in.read()) != -1 && !isRowEnd(c))
			;
	}

	/**
	 * Reads the next row, skipping empty and comment lines; null at the end of the file.
	 */
	Row readRow() throws IOException {
		while (true) {
			int c = in.read();
			if (c == -1)
				return null;
			if (isRowEnd(c))
				continue; // empty line
			in.unread(c);
			if (schema.commentLine != null && skipIfNext(schema.commentLine)) {
				skipLine();
				continue;
			}
			Row row = new Row();
			while (readValue(row))
				;
			return row;
		}
	}

	private boolean isBlank(int c) {
		return (c == ' ' || c == '\t' || c == schema.paddingChar) && c != schema.separator;
	}

	/**
	 * Reads one value into the row; returns true if another value of the row follows.
	 */
	private boolean readValue(Row row) throws IOException {
		StringBuffer value = new StringBuffer();
		int c = in.read();
		// blanks before an opening quote are not part of the value
		while (isBlank(c)) {
			value.append((char) c);
			c = in.read();
		}
		if (c == QUOTE) {
			value.setLength(0);
			while (true) {
				c = in.read();
				if (c == -1)
					break;
				if (c == QUOTE) {
					c = in.read();
					if (c == QUOTE) {
						value.append(QUOTE);
						continue;
					}
					break;
				}
				if ((c == '\r' || c == '\n' || c == schema.rowDelimiter.charAt(0)) && !schema.escapeEOLInQuotes
						&& isRowEnd(c)) {
					// a line end inside quotes ends the row unless escapeEOLInQuotes is on
					row.values.add(value.toString());
					row.quoted.add(Boolean.TRUE);
					return false;
				}
				value.append((char) c);
			}
			// after the closing quote, text up to the separator is added, blanks left out
			StringBuffer rest = new StringBuffer();
			boolean more = readRest(c, rest);
			for (int i = 0; i < rest.length(); i++)
				if (!isBlank(rest.charAt(i)))
					value.append(rest.charAt(i));
			row.values.add(value.toString());
			row.quoted.add(Boolean.TRUE);
			return more;
		}
		boolean more = readRest(c, value);
		row.values.add(value.toString());
		row.quoted.add(Boolean.FALSE);
		return more;
	}

	/**
	 * Adds c and the characters after it up to the end of the value; returns true if the separator
	 * ended it, false for the end of the row or of the file.
	 */
	private boolean readRest(int c, StringBuffer value) throws IOException {
		while (c != -1 && !isRowEnd(c)) {
			if (c == schema.separator)
				return true;
			value.append((char) c);
			c = in.read();
		}
		return false;
	}

	/**
	 * Closes the file.
	 */
	public void close() throws StoreException {
		try {
			if (in != null)
				in.close();
		} catch (IOException e) {
		}
		in = null;
	}

	public StoreFieldIF[] getFields() throws StoreException {
		return fields;
	}

	/**
	 * Counts the records by reading the file once more.
	 */
	public int getRecordCount() throws StoreException {
		CSVTableReader counter = new CSVTableReader(csvTable);
		try {
			int count = 0;
			while (counter.nextRecord() != null)
				count++;
			return count;
		} finally {
			counter.close();
		}
	}

	/**
	 * Returns the next record, null if none.
	 */
	public StoreRecordIF nextRecord() throws StoreException {
		Row row;
		try {
			if (pendingRow != null) {
				row = pendingRow;
				pendingRow = null;
			} else
				row = readRow();
		} catch (IOException e) {
			throw new StoreException(messages[0] + csvTable.file.getPath() + messages[1] + e.getMessage());
		}
		if (row == null)
			return null;
		// missing values are null; values past the last field are left out
		Object[] values = new Object[fields.length];
		for (int i = 0; i < fields.length && i < row.size(); i++)
			values[i] = toObject((String) row.values.get(i), ((Boolean) row.quoted.get(i)).booleanValue(), fields[i]);
		return new DefaultStoreRecord(fields, values);
	}

	private String trim(String text) {
		int begin = 0, end = text.length();
		while (begin < end && isBlank(text.charAt(begin)))
			begin++;
		while (end > begin && isBlank(text.charAt(end - 1)))
			end--;
		return text.substring(begin, end);
	}

	/**
	 * The value of the text for the field's type. Unquoted, the NULL string is null; an empty
	 * value is null for every type but text, and for text too with emptyStringAsNull.
	 */
	Object toObject(String text, boolean quoted, StoreFieldIF field) throws StoreException {
		if (!quoted && schema.trimBlanks)
			text = trim(text);
		if (!quoted && schema.nullString != null && text.equals(schema.nullString))
			return null;
		int type = field.getSQLType();
		if (type == Types.VARCHAR || type == Types.LONGVARCHAR) {
			if (text.length() == 0 && schema.emptyStringAsNull)
				return null;
			return text;
		}
		text = text.trim();
		if (text.length() == 0)
			return null;
		try {
			switch (type) {
			case Types.INTEGER:
				if (schema.decimalFormatInput != null)
					return new Integer(schema.decimalFormatInput.parse(text).intValue());
				return Integer.valueOf(text);
			case Types.BIGINT:
				if (schema.decimalFormatInput != null)
					return new Long(schema.decimalFormatInput.parse(text).longValue());
				return Long.valueOf(text);
			case Types.DOUBLE:
				if (schema.decimalFormatInput != null)
					return new Double(schema.decimalFormatInput.parse(text).doubleValue());
				return Double.valueOf(text);
			case Types.FLOAT:
				if (schema.decimalFormatInput != null)
					return new Float(schema.decimalFormatInput.parse(text).floatValue());
				return Float.valueOf(text);
			case Types.TIMESTAMP:
				return schema.dateFormat.parseDate(text);
			case Types.BOOLEAN:
				return Boolean.valueOf(text);
			default:
				return text;
			}
		} catch (Exception e) {
			throw new StoreException(messages[3] + text + messages[4] + field.getName() + messages[5]
					+ csvTable.getName() + messages[6] + typeName(type));
		}
	}

	private static String typeName(int type) {
		switch (type) {
		case Types.INTEGER:
			return "INTEGER";
		case Types.BIGINT:
			return "BIGINT";
		case Types.DOUBLE:
			return "DOUBLE";
		case Types.FLOAT:
			return "FLOAT";
		default:
			return "TIMESTAMP";
		}
	}
}
