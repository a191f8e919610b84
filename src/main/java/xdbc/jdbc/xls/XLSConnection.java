/*
 * Implements a JDBC connection over an Excel workbook. The constructor fills in the catalog name
 * from the path if needed, opens the workbook schema, builds the metadata and then applies the
 * tuning properties. Tables are loaded on demand into the Catalog cache by registerTables and
 * getSQLTable, in one of three storage modes chosen by caching and nonTransactSubMode. Statements
 * record changes in UpdatedTables: commit writes them to the store table by table, and rollback
 * drops the changed tables from the cache so they are read again. Catalog mode and the SwapManager
 * settings are set through static members, so they reach beyond this connection.
 */
package xdbc.jdbc.xls;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.NClob;
import java.sql.PreparedStatement;
import java.sql.SQLClientInfoException;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Savepoint;
import java.sql.Statement;
import java.sql.Struct;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.Executor;

import jxl.read.biff.BiffException;

import xdbc.database.DefaultSQLTableAdapter;
import xdbc.database.StoreFieldIF;
import xdbc.database.StoreRecordIF;
import xdbc.database.StoreRecords;
import xdbc.database.StoreSchemaIF;
import xdbc.database.StoreTableIF;
import xdbc.database.StoreTableReaderIF;
import xdbc.database.StoreTableWriterIF;
import xdbc.database.sql.Catalog;
import xdbc.database.sql.Columns;
import xdbc.database.sql.DataIF;
import xdbc.database.sql.MemoryData;
import xdbc.database.sql.SQLTable;
import xdbc.jdbc.common.CommonDriver;
import xdbc.jdbc.common.UpdatedTables;
import xdbc.jdbc.xls.store.XLSSchema;
import xdbc.jdbc.xls.store.XLSStoreData;
import xdbc.utils.swap.SwapData;
import xdbc.utils.swap.SwapList;
import xdbc.utils.swap.SwapManager;

/**
 * implements the <code>java.sql.Connection</code> Interface for XLS files
 */
public class XLSConnection implements Connection {

	/**
	 * Workbook-backed schema opened in the constructor and replaced by setInputStream. Every table
	 * read and every commit write goes through it, and close() closes it.
	 */
	private StoreSchemaIF storeSchemaIF = null;

	/**
	 * Cache of SQLTables keyed by the unresolved table name. It is cleared when the workbook
	 * changes or the connection closes, so registerTables reads those tables again.
	 */
	protected Catalog catalog = new Catalog();

	protected CommonDriver commonDriver = null;

	protected Properties properties = null;

	/**
	 * Defaults to true. Together with nonTransactSubMode it picks the table storage in
	 * getSQLTable. False also switches Catalog to swap mode in initProperties.
	 */
	protected boolean caching = true;
	protected String url = null;

	/**
	 * Defaults to true. It is set from "nonTransactSubMode" and then from "readOnlySubMode"; the
	 * latter is applied last, so it wins when both are given. isSupportTransaction returns its
	 * negation.
	 */
	boolean nonTransactSubMode = true;

	/**
	 * Rebuilt whenever the schema is replaced. commit asks it which write operations the store
	 * supports.
	 */
	protected XLSDatabaseMetaData xlsDatabaseMetaData = null;

	// Remember these updated tables for later write them to file
	private UpdatedTables updatedTables = new UpdatedTables();

	// true initially. Will become true or false when
	// setAutoCommit() is called.
	private boolean autoCommit = true;

	/**
	 * Set only by close(). After that, checkOpen makes statement creation, setAutoCommit, commit
	 * and rollback fail.
	 */
	private boolean isClosed = false;

	String tempPath = null;

	/** Client info given with setClientInfo. */
	private Properties clientInfo = new Properties();

	/**
	 * These three swap settings start from the SwapManager defaults. Properties override them, and
	 * initProperties copies each override into a static SwapManager field.
	 */
	int maxSwapStringSize = SwapManager.DEFAULT_MAX_SWAP_STRING_SIZE;

	int maxRecordsInMemoryPerTable = SwapManager.DEFAULT_MAX_RECS_IN_MEMORY;

