package xdbc.jdbc.csv.store;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.PrintWriter;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;

import xdbc.database.StoreException;
import xdbc.database.StoreFieldIF;
import xdbc.database.StoreSchemaIF;
import xdbc.database.StoreTableIF;
import xdbc.database.index.IndexSchema;
import xdbc.database.io.DirectoryManager;
import xdbc.database.io.FileManager;
import xdbc.database.io.LocalFileDirectoryManager;
import xdbc.jdbc.csv.CsvDriver;
import xdbc.jdbc.csv.schema.CSVSchemaData;
import xdbc.jdbc.csv.schema.CSVSchemaLoader;
import xdbc.utils.DateFormatter;
import xdbc.utils.DecimalFormatter;
import xdbc.utils.StringUtils;
import xdbc.utils.swap.SwapManager;

/**
 * Implements the StoreSchemaIF for a directory of CSV files: each file with the file extension is a
 * table. It holds the CSV settings of the connection that its tables read and write with.
 */
public class CSVStoreSchema implements StoreSchemaIF {

	private static String[] messages = {
		"Temporary path '", //0
		"' doesn't exist", //1
		"[XdbcCSV Driver] Can't read the schema file '", //2
		"': ", //3
		"[XdbcCSV Driver] Unknown column type '", //4
		"The table '", //5
		"' already exists", //6
		"' doesn't exist" //7
	};

	/** Without caching, UPDATE and DELETE are refused in this submode. **/
	public boolean readOnlySubMode = CsvDriver.DEFAULT_READ_ONLY_SUB_MODE;

	/** The directory of the CSV files. **/
	public DirectoryManager csvDir;

	/** The length given to text fields, and so the size of strings in the swap files. **/
	public int maxStringSize = CsvDriver.DEFAULT_MAX_SWAP_STRING_SIZE;

	/** Reads and writes the date values. **/
	public DateFormatter dateFormat;

	private Properties properties;

	String fileExtension = CsvDriver.DEFAULT_EXTENSION;
	char separator = CsvDriver.DEFAULT_SEPARATOR;
	boolean suppressHeaders = CsvDriver.DEFAULT_SUPPRESS;
	/** null for the platform's charset **/
	String charset = CsvDriver.DEFAULT_CHARSET;
	String commentLine = CsvDriver.DEFAULT_COMMENT_LINE;
	String rowDelimiter = CsvDriver.DEFAULT_ROW_DELIMITER;
	/** The column types of the schema file, null without one. **/
	CSVSchemaData schemaData = null;
	boolean useSchemaMeta = false;
	boolean checkLastEOL = CsvDriver.DEFAULT_CHECK_LAST_EOL;
	boolean escapeEOLInQuotes = CsvDriver.DEFAULT_ESCAPE_EOL_IN_QUOTES;
	String nullString = CsvDriver.DEFAULT_NULL_STRING;
	boolean quoteString = CsvDriver.DEFAULT_QUOTE_STRING;
	char paddingChar = CsvDriver.DEFAULT_PADDING_CHAR;
	boolean trimBlanks = CsvDriver.DEFAULT_TRIM_BLANKS;
	boolean emptyStringAsNull = CsvDriver.DEFAULT_EMPTY_STRING_AS_NULL;
	/** java.sql.Types of the columns that the schema file doesn't type, null for text. **/
	Integer defaultColumnType = null;
	DecimalFormatter decimalFormatInput = CsvDriver.DEFAULT_DECIMAL_FORMAT_INPUT;
	DecimalFormatter decimalFormatOutput = null;
	Locale locale = CsvDriver.DEFAULT_LOCALE;

