package xdbc.jdbc.dbf.store;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;
import java.util.Vector;

import xdbc.database.StoreException;
import xdbc.database.StoreFieldIF;
import xdbc.database.StoreSchemaIF;
import xdbc.database.StoreTableIF;
import xdbc.database.index.IndexSchema;
import xdbc.jdbc.dbf.DBFDriver;
import xdbc.utils.StringUtils;

/**
 * Implements the StoreSchemaIF for a directory of DBF files: each .dbf file is a table.
 *
 */
public class DBFSchema implements StoreSchemaIF {

	/** Connection properties the schema was made from. */
	private Properties properties = null;

	/** The directory of the DBF files. Specified in the property as 'path'. */
	String path = null;

	/** Charset of the character data. Specified in the property as 'charset'. */
	String charset = DBFDriver.DEFAULT_CHARSET;

	/** Extension of the table files. Specified in the property as 'extension'. */
	String fileExtension = DBFDriver.DEFAULT_EXTENSION;

	/** True when deleted records are packed away. Specified in the property as 'packDBF'. */
	boolean packDBF = false;

	/**
	 * Creates a new schema over the directory given as 'path'.
	 *
	 * @param properties the connection properties
	 * @throws SQLException if the directory or the temporary path doesn't exist
	 */
	public DBFSchema(Properties properties) throws SQLException {
		this.properties = properties;
		path = properties.getProperty("path");
		if (properties.getProperty("charset") != null)
			charset = properties.getProperty("charset");
		if (properties.getProperty("extension") != null)
			fileExtension = properties.getProperty("extension").trim();
		packDBF = Boolean.valueOf(properties.getProperty("packDBF")).booleanValue();

		if (properties.getProperty("logPath") != null) {
			try {
				// Opened in append mode; DriverManager's log writer is shared by the whole JVM.
				DriverManager.setLogWriter(new PrintWriter(new FileOutputStream(properties.getProperty("logPath"), true)));
			} catch (Exception e) {
			}
		}
		if (properties.getProperty("tempPath") != null && !new File(properties.getProperty("tempPath")).exists())
			throw new SQLException("Temporary path '" + properties.getProperty("tempPath") + "' doesn't exist");
		if (path == null || !new File(path).isDirectory())
			throw new SQLException("The DBF directory '" + path + "' doesn't exist");
	}

	public String getName() {
		return path;
	}

	/**
	 * Refuses a name that is already a table, since creating the table over it would clear it.
	 */
	public void createStoreTable(String tableName, StoreFieldIF[] fields, Properties tableProperties)
			throws StoreException {
		DBFTable table = (DBFTable) getStoreTable(tableName);
		if (table.getFile().exists())
			throw new StoreException("Table '" + tableName + "' already exists!");
		table.create(fields);
	}

	/**
	 * Deletes the DBF file and its memo file.
	 */
	public void deleteStoreTable(String tableName) throws StoreException {
		DBFTable table = (DBFTable) getStoreTable(tableName);
		if (!table.getFile().exists())
			throw new StoreException("Table '" + tableName + "' does not exist!");
		if (!table.getFile().delete())
			throw new StoreException("Can't delete the file '" + table.getFile() + "'");
		table.deleteMemoFiles();
	}

	public StoreTableIF getStoreTable(String tableName) throws StoreException {
		return new DBFTable(tableName, this);
	}

	public StoreTableIF getStoreTable(String tableName, String type) throws StoreException {
		return getStoreTable(tableName);
	}

	/**
	 * The tables whose file name, with or without the extension, is like the pattern ('%' and
	 * '_' as wildcards, case ignored); all of them for a null or blank pattern.
	 */
	public StoreTableIF[] getStoreTables(String tableNamePattern) throws StoreException {
		String[] names = new File(path).list();
		Vector tables = new Vector();
		for (int i = 0; names != null && i < names.length; i++) {
			String name = names[i];
			if (!name.toLowerCase().endsWith(fileExtension.toLowerCase()) || !new File(path, name).isFile())
				continue;
			String shortName = name.substring(0, name.length() - fileExtension.length());
			if (tableNamePattern == null || tableNamePattern.trim().length() == 0
					|| StringUtils.isLike(name.toLowerCase(), tableNamePattern.toLowerCase(), '%', '_')
					|| StringUtils.isLike(shortName.toLowerCase(), tableNamePattern.toLowerCase(), '%', '_'))
				tables.add(getStoreTable(name));
		}
		return (StoreTableIF[]) tables.toArray(new StoreTableIF[tables.size()]);
	}

	public StoreTableIF[] getStoreTables(String tableNamePattern, String type) throws StoreException {
		return getStoreTables(tableNamePattern);
	}

	public Properties getSchemaProperties() {
		return properties;
	}

	public boolean supportsIndexes() {
		return false;
	}

	/**
	 * Indexes are not supported, matching supportsIndexes(). Callers get null.
	 */
	public IndexSchema getIndexSchema() {
		return null;
	}

	/**
	 * The files are opened by each reader and writer and closed by them, so there is nothing to
	 * close here.
	 */
	public void close() {
	}
}