	int swapBufferBlockSize = SwapManager.DEFAULT_SWAP_BUFFER_SIZE;

	/**
	 * The order matters. initCatalogName may fill in PATH and catalogname before XLSSchema reads
	 * them, and the metadata needs the schema. SwapManager.resetParams runs before initProperties
	 * so that the overrides are applied on top of it.
	 */
	public XLSConnection(CommonDriver driver, Properties properties)
			throws SQLException {
		SwapManager.resetParams();
		this.commonDriver = driver;

		initCatalogName(properties);

		this.properties = properties;
		storeSchemaIF = getXLSSchema(properties);
		createMetadata();
		driver.writeLog("Connection: properties= " + properties);
		initProperties(properties);

	}

	// 无catalogname时,由path指定的xls文件得出catalogname.
	private void initCatalogName(Properties properties) throws SQLException {
		// Example: PATH "/data/book.xls" with no catalogname gives catalogname "book.xls", and
		// PATH is rewritten to file.getPath(). A PATH that names a directory or does not exist
		// throws instead.
		if (properties.get("catalogname") == null) {
			String path = (String) properties.get(CommonDriver.PATH);
			File file = new File(path);
			if (!file.exists()) {
				throw new SQLException("指定的路径" + path + "不存在.");
			}
			if (!file.isFile()) {
				throw new SQLException(path + "中没有指定的xls文件，也没有"
						+ "通过catalogname属性指定xls文件.");
			}
			String name = file.getName();
			path = file.getParent();
			path = file.getPath();
			properties.put(CommonDriver.PATH, path);
			properties.put("catalogname", name);
		}
	}

	/**
	 * The new schema is opened from the stream before the old one is closed. Any failure in
	 * XLSSchema.setInputStream is rethrown through commonDriver.createException, keeping only the
	 * message.
	 */
	public void setInputStream(InputStream in) throws SQLException {
		try {
			XLSSchema.setInputStream(in);
		} catch (Exception e) {
			throw commonDriver.createException(e.getMessage());
		}
		// The old workbook is closed and the table cache emptied, so tables are read anew.
		StoreSchemaIF oldSchema = storeSchemaIF;
		storeSchemaIF = getXLSSchema(properties);
		oldSchema.close();
		catalog.clear();
		createMetadata();
	}

	protected void createMetadata() {
		xlsDatabaseMetaData = new XLSDatabaseMetaData(this);
	}

	protected StoreSchemaIF getXLSSchema(Properties properties)
			throws SQLException {
		return new XLSSchema(properties);
	}

	/**
	 * This casts the schema to XLSSchema to switch the workbook by index. It then empties and
	 * returns the same catalog object, so every table is reloaded from the new workbook.
	 * changeCatalog(String) does the same by name.
	 */
	public Catalog changeCatalog(int i) throws BiffException, IOException {
		if (storeSchemaIF != null) {
			((XLSSchema) storeSchemaIF).changeWorkbook(i);
		}
		catalog.clear();
		return catalog;
	}

	public Catalog changeCatalog(String catalogName) throws BiffException,
			IOException {
		if (storeSchemaIF != null) {
			((XLSSchema) storeSchemaIF).changeWorkbook(catalogName);
		}
		catalog.clear();
		return catalog;
	}

	/**
	 * Used in the non-caching, non-transactional mode, where an SQLTable reads rows straight from
	 * the store table instead of a copy.
	 */
	public DataIF getXLSStoreData(StoreTableIF storeTable) throws Exception {
		return new XLSStoreData(storeTable);
	}

	/**
	 * Every key with the "function:" prefix registers a function: the key "function:myf" with a
	 * class name as its value registers "myf" with that class. Each failure is only logged, so one
	 * bad entry neither stops the others nor fails the connection.
	 */
	public void registerFunction(Properties properties) {
		Enumeration enumeration = properties.keys();
		while (enumeration.hasMoreElements()) {
			String key = (String) enumeration.nextElement();
			if (key.startsWith("function:")) {
				String functionName = key
						.substring("function:".length());
				String functionClass = properties.getProperty(key);
				try {
					Catalog.registerFunction(functionName, functionClass);
				} catch (Exception e) {
					commonDriver.writeLog("Connection: [Error] can't register "
							+ "the function '" + functionName
							+ "'. Error was:" + e.getMessage());
				}
			}
		}
	}