	/**
	 * Creates the schema of the CSV directory path with the settings of p, which may be null.
	 */
	public CSVStoreSchema(String path, Properties p) throws SQLException {
		this.properties = p;
		csvDir = new LocalFileDirectoryManager(path);
		// restore default values for temporary data swapping, as every connection does
		SwapManager.resetParams();
		String dateFormatString = CsvDriver.DEFAULT_DATE_FORMAT;
		String schemaName = CsvDriver.DEFAULT_SCHEMA;
		String value;

		if ((value = get(CsvDriver.FILE_EXTENSION)) != null) {
			fileExtension = value.trim();
			if (fileExtension.equals("."))
				fileExtension = "";
			else if (fileExtension.indexOf(".") == -1 && fileExtension.length() != 0)
				fileExtension = "." + fileExtension;
		}
		if ((value = unescape(get(CsvDriver.SEPARATOR))) != null && value.length() > 0)
			separator = value.charAt(0);
		if ((value = get(CsvDriver.SUPPRESS_HEADERS)) != null)
			suppressHeaders = Boolean.valueOf(value.trim()).booleanValue();
		if ((value = get(CsvDriver.CHARSET)) != null) {
			charset = value.trim();
			// Like XLSSchema, the swap files take the charset too
			SwapManager.charset = charset;
		}
		if ((value = get(CsvDriver.COMMENT_LINE)) != null && value.length() > 0)
			commentLine = value;
		if ((value = get(CsvDriver.DATE_FORMAT)) != null)
			dateFormatString = value;
		if ((value = unescape(get(CsvDriver.ROW_DELIMITER))) != null && value.length() > 0)
			rowDelimiter = value;
		if ((value = get(CsvDriver.SCHEMA)) != null)
			schemaName = value.trim();
		if ((value = get(CsvDriver.USE_SCHEMA_META)) != null)
			useSchemaMeta = Boolean.valueOf(value.trim()).booleanValue();
		if ((value = get(CsvDriver.CHECK_LAST_EOL)) != null)
			checkLastEOL = Boolean.valueOf(value.trim()).booleanValue();
		if ((value = get(CsvDriver.ESCAPE_EOL_IN_QUOTES)) != null)
			escapeEOLInQuotes = Boolean.valueOf(value.trim()).booleanValue();
		if ((value = get(CsvDriver.NULL_STRING)) != null)
			nullString = value;
		if ((value = get(CsvDriver.QUOTE_STRING)) != null)
			quoteString = Boolean.valueOf(value.trim()).booleanValue();
		if ((value = get(CsvDriver.PADDING_CHAR)) != null && value.length() > 0)
			paddingChar = value.charAt(0);
		if ((value = get(CsvDriver.TRIM_BLANKS)) != null)
			trimBlanks = Boolean.valueOf(value.trim()).booleanValue();
		if ((value = get(CsvDriver.EMPTY_STRING_AS_NULL)) != null)
			emptyStringAsNull = Boolean.valueOf(value.trim()).booleanValue();
		if ((value = get(CsvDriver.DEFAULT_COLUMN_TYPE)) != null) {
			try {
				defaultColumnType = new Integer(CSVSchemaLoader.getSQLType(value));
			} catch (Exception e) {
				throw new SQLException(messages[4] + value + "'");
			}
		}
		if ((value = get(CsvDriver.LOCALE)) != null)
			locale = Locale.forLanguageTag(value.trim().replace('_', '-'));
		if ((value = get(CsvDriver.DECIMAL_FORMAT_INPUT)) != null)
			decimalFormatInput = new DecimalFormatter(value, locale);
		if ((value = get(CsvDriver.DECIMAL_FORMAT_OUTPUT)) != null)
			decimalFormatOutput = new DecimalFormatter(value, locale);
		if ((value = get(CsvDriver.READ_ONLY_SUB_MODE)) != null)
			readOnlySubMode = Boolean.valueOf(value.trim()).booleanValue();

		if ((value = get(CsvDriver.LOG_PATH)) != null) {
			try {
				// Opened in append mode, as XLSSchema does; the writer is DriverManager's, shared
				// by the whole JVM.
				DriverManager.setLogWriter(new PrintWriter(new FileOutputStream(value, true)));
			} catch (Exception e) {
			}
		}
		if ((value = get(CsvDriver.TEMP_PATH)) != null) {
			if (!new File(value).exists())
				throw new SQLException(messages[0] + value + messages[1]);
			SwapManager.tempPath = value;
		}
		if ((value = get(CsvDriver.MAX_SWAP_STRING_SIZE)) != null) {
			maxStringSize = Integer.parseInt(value.trim());
			SwapManager.maxStringSize = maxStringSize;
		}
		if ((value = get(CsvDriver.MAX_RECORDS_IN_MEMORY)) != null) {
			// at least 100 records are kept in memory, as in CommonConnection
			SwapManager.maxRecsInMemory = Math.max(SwapManager.DEFAULT_MIN_RECS_IN_MEMORY, Integer.parseInt(value.trim()));
		}

		dateFormat = new DateFormatter(dateFormatString);

		// the schema file is looked for in the data directory unless its path is absolute
		File schemaFile = new File(schemaName);
		if (!schemaFile.isAbsolute())
			schemaFile = new File(path, schemaName);
		if (schemaFile.isFile()) {
			try {
				InputStream in = new FileInputStream(schemaFile);
				try {
					schemaData = CSVSchemaLoader.load(in);
				} finally {
					in.close();
				}
			} catch (Exception e) {
				throw new SQLException(messages[2] + schemaFile + messages[3] + e.getMessage());
			}
		}
	}

