package xdbc.jdbc.csv.store;

import java.io.RandomAccessFile;
import java.io.Writer;
import java.util.Date;

import xdbc.database.StoreException;
import xdbc.database.StoreFieldIF;
import xdbc.database.StoreRecordIF;
import xdbc.database.StoreRecords;
import xdbc.database.StoreTableWriterIF;
import xdbc.database.types.MemoType;

/**
 * Implements the StoreTableWriterIF for a CSV file. Records are inserted by appending them to the
 * file; updates and deletes are saved by rewriting the whole file (see CSVTable.create), so they
 * are not supported here.
 */
public class CSVTableWriter implements StoreTableWriterIF {

	private static String[] messages = {
		"[XdbcCSV Driver] Can't write the file '", //0
		"': ", //1
		"updateRecords() not supported!", //2
		"deleteRecords() not supported!" //3
	};

	private CSVTable csvTable;

	/** The fields of the records, in the order their values are written. */
	private StoreFieldIF[] fields;

	public CSVTableWriter(CSVTable csvTable, StoreFieldIF[] fields) throws StoreException {
		this.csvTable = csvTable;
		this.fields = fields;
	}

	public void close() throws StoreException {
	}

	/**
	 * Appends the records to the file, after ending its last line when checkLastEOL is on.
	 */
	public void insertRecords(StoreRecordIF[] records) throws StoreException {
		try {
			boolean endLine = csvTable.isCheckLastEOL() && !endsWithRowDelimiter();
			Writer out = csvTable.openWriter(true);
			try {
				if (endLine)
					out.write(csvTable.schema.rowDelimiter);
				for (int i = 0; i < records.length; i++)
					writeRecord(out, records[i]);
			} finally {
				out.close();
			}
		} catch (Exception e) {
			throw new StoreException(messages[0] + csvTable.file.getPath() + messages[1] + e.getMessage());
		}
	}

	public void insertRecords(StoreRecords records) throws StoreException {
		StoreRecordIF[] array = new StoreRecordIF[records.getSize()];
		records.beforeFirst();
		int n = 0;
		while (records.hasNext() && n < array.length)
			array[n++] = records.nextRecord();
		insertRecords(array);
	}

	/**
	 * Whether the file is empty or its last bytes are the row delimiter (any line end, when the
	 * delimiter is one).
	 */
	private boolean endsWithRowDelimiter() throws Exception {
		if (!csvTable.file.exists())
			return true;
		String delimiter = csvTable.schema.rowDelimiter;
		byte[] tail = csvTable.schema.charset == null ? delimiter.getBytes()
				: delimiter.getBytes(csvTable.schema.charset);
		RandomAccessFile file = csvTable.file.getRandomAccess("r");
		try {
			long length = file.length();
			if (length == 0)
				return true;
			if (delimiter.replace("\r", "").replace("\n", "").length() == 0) {
				file.seek(length - 1);
				int last = file.read();
				return last == '\n' || last == '\r';
			}
			if (length < tail.length)
				return false;
			byte[] end = new byte[tail.length];
			file.seek(length - tail.length);
			file.readFully(end);
			return java.util.Arrays.equals(end, tail);
		} finally {
			file.close();
		}
	}

	private void writeRecord(Writer out, StoreRecordIF record) throws Exception {
		Object[] values = record.getObjects();
		CSVStoreSchema schema = csvTable.schema;
		for (int i = 0; i < fields.length; i++) {
			if (i > 0)
				out.write(schema.separator);
			out.write(format(schema, i < values.length ? values[i] : null));
		}
		out.write(schema.rowDelimiter);
	}

	/**
	 * The text of a value: NULL as the NULL string, dates with the date format, numbers with the
	 * output decimal format, strings quoted when quoteString is on.
	 */
	static String format(CSVStoreSchema schema, Object value) {
		if (value == null)
			return schema.nullString == null ? "" : schema.nullString;
		if (value instanceof String || value instanceof MemoType)
			return quoteIfNeeded(schema, value.toString(), schema.quoteString);
		String text;
		if (value instanceof Date)
			text = schema.dateFormat.formatDate((Date) value);
		else if (value instanceof Number && schema.decimalFormatOutput != null)
			text = schema.decimalFormatOutput.format((Number) value);
		else
			text = value.toString();
		return quoteIfNeeded(schema, text, false);
	}

	/**
	 * Quotes the text, doubling its quotes, when asked or when it could not be read back as it is:
	 * it holds the separator, a quote or a line end, is empty, equals the NULL string or has
	 * blanks that trimming would cut.
	 */
	static String quoteIfNeeded(CSVStoreSchema schema, String text, boolean quote) {
		if (!quote) {
			quote = text.length() == 0 || text.indexOf(schema.separator) != -1 || text.indexOf('"') != -1
					|| text.indexOf('\r') != -1 || text.indexOf('\n') != -1
					|| text.indexOf(schema.rowDelimiter) != -1 || text.equals(schema.nullString)
					|| (schema.commentLine != null && text.startsWith(schema.commentLine));
			if (!quote && schema.trimBlanks) {
				char first = text.charAt(0), last = text.charAt(text.length() - 1);
				quote = first == ' ' || first == '\t' || first == schema.paddingChar || last == ' ' || last == '\t'
						|| last == schema.paddingChar;
			}
		}
		if (!quote)
			return text;
		return "\"" + text.replace("\"", "\"\"") + "\"";
	}

	public void updateRecords(StoreRecordIF[] records) throws StoreException {
		throw new StoreException(messages[2]);
	}

	public void deleteRecords(StoreRecordIF[] records) throws StoreException {
		throw new StoreException(messages[3]);
	}

	public void updateRecords(StoreRecords records) throws StoreException {
		throw new StoreException(messages[2]);
	}

	public void deleteRecords(StoreRecords records) throws StoreException {
		throw new StoreException(messages[3]);
	}
}