	/**
	 * Only names missing from the catalog are loaded, so a cached table and its uncommitted
	 * changes are kept.
	 */
	public void registerTables(Set tableNames) throws SQLException {
		Iterator it = tableNames.iterator();
		while (it.hasNext()) {
			String tableName = (String) it.next();
			if (catalog.getTable(tableName) == null)
				catalog.registerTable(getSQLTable(tableName), tableName);
		}

	}

	/**
	 * The store lookup uses resolveTableName, but the caller registers the result under the
	 * unresolved name. The reader's fields become the Columns shared by all three storage modes.
	 */
	protected SQLTable getSQLTable(String tableName) throws SQLException {
		SQLTable result = null;
		try {
			StoreTableIF storeTable = storeSchemaIF.getStoreTable(resolveTableName(tableName)); // 打开特定的表.
			StoreTableReaderIF reader = storeTable.getReader();
			// Obtain Columns and generate SQLTable
			StoreFieldIF[] fields = reader.getFields();
			Columns columns = DefaultSQLTableAdapter.convertFields2Columns(fields);
			// caching=false with nonTransactSubMode=true gives a table backed directly by
			// XLSStoreData, with no rows copied. caching=false with nonTransactSubMode=false gives
			// swap storage of fixed type. caching=true gives MemoryData. The last two are filled
			// by pumpSQLTable.
			if (!caching && nonTransactSubMode) {
				result = new SQLTable(columns, getXLSStoreData(storeTable));
			} else {
				if (!caching && !nonTransactSubMode) {
					result = new SQLTable(columns, new SwapData(new SwapList(
							fields, SwapManager.FIXED_SWAP_TYPE)));
				} else {
					result = new SQLTable(columns, new MemoryData());
				}
				DefaultSQLTableAdapter.pumpSQLTable(result, reader, fields);
			}
			reader.close();
		} catch (Exception exception) {
			// Any failure, including one from the store or the pump, becomes an SQLException that
			// names the resolved table.
			throw commonDriver.createException("Error while reading table"
					+ " '" + resolveTableName(tableName) + "': " + exception.getMessage());
		}
		return result;
	}

	UpdatedTables getUpdatedTables() {
		return updatedTables;
	}

	protected void checkOpen() throws SQLException {
		if (isClosed()) {
			throw commonDriver
					.createException("The connection is already closed");
		}
	}

	/**
	 * Returns the name unchanged. It is public and not final, so a subclass can map catalog names
	 * to store names for getSQLTable and commit.
	 */
	public String resolveTableName(String tableName) {
		return tableName;
	}

	public StoreSchemaIF getStoreSchemaIF() {
		return storeSchemaIF;
	}

	public boolean isSupportTransaction() {
		return !nonTransactSubMode;
	}

	public boolean isCaching() {
		return caching;
	}

	public Catalog getCatalogObject() {
		return catalog;
	}

