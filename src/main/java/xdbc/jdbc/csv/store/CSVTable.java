package xdbc.jdbc.csv.store;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Properties;

import xdbc.database.StoreException;
import xdbc.database.StoreFieldIF;
import xdbc.database.StoreTableIF;
import xdbc.database.StoreTableReaderIF;
import xdbc.database.StoreTableWriterIF;
import xdbc.database.io.FileManager;
import xdbc.database.io.LocalFileManager;

/**
 * Implements the StoreTableIF for one CSV file.
 */
public class CSVTable implements StoreTableIF {

	/** Name of the file, extension included. */
	String fileName;

	/** Name of the table: the file name without the extension. */
	String tableName;

	CSVStoreSchema schema;

	FileManager file;

	/**
	 * When on, an insert first ends the file with a row delimiter if its last line has none.
	 */
	private boolean checkLastEOL;

	public CSVTable(String fileName, CSVStoreSchema schema) {
		this.fileName = fileName;
		this.schema = schema;
		this.tableName = schema.getTableName(fileName);
		this.file = new LocalFileManager(schema.csvDir.getPath(), fileName);
		this.checkLastEOL = schema.checkLastEOL;
	}

	public boolean isCheckLastEOL() {
		return checkLastEOL;
	}

	public void setCheckLastEOL(boolean checkLastEOL) {
		this.checkLastEOL = checkLastEOL;
	}

	/**
	 * Clears the file and writes the header line of the fields (nothing with suppressHeaders).
	 */
	public void create(StoreFieldIF[] fields) throws StoreException {
		try {
			Writer out = openWriter(false);
			try {
				if (!schema.suppressHeaders) {
					for (int i = 0; i < fields.length; i++) {
						if (i > 0)
							out.write(schema.separator);
						out.write(CSVTableWriter.quoteIfNeeded(schema, fields[i].getName(), false));
					}
					out.write(schema.rowDelimiter);
				}
			} finally {
				out.close();
			}
		} catch (Exception e) {
			throw new StoreException("Can't write the file '" + file.getPath() + "': " + e.getMessage());
		}
	}

	Writer openWriter(boolean append) throws Exception {
		if (schema.charset == null)
			return new OutputStreamWriter(file.getOutputStream(append));
		return new OutputStreamWriter(file.getOutputStream(append), schema.charset);
	}

	/**
	 * Returns the table name.
	 */
	public String getName() {
		return tableName;
	}

	public StoreTableReaderIF getReader() throws StoreException {
		// Each call returns a new reader that starts again at the top of the file.
		return new CSVTableReader(this);
	}

	public Properties getTableProperties() { // no table properties defined yet
		return null;
	}

	/**
	 * A writer of records of the given fields; with null, of the file's own fields.
	 */
	public StoreTableWriterIF getWriter(StoreFieldIF[] targetFields) throws StoreException {
		if (targetFields == null) {
			CSVTableReader reader = new CSVTableReader(this);
			targetFields = reader.getFields();
			reader.close();
		}
		return new CSVTableWriter(this, targetFields);
	}

	public boolean isReadOnly() {
		return schema.csvDir.isReadOnly();
	}
}