	private String get(String key) {
		return properties == null ? null : properties.getProperty(key);
	}

	/**
	 * Lets a URL give the control characters as \t, \r and \n.
	 */
	private static String unescape(String value) {
		if (value == null)
			return null;
		return value.replace("\\t", "\t").replace("\\r", "\r").replace("\\n", "\n");
	}

	/**
	 * The table name of a file: its name without the file extension.
	 */
	String getTableName(String fileName) {
		if (fileExtension.length() > 0 && fileName.toLowerCase().endsWith(fileExtension.toLowerCase()))
			return fileName.substring(0, fileName.length() - fileExtension.length());
		return fileName;
	}

	public void close() {
	}

	public void createStoreTable(String tableFullname, StoreFieldIF[] fields, Properties tableProperties)
			throws StoreException {
		CSVTable table = (CSVTable) getStoreTable(tableFullname);
		if (table.file.exists())
			throw new StoreException(messages[5] + table.getName() + messages[6]);
		table.create(fields);
	}

	public void deleteStoreTable(String tableFullname) throws StoreException {
		CSVTable table = (CSVTable) getStoreTable(tableFullname);
		if (!table.file.exists())
			throw new StoreException(messages[5] + table.getName() + messages[7]);
		try {
			table.file.delete();
		} catch (Exception e) {
			throw new StoreException(e.getMessage());
		}
	}

	/**
	 * Indexes are not supported, matching supportsIndexes().
	 */
	public IndexSchema getIndexSchema() {
		return null;
	}

	public String getName() {
		return csvDir.getPath();
	}

	public Properties getSchemaProperties() {
		return properties;
	}

	/**
	 * The table of the file with the given name (extension included).
	 */
	public StoreTableIF getStoreTable(String tableFullname) throws StoreException {
		return new CSVTable(tableFullname, this);
	}

	public StoreTableIF getStoreTable(String tableFullname, String type) throws StoreException {
		return getStoreTable(tableFullname);
	}

	/**
	 * The tables of the directory's files with the file extension whose table names match the
	 * pattern ('%' and '_', without regard to case); a null or blank pattern gives them all.
	 */
	public StoreTableIF[] getStoreTables(String tableNamePattern) throws StoreException {
		FileManager[] files;
		try {
			files = csvDir.listFiles(fileExtension.length() == 0 ? null : fileExtension, null);
		} catch (Exception e) {
			throw new StoreException(e.getMessage());
		}
		Vector tables = new Vector();
		for (int i = 0; i < files.length; i++) {
			String tableName = getTableName(files[i].getName());
			if (tableNamePattern == null || tableNamePattern.trim().length() == 0
					|| StringUtils.isLike(tableName.toLowerCase(), tableNamePattern.toLowerCase(), '%', '_'))
				tables.add(getStoreTable(files[i].getName()));
		}
		return (StoreTableIF[]) tables.toArray(new StoreTableIF[tables.size()]);
	}

	public StoreTableIF[] getStoreTables(String tableNamePattern, String type) throws StoreException {
		return getStoreTables(tableNamePattern);
	}

	public boolean supportsIndexes() {
		return false;
	}
}