	/**
	 * Each setting is applied only when its property is present. A non-numeric size property
	 * throws NumberFormatException from Integer.parseInt. Functions are registered last.
	 */
	private void initProperties(Properties properties) throws SQLException {
		if (properties != null) {
			if (properties.getProperty("caching") != null)
				caching = Boolean.valueOf(
						properties.getProperty("caching"))
						.booleanValue();
			// Called on the Catalog class rather than on this connection's catalog, so the memory
			// or swap mode is set class-wide.
			if (!caching)
				Catalog.setSwapMode();
			else {
				Catalog.setMemoryMode();
			}

			if (properties.getProperty("url") != null)
				url = properties.getProperty("url");

			if (properties.getProperty("nonTransactSubMode") != null)
				nonTransactSubMode = Boolean.valueOf(
						properties
								.getProperty("nonTransactSubMode"))
						.booleanValue();
			if (properties.getProperty("readOnlySubMode") != null)
				nonTransactSubMode = Boolean.valueOf(
						properties
								.getProperty("readOnlySubMode"))
						.booleanValue();

			if (properties.getProperty("tempPath") != null) {
				tempPath = properties.getProperty("tempPath");
				// The directory must already exist before it is handed to SwapManager; the
				// connection does not create it.
				if (!(new File(tempPath)).exists()) {
					throw new SQLException("Temporary path '" + tempPath
							+ "' doesn't exist");
				}
				SwapManager.tempPath = tempPath;
			}

			if (properties
					.getProperty("maxSwapStringSize") != null) {
				maxSwapStringSize = Integer
						.parseInt(properties
								.getProperty("maxSwapStringSize"));
				SwapManager.maxStringSize = maxSwapStringSize;
			}

			if (properties.getProperty("swapBufferBlockSize") != null) {
				swapBufferBlockSize = Integer
						.parseInt(properties
								.getProperty("swapBufferBlockSize"));
				SwapManager.bufferSize = swapBufferBlockSize;
			}

			if (properties
					.getProperty("maxRecordsInMemoryPerTable") != null) {
				maxRecordsInMemoryPerTable = Integer
						.parseInt(properties
								.getProperty("maxRecordsInMemoryPerTable"));
				// at least 100 records are kept in memory
				if (maxRecordsInMemoryPerTable < SwapManager.DEFAULT_MIN_RECS_IN_MEMORY)
					SwapManager.maxRecsInMemory = SwapManager.DEFAULT_MIN_RECS_IN_MEMORY;
				else
					SwapManager.maxRecsInMemory = maxRecordsInMemoryPerTable;
			}

			registerFunction(properties);
		}
	}

	/**
	 * Creates an XLS Statement object for sending SQL statements to the
	 * database.
	 * 
	 * @return an XLS Statement object
	 * @exception SQLException
	 *                if the connection is closed
	 */
	@Override
	public Statement createStatement() throws SQLException {
		checkOpen();
		commonDriver.writeLog("Connection -> Statement: connection= " + this);
		return new XLSStatement(this);
	}

	@Override
	public PreparedStatement prepareStatement(String sql) throws SQLException {
		checkOpen();
		commonDriver
				.writeLog("Connection -> prepareStatement(): connection= " + this);
		// Goes through createStatement, so the open check and the logging happen twice, and the
		// prepared statement wraps a fresh XLSStatement.
		return new XLSPreparedStatement(createStatement(), commonDriver
				.getDriverName(), sql);
	}

	@Override
	public CallableStatement prepareCall(String s) throws SQLException {
		throw new UnsupportedOperationException(
				"Method prepareCall() not yet implemented.");
	}

	@Override
	public String nativeSQL(String sql) throws SQLException {
		return sql;
	}

	@Override
	public void setAutoCommit(boolean flag) throws SQLException {
		checkOpen();
		// Turning auto-commit off is refused when the metadata reports no transactions, or in the
		// direct non-caching mode where changes go straight to the store. Turning it on needs only
		// an open connection.
		if (!getMetaData().supportsTransactions() && !flag) {
			throw commonDriver
					.createException("The driver doesn't support transactions");
		}
		if (!flag && !caching && nonTransactSubMode) {
			throw new SQLException("This submode of the driver doesn't "
					+ "support transaction operations");
		}
		autoCommit = flag;
	}

	/**
	 * Get the current auto commit state
	 * 
	 * @return Current state of the auto commit mode
	 */
	@Override
	public boolean getAutoCommit() throws SQLException {
		return autoCommit;
	}

