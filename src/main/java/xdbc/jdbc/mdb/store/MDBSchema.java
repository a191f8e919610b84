package xdbc.jdbc.mdb.store;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;

import com.healthmarketscience.jackcess.Database;
import com.healthmarketscience.jackcess.DatabaseBuilder;
import com.healthmarketscience.jackcess.DateTimeType;

import xdbc.database.StoreException;
import xdbc.database.StoreFieldIF;
import xdbc.database.StoreSchemaIF;
import xdbc.database.StoreTableIF;
import xdbc.database.index.IndexSchema;
import xdbc.database.sql.Value;
import xdbc.jdbc.common.CommonDriver;
import xdbc.jdbc.mdb.MDBDriver;
import xdbc.utils.StringUtils;
import xdbc.utils.swap.SwapManager;

/**
 * Implements the StoreSchemaIF for Microsoft Access files (mdb), through Jackcess.
 * The schema opens the database file once; its tables, readers and writers share it.
 *
 */
public class MDBSchema implements StoreSchemaIF {

	/**
	 * Property key read in the constructor. Its value goes through Boolean.valueOf, so any value
	 * other than "true" (in any case) turns case-insensitive comparison off.
	 */
	static final String ignoreCaseKey = "ignoreCase";

	/** Use it when it comes from properties. **/
	private Properties properties	= null;

	/** The database file. Specified in the property as 'path'; the ".mdb" may be left off. **/
	String path			= null;

	/** The default charset.Specified in the property as 'charset'.**/
	String charset;

	/** The extension name of file. */
	String fileExtension;

	/** Default temporary path. **/
	String defaultTempPath;

	/** The open Access database. */
	Database database	= null;

	/**
	 * Creates a new schema for a Microsoft Access file.
	 *
	 * @param properties
	 * @throws SQLException
	 */
	public MDBSchema(Properties properties) throws SQLException{
		// Defaults are set first, so each property below only overrides them.
		charset = MDBDriver.charset;
		fileExtension = MDBDriver.DefaultFileExtension;
		defaultTempPath = CommonDriver.DEFAULT_TEMP_PATH;
		this.properties = properties;

		path = properties.getProperty("path");
		if (properties.getProperty("charset")!=null){
			charset = properties.getProperty("charset");
			SwapManager.charset = charset;
		}

		String logPath;
		if (properties.getProperty("logPath")!= null ) {
			logPath = properties.getProperty("logPath");
			try{
				PrintWriter logWriter = new PrintWriter(new FileOutputStream(logPath, true));
				DriverManager.setLogWriter(logWriter);
			}catch(Exception e){
			}
		}
		if (properties.getProperty("tempPath") != null)
		{
			defaultTempPath = properties.getProperty("tempPath");
			File tempPathFile = new File(defaultTempPath);
			if(!tempPathFile.exists()) {
				throw new SQLException("Temporary path '" + defaultTempPath + "' doesn't exist");
			}
		}

		if (properties.getProperty(ignoreCaseKey)!=null) {
			Value.setIgnoreCase(Boolean.valueOf(properties.getProperty(ignoreCaseKey)));
		}

		if (path == null || path.trim().equals(""))
			throw new SQLException("Can't open an MDB file: no path given");

		// A path given without its extension is retried with ".mdb".
		File file = new File(path);
		if (!file.isFile() && new File(path + fileExtension).isFile()) {
			path += fileExtension;
			file = new File(path);
		}
		if (!file.isFile())
			throw new SQLException("Can't open an MDB file: '" + path + "' doesn't exist");

		try{
			// The charset is the swap files' one; Jackcess knows each file format's text encoding.
			DatabaseBuilder builder = new DatabaseBuilder(file);
			database = builder.open();
			// The engine holds dates as java.util.Date.
			database.setDateTimeType(DateTimeType.DATE);
		}catch(Exception e){
			throw new SQLException("Can't open an MDB file: '" + path +
					"'. [Jackcess] " + e.getMessage());
		}
	}

	/**
	 * Errors while closing are ignored, so close never throws.
	 */
	public void close(){
		try{
			if (this.database != null)
				this.database.close();
		}catch(Exception e){
		}
	}

	/**
	 * Refuses a name that is already a table, since creating the table over it would clear it.
	 */
	public void createStoreTable(String tableFullname, StoreFieldIF[] fields, Properties tableProperties)
													throws StoreException{
		try{
			if (database.getTable(tableFullname) != null)
				throw new StoreException("Table '" + tableFullname + "' already exists!");
		}catch(java.io.IOException e){
			throw new StoreException("Can't read the MDB file. [Jackcess] " + e.getMessage());
		}
		getStoreTable(tableFullname).create(fields);
	}

	/**
	 * Jackcess can't remove a table from a database file.
	 */
	public void deleteStoreTable(String tableFullname) throws StoreException{
		throw new StoreException("DROP TABLE is not supported!");
	}

	/**
	 * Indexes are not supported, matching supportsIndexes(). Callers get null.
	 */
	public IndexSchema getIndexSchema(){	// no support
		return null;
	}

	public String getName(){
		return path;
	}

	public Properties getSchemaProperties(){
		return properties;
	}

	public StoreTableIF getStoreTable(String tableFullname) throws StoreException{
		return new MDBTable(tableFullname, this);
	}

	/**
	 * The user tables of the file whose names match the pattern, ignoring case. A null or blank
	 * pattern selects every table; '%' and '_' act as the wildcards.
	 */
	public StoreTableIF[] getStoreTables(String tableNamePattern) throws StoreException{
		Vector matchingNames = new Vector();
		try{
			Iterator names = database.getTableNames().iterator();
			while (names.hasNext()){
				String tableName = (String)names.next();
				if(tableNamePattern == null || tableNamePattern.trim().length() == 0 ||
						StringUtils.isLike(tableName.toLowerCase(),tableNamePattern.toLowerCase(),'%','_'))
					matchingNames.add(tableName);
			}
		}catch(java.io.IOException e){
			throw new StoreException("Can't read the MDB file. [Jackcess] " + e.getMessage());
		}

		StoreTableIF[] tables = new StoreTableIF[matchingNames.size()];
		for (int i=0; i < matchingNames.size(); i++){
			tables[i] = getStoreTable((String)matchingNames.get(i));
		}
		return tables;
	}

	public boolean supportsIndexes() {
		return false;
	}

	/**
	 * One file is one catalog, so the type is not used.
	 */
	public StoreTableIF[] getStoreTables(String tableNamePattern, String type) throws StoreException{
		return getStoreTables(tableNamePattern);
	}

	public StoreTableIF getStoreTable(String tableFullName, String type) throws StoreException{
		return getStoreTable(tableFullName);
	}
}