	/**
	 * Writes the changes of all updated tables to the store.
	 * 
	 * @exception SQLException
	 *                if the connection is closed or a table can't be written
	 */
	@Override
	public synchronized void commit() throws SQLException {
		// Picks a write strategy per changed table. Example: a table with only inserts, on a store
		// that supports inserts, goes to insertRecords. Mixed changes with all three operations
		// supported are applied record by record. Anything else rewrites the whole table from the
		// cached SQLTable.
		checkOpen();
		// Obtain the list of tables that where changed and store them
		// on file:
		Vector tableNames = getUpdatedTables().getAllTables();
		for (int i = 0; i < tableNames.size(); i++) {
			String tableName = (String) tableNames.get(i);
			UpdatedTables.TableChanges tablechanges = getUpdatedTables()
					.getTableChanges(tableName);
			try {
				SQLTable sqltable = catalog.getTable(tableName);
				StoreTableIF storetableif = storeSchemaIF.getStoreTable(resolveTableName(tableName));
				if (xlsDatabaseMetaData.isInsertSupported()
						&& tablechanges.inserted && !tablechanges.updated
						&& !tablechanges.deleted) {
					insertRecords(tablechanges, storetableif);
				} else if (xlsDatabaseMetaData.isUpdateSupported()
						&& !tablechanges.inserted && tablechanges.updated
						&& !tablechanges.deleted) {
					updateRecords(tablechanges, storetableif);
				} else if (xlsDatabaseMetaData.isDeleteSupported()
						&& !tablechanges.inserted && !tablechanges.updated
						&& tablechanges.deleted) {
					deleteRecords(tablechanges, storetableif);
				} else if (xlsDatabaseMetaData.isInsertSupported()
						&& xlsDatabaseMetaData.isUpdateSupported()
						&& xlsDatabaseMetaData.isDeleteSupported()) {
					applyRecordChanges(tablechanges, storetableif);
				} else // Save the table on extreme case
				{
					saveSQLTable(sqltable, storetableif);
				}
			} catch (Exception exception) {
				// The first table that fails ends the commit. Tables written before it stay
				// written, and the change list is not cleared.
				throw commonDriver
						.createException("Can't write '" + tableName
								+ "' on the disk. Error was: "
								+ exception.getMessage());
			}
		}
		getUpdatedTables().clearChanges();
	}

	/**
	 * Fallback that writes the cached table as a whole. It is protected so a subclass can change
	 * how a full table is stored.
	 */
	protected void saveSQLTable(SQLTable sqltable, StoreTableIF storetableif)
			throws Exception {
		DefaultSQLTableAdapter.saveSQLTable(sqltable, storetableif);
	}

	/**
	 * Passes all changed records to the writer in one call, with a null writer argument; the
	 * update and delete variants below work the same way.
	 */
	private void insertRecords(UpdatedTables.TableChanges tablechanges,
			StoreTableIF storetableif) throws Exception {
		StoreTableWriterIF storetablewriterif = storetableif.getWriter(null);
		storetablewriterif.insertRecords(tablechanges.getRecordsChanged());
		storetablewriterif.close();
	}

	private void updateRecords(UpdatedTables.TableChanges tablechanges,
			StoreTableIF storetableif) throws Exception {
		StoreTableWriterIF storetablewriterif = storetableif.getWriter(null);
		storetablewriterif.updateRecords(tablechanges.getRecordsChanged());
		storetablewriterif.close();
	}

	private void deleteRecords(UpdatedTables.TableChanges tablechanges,
			StoreTableIF storetableif) throws Exception {
		StoreTableWriterIF storetablewriterif = storetableif.getWriter(null);
		storetablewriterif.deleteRecords(tablechanges.getRecordsChanged());
		storetablewriterif.close();
	}

	private void applyRecordChanges(UpdatedTables.TableChanges tablechanges,
			StoreTableIF storetableif) throws Exception {
		StoreTableWriterIF storetablewriterif = storetableif.getWriter(null);
		StoreRecords storerecords = tablechanges.getRecordsChanged();
		storerecords.beforeFirst(); // 从第一条纪录开始.
		while (storerecords.hasNext()) {
			StoreRecordIF storerecordif = storerecords.nextRecord();
			// Flags are checked in the order updated, deleted, inserted, so only the first
			// matching flag decides the operation. A record with no flag throws, and commit
			// reports that table as not written.
			if (storerecordif.isUpdated()) {
				storetablewriterif
						.updateRecords(new StoreRecordIF[] { storerecordif });
			} else if (storerecordif.isDeleted()) {
				storetablewriterif
						.deleteRecords(new StoreRecordIF[] { storerecordif });
			} else if (storerecordif.isInserted()) {
				storetablewriterif
						.insertRecords(new StoreRecordIF[] { storerecordif });
			} else {
				throw new Exception("Unknown operation");
			}
		}
		storetablewriterif.close();
	}

	/**
	 * Rollback the current transaction if the service supports
	 * transactions.
	 * 
	 * @exception SQLException
	 *                connection already closed, no subMode or not support
	 *                transactions.
	 */
	@Override
	public synchronized void rollback() throws SQLException {
		checkOpen();
		// Both checks mirror setAutoCommit, so rollback is refused in the same modes where
		// auto-commit cannot be turned off.
		if (!getMetaData().supportsTransactions())
			throw commonDriver
					.createException("The driver doesn't support transactions");
		if (!caching && nonTransactSubMode)
			throw commonDriver
					.createException("This submode of the driver doesn't support"
							+ " transaction operations");
		Vector tableNames = getUpdatedTables().getAllTables();
		// Dropping a changed table from the cache makes the next registerTables reread it from the
		// store, which discards the edits. i advances only after a successful drop; a failure
		// throws, so the loop always ends.
		for (int i = 0; i < tableNames.size();) {
			String tableName = (String) tableNames.get(i);
			try {
				catalog.dropTable(tableName);
				i++;
			} catch (Exception exception) {
				throw commonDriver
						.createException("Can't drop table '" + tableName
								+ "' from cache");
			}
		}

		getUpdatedTables().clearChanges();
	}

	/**
	 * Close a Connection
	 * 
	 * @see java.sql.Connection#close
	 */
	@Override
	public void close() throws SQLException {
		commonDriver.writeLog("Connection -> close()");
		// Marked closed before the cache and the schema are released.
		isClosed = true;
		catalog.clear();
		getStoreSchemaIF().close();
	}

	/**
	 * Test if the connection is closed
	 * 
	 * @return true if the connection is closed, false if not closed;
	 * @see java.sql.Connection#isClosed
	 */
	@Override
	public boolean isClosed() throws SQLException {
		return isClosed;
	}

	@Override
	public DatabaseMetaData getMetaData() throws SQLException {
		return xlsDatabaseMetaData;
	}

	@Override
	public void setReadOnly(boolean flag) throws SQLException {
	}

	@Override
	public boolean isReadOnly() throws SQLException {
		return getMetaData().isReadOnly();
	}

	@Override
	public void setCatalog(String s) throws SQLException {
	}

	/**
	 * Reports the current workbook name from the schema, cast to XLSSchema. setCatalog ignores its
	 * argument; the workbook is switched through changeCatalog.
	 */
	@Override
	public String getCatalog() throws SQLException {
		return ((XLSSchema) storeSchemaIF).getCurrentName();
	}

	@Override
	public void setTransactionIsolation(int i) throws SQLException {
	}

	@Override
	public int getTransactionIsolation() throws SQLException {
		// Always TRANSACTION_NONE; setTransactionIsolation stores nothing.
		return Connection.TRANSACTION_NONE;
	}

	@Override
	public SQLWarning getWarnings() throws SQLException {
		return null;
	}

	@Override
	public void clearWarnings() throws SQLException {
	}

	@Override
	public Statement createStatement(int i, int j) throws SQLException {
		// The overloads ignore result set type, concurrency and holdability and return the plain
		// statement.
		return createStatement();
	}

	@Override
	public PreparedStatement prepareStatement(String s, int i, int j)
			throws SQLException {
		return prepareStatement(s);
	}

	@Override
	public CallableStatement prepareCall(String s, int i, int j)
			throws SQLException {
		throw new UnsupportedOperationException(
				"Method prepareCall() not yet implemented.");
	}

	@Override
	public Map getTypeMap() throws SQLException {
		// Returns a new empty Hashtable on every call; setTypeMap keeps nothing.
		return new Hashtable();
	}

	@Override
	public void setTypeMap(Map map) throws SQLException {
	}

	@Override
	public void setHoldability(int i) throws SQLException {
	}

	@Override
	public int getHoldability() throws SQLException {
		return 0;
	}

	@Override
	public Savepoint setSavepoint() throws SQLException {
		return null;
	}

	@Override
	public Savepoint setSavepoint(String s) throws SQLException {
		return null;
	}

	@Override
	public void rollback(Savepoint savepoint) throws SQLException {
	}

	@Override
	public void releaseSavepoint(Savepoint savepoint) throws SQLException {
	}

	@Override
	public Statement createStatement(int i, int j, int k) throws SQLException {
		return createStatement();
	}

	@Override
	public PreparedStatement prepareStatement(String s, int i, int j, int k)
			throws SQLException {
		return prepareStatement(s);
	}

	@Override
	public CallableStatement prepareCall(String s, int i, int j, int k)
			throws SQLException {
		throw new UnsupportedOperationException(
				"Method prepareCall() not yet implemented.");
	}

	@Override
	public PreparedStatement prepareStatement(String s, int i)
			throws SQLException {
		return prepareStatement(s);
	}

	@Override
	public PreparedStatement prepareStatement(String s, int ai[])
			throws SQLException {
		return prepareStatement(s);
	}

	@Override
	public PreparedStatement prepareStatement(String s, String[] as)
			throws SQLException {
		return prepareStatement(s);
	}

	@Override
	public Clob createClob() throws SQLException {
		throw new UnsupportedOperationException(
				"Method createClob() not yet implemented.");
	}

	@Override
	public Blob createBlob() throws SQLException {
		throw new UnsupportedOperationException(
				"Method createBlob() not yet implemented.");
	}

	@Override
	public NClob createNClob() throws SQLException {
		throw new UnsupportedOperationException(
				"Method createNClob() not yet implemented.");
	}

	@Override
	public Array createArrayOf(String typeName, Object[] elements)
			throws SQLException {
		throw new UnsupportedOperationException(
				"Method createArrayOf() not yet implemented.");
	}

	@Override
	public Struct createStruct(String typeName, Object[] attributes)
			throws SQLException {
		throw new UnsupportedOperationException(
				"Method createStruct() not yet implemented.");
	}

	@Override
	public boolean isValid(int timeout) throws SQLException {
		// Depends only on the closed flag; the timeout is not used.
		return !isClosed();
	}

	@Override
	public void setClientInfo(Properties properties)
			throws SQLClientInfoException {
		// Replaces all existing entries with the given set.
		clientInfo.clear();
		clientInfo.putAll(properties);
	}

	@Override
	public void setClientInfo(String name, String value)
			throws SQLClientInfoException {
		// A null value removes the key, because Properties cannot hold null values.
		if (value == null)
			clientInfo.remove(name);
		else
			clientInfo.setProperty(name, value);
	}

	@Override
	public Properties getClientInfo() throws SQLException {
		// Returns a copy, so changes by the caller do not reach this connection's client info.
		return (Properties) clientInfo.clone();
	}

	@Override
	public String getClientInfo(String name) throws SQLException {
		return clientInfo.getProperty(name);
	}

	@Override
	public SQLXML createSQLXML() throws SQLException {
		throw new UnsupportedOperationException(
				"Method createSQLXML() not yet implemented.");
	}

	@Override
	public void setSchema(String schema) throws SQLException {
	}

	@Override
	public String getSchema() throws SQLException {
		return null;
	}

	@Override
	public void abort(Executor executor) throws SQLException {
		throw new UnsupportedOperationException(
				"Method abort() not yet implemented.");
	}

	@Override
	public void setNetworkTimeout(Executor executor, int milliseconds)
			throws SQLException {
		throw new UnsupportedOperationException(
				"Method setNetworkTimeout() not yet implemented.");
	}

	@Override
	public int getNetworkTimeout() throws SQLException {
		throw new UnsupportedOperationException(
				"Method getNetworkTimeout() not yet implemented.");
	}

	@Override
	public <T> T unwrap(Class<T> iface) throws SQLException {
		// Only this object itself can be unwrapped. Any other interface gets an SQLException.
		if (iface.isInstance(this))
			return iface.cast(this);
		throw commonDriver.createException("Not a wrapper for " + iface.getName());
	}

	@Override
	public boolean isWrapperFor(Class<?> iface) throws SQLException {
		return iface.isInstance(this);
	}
}
