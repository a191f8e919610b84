package xdbc.jdbc.common;

import java.io.File;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Savepoint;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.Executor;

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
import xdbc.utils.StringUtils;
import xdbc.utils.swap.SwapData;
import xdbc.utils.swap.SwapList;
import xdbc.utils.swap.SwapManager;

/**
 * Implementation of java.sql.Connection
 *
 */
public abstract class CommonConnection implements Connection {

    private StoreSchemaIF storeSchemaIF;
    protected Catalog catalog = new Catalog();
    protected CommonDriver commonDriver;
    // Properties passed to the constructor
    protected Properties conProperties;
    protected boolean isCaching = true;
    protected String url;
    protected String fileExtension; // extension of data files
    boolean nonTransactSubMode = true;
    int fetchLimit = 2000;
    protected CommonMetaData commonMetaData;

    // map with updated tables and updated, deleted or inserted records
    private UpdatedTables updatedTables = new UpdatedTables();
    private boolean autoCommit = true;
    private boolean isClosed = false;
    String tempPath; // for swapping data
    int maxSwapStringSize = CommonDriver.DEFAULT_MAX_SWAP_STRING_SIZE;
    int maxRecordsInMemoryPerTable = CommonDriver.DEFAULT_MAX_RECORDS_IN_MEMORY;
    int swapBufferBlockSize
            = SwapManager.DEFAULT_SWAP_BUFFER_SIZE;

    /**
     * These strings are read only by index, so entries must not be reordered or removed. Entries 1
     * to 11 double as property keys, and entry 29 must equal the user-function prefix that
     * CommonDataSource writes.
     */
    private static String[] messages = {
        /* 0 */"Connection -> prepareStatement(): connection= ",
        /* 1 */"extension",
        /* 2 */"swapBufferBlockSize",
        /* 3 */"Temporary path '",
        /* 4 */"caching",
        /* 5 */"url",
        /* 6 */"maxRecordsInMemoryPerTable",
        /* 7 */"readOnlySubMode",
        /* 8 */"tempPath",
        /* 9 */"' doesn't exist",
        /* 10 */"maxSwapStringSize",
        /* 11 */"nonTransactSubMode",
        /* 12 */"Error while reading data file '",
        /* 13 */"': ",
        /* 14 */"Method prepareCall() not yet implemented.",
        /* 15 */"' on the disk. Error was: ",
        /* 16 */"Can't write '",
        /* 17 */"Can't drop table '",
        /* 18 */"This submode of the driver doesn't support transaction operations",
        /* 19 */"' from cache",
        /* 20 */"The driver doesn't support transactions",
        /* 21 */"Unknown operation",
        /* 22 */"_bak",
        /* 23 */"Connection -> Statement: connection= ",
        /* 24 */"Connection -> close()",
        /* 25 */"Connection: properties= ",
        /* 26 */"The connection is already closed",
        /* 27 */"'. Error was:",
        /* 28 */"Connection: [Error] can't register the function '",
        /* 29 */"function:"
    };

    /**
     * Creates new <code>CommonConnection</code> instance.
     *
     * @param commonDriver the main driver instance
     * @param properties a map containing connection properties
     */
    public CommonConnection(CommonDriver commonDriver,
            Properties properties) throws SQLException {
	// restore default values for temporary data swapping
	SwapManager.resetParams();

	this.commonDriver = commonDriver;
	this.conProperties = properties;
	// createSchema receives the raw properties before init has parsed them, so it cannot rely on
	// the fields that init sets.
	storeSchemaIF = createSchema(properties);
	createMetaData();

	commonDriver.writeLog(messages[25] + properties);

	// set default value
	this.fileExtension = commonDriver.getDefaultFileExtension();
	// This must follow the default extension assignment above, or that default would overwrite the
	// configured extension.
	init(properties);
    }

    /**
     * Creates the metadata object of this connection; subclasses may
     * override it.
     */
    protected void createMetaData() {
	this.commonMetaData = new CommonMetaData(this);
    }

    /**
     * Creates the schema for getting access to the sources in which the tables
     * has to be located.
     */
    protected abstract StoreSchemaIF createSchema(Properties properties)
            throws SQLException;

    /**
     * Creates a <code>DataIF</code> instance for a table.
     */
    public abstract DataIF createStoreData(StoreTableIF store)
            throws Exception;

    /**
     * Registers in runtime the functions defined through the properties
     * parameter.
     */
    public void seekUserFuncs(Properties properties) {
	Enumeration keys = properties.keys();
	String functionName;
	String funcBody;

	while (keys.hasMoreElements()) {
	    String key = (String) keys.nextElement();

	    // A key such as function:sq registers a function named sq, with the property value as its
	    // body. Registration is static in Catalog, so other connections see it too.
	    if (key.startsWith(messages[29])) {
		functionName = key.substring(messages[29].length());
		funcBody = properties.getProperty(key);

		// A function that fails to register is only logged, and the remaining keys are still
		// processed.
		try {
		    Catalog.registerFunction(functionName,
                            funcBody);
		} catch (Exception exc) {
		    commonDriver.writeLog(
                            messages[28] + functionName
                            + messages[27] + exc.getMessage());
		}
	    }
	}
    }

    public void loadSQLTablesFromStore(Set tablesInFrom)
            throws SQLException {
	Iterator values = tablesInFrom.iterator();
	SQLTable sqlTable;
	String tableName;

	while (values.hasNext()) {
	    tableName = (String) values.next();

	    // table already loaded?
	    if (catalog.getTable(tableName) == null) {
		// Only tables missing from the catalog are loaded, so a table stays cached until it is
		// dropped.
		sqlTable = loadSQLTable(tableName);

		// register table system
		catalog.registerTable(sqlTable, tableName);
	    }
	}
    }

    // create a SQLTable from filePath
    protected SQLTable loadSQLTable(String shortTableName)
            throws SQLException {

	SQLTable sqlTable = null;
	StoreTableReaderIF in = null;

	// There are three storage modes. Without caching in transact submode, rows are read from the
	// store directly and nothing is copied. Without caching otherwise, rows are pumped into disk
	// swap storage. With caching, rows are pumped into memory.
	try {
	    String tableName = getFullTableName(shortTableName);
	    StoreTableIF storeTable = storeSchemaIF.getStoreTable(tableName);
	    // get input stream reader (read from disk)
	    in = storeTable.getReader();

	    // obtain schema
	    StoreFieldIF[] storeFields = in.getFields();

	    // create sql columns
	    Columns columns
                    = DefaultSQLTableAdapter.convertFields2Columns(storeFields);

	    // create sql table
	    if (!isCaching && nonTransactSubMode) {
		// data is accessed directly through the store
		sqlTable =
			new SQLTable(columns, createStoreData(storeTable));
	    } else {
		if (!isCaching && !nonTransactSubMode) {
		    // data is kept in temporary in-disk storage
		    sqlTable =
			    new SQLTable(columns,
                                new SwapData(new SwapList(storeFields, SwapManager.FIXED_SWAP_TYPE)));
		} else {
		    sqlTable =
			    new SQLTable(columns, new MemoryData());
		}

		// import data
		DefaultSQLTableAdapter.pumpSQLTable(sqlTable, in,
                        storeFields);
	    }

	    // close
	    in.close();

	    return sqlTable;
	} catch (Exception e) {
	    // The reader is closed first. Any failure, including a missing table, is rethrown as an
	    // SQLException that names the full file name and gives the original message.
	    try {
		if (in != null) in.close();
	    } catch (Exception x) {
		// the first error is the one reported
	    }
	    throw commonDriver.createException(messages[12]
                    + getFullTableName(shortTableName)
                    + messages[13] + e.getMessage());
	}
    }

    UpdatedTables getUpdatedTables() {
	return updatedTables;
    }

    protected void checkNotClosed() throws SQLException {
	if (isClosed()) {
	    throw commonDriver.createException(messages[26]);
	}
    }

    /**
     * Returns the full table's name, with the appropriate file's extension.
     *
     * @param tableName a table which may be a short version of the file's name
     * which will be used to store it on the disk
     */
    public String getFullTableName(String tableName) {
	String toret = tableName;

	// With extension .txt, people becomes people.txt and people.txt stays unchanged. The check is
	// case-sensitive, so PEOPLE.TXT becomes PEOPLE.TXT.txt.
	if (!tableName.endsWith(fileExtension)) {
	    toret = toret + fileExtension;
	}

	return toret;
    }

    /**
     * Returns the schema informing about the file, readers and others w/files.
     */
    public StoreSchemaIF getStoreSchemaIF() {
	return storeSchemaIF;
    }

    /**
     * Returns the negation of the nonTransactSubMode flag.
     */
    public boolean isTransactSubMode() {
	return !this.nonTransactSubMode;
    }

    public boolean isCaching() {
	return isCaching;
    }

    public Catalog getTableCatalog() {
	return catalog;
    }

    /**
     * This runs after the schema and metadata exist and after fileExtension has its driver
     * default, so a configured extension overrides that default. With null properties nothing here
     * changes. Most settings go into static fields of SwapManager and Catalog, so they apply to
     * every connection in the JVM, and the last connection opened decides them.
     */
    private void init(Properties properties) throws SQLException {
	if (properties != null) {
	    // Any value other than true, ignoring case, turns caching off.
	    if (properties.getProperty(messages[4]) != null) {
		isCaching =
			Boolean.valueOf(properties.getProperty(messages[4])).booleanValue();
	    }

	    // This runs even without a caching property, so every connection sets the Catalog mode.
	    if (!isCaching) {
		Catalog.setSwapMode();
	    } else {
		Catalog.setMemoryMode();
	    }

	    if (properties.getProperty(messages[5]) != null) {
		url = (properties.getProperty(messages[5]));
	    }

	    if (properties.getProperty(messages[1]) != null) {
		fileExtension = properties.getProperty(messages[1]).trim();

		// The extension is normalised: "." becomes no extension, txt becomes .txt, and a value
		// that already holds a dot, such as .txt, is kept.
		if (fileExtension.trim().equals(".")) {
		    fileExtension = "";
		} else if (fileExtension.indexOf(".")
                        == -1 && fileExtension.trim().length() != 0) {
		    fileExtension = "." + fileExtension;
		}
	    }

	    if (properties.getProperty(messages[11]) != null) {
		this.nonTransactSubMode =
                        Boolean.valueOf(properties.getProperty(messages[11])).booleanValue();
	    }

	    // This is read after nonTransactSubMode, so when both keys are given, readOnlySubMode
	    // decides the flag.
	    if (properties.getProperty(messages[7]) != null) {
		this.nonTransactSubMode =
                        Boolean.valueOf(properties.getProperty(messages[7])).booleanValue();
	    }
	    
	    if (properties.getProperty(messages[8]) != null) {
		tempPath = properties.getProperty(messages[8]);

		// verify it's an existent path
		if (!new File(tempPath).exists()) {
		    throw new SQLException(messages[3]
                            + tempPath + messages[9]);
		} else {
		    SwapManager.tempPath = tempPath;
		}
	    }

	    if (properties.getProperty(messages[10]) != null) {
		// A non-numeric value here or in the two numeric keys below throws NumberFormatException
		// out of the constructor, not an SQLException.
		maxSwapStringSize =
			Integer.parseInt(properties.getProperty(messages[10]));
		SwapManager.maxStringSize = maxSwapStringSize;
	    }

	    if (properties.getProperty(messages[2]) != null) {
		swapBufferBlockSize =
			Integer.parseInt(properties.getProperty(messages[2]));
		SwapManager.bufferSize = swapBufferBlockSize;
	    }

	    if (properties.getProperty(messages[6]) != null) {
		maxRecordsInMemoryPerTable =
			Integer.parseInt(properties.getProperty(messages[6]));

		// The field keeps the given value, but SwapManager gets at least 100. A setting of 40
		// still holds 100 records per table in memory.
		if (maxRecordsInMemoryPerTable < SwapManager.DEFAULT_MIN_RECS_IN_MEMORY) {
		    // minimum number of records = 100
		    SwapManager.maxRecsInMemory = SwapManager.DEFAULT_MIN_RECS_IN_MEMORY;
		} else {
		    SwapManager.maxRecsInMemory = maxRecordsInMemoryPerTable;
		}
	    }
	    
	    // seek for possible user functions
	    seekUserFuncs(properties);
	}
    }

    // implements Connection
    public Statement createStatement() throws SQLException {
	checkNotClosed();
	commonDriver.writeLog(messages[23] + this);

	return new CommonStatement(this);
    }

    // implements Connection
    public PreparedStatement prepareStatement(String sql)
            throws SQLException {
	checkNotClosed();
	commonDriver.writeLog(messages[0] + this);

	// The statement is built through createStatement, so the closed check and the log entry happen
	// a second time.
	return new CommonPreparedStatement2(createStatement(),
		commonDriver.getDriverName(), sql);
    }

    // implements Connection
    public CallableStatement prepareCall(String sql)
            throws SQLException {
	// This is thrown unchecked, so callers that catch only SQLException will not catch it. The
	// overloads below behave the same way.
	throw new UnsupportedOperationException(
            messages[14]);
    }

    // implements Connection
    public String nativeSQL(String sql) throws SQLException {
	return (sql);
    }

    // implements Connection
    public void setAutoCommit(boolean autoCommit) throws SQLException {
	checkNotClosed();

	// Turning auto-commit off is refused when the metadata reports no transaction support. Turning
	// it on is always accepted.
	if (!getMetaData().supportsTransactions() && !autoCommit) {
	    throw commonDriver.createException(
                    messages[20]);
	}

	// In this mode tables read the store directly, so there is no cached copy for rollback to
	// discard.
	if (!autoCommit && !isCaching && nonTransactSubMode) {
	    throw new SQLException(
                    messages[18]);
	}

	this.autoCommit = autoCommit;
    }

    // implements Connection
    public boolean getAutoCommit() throws SQLException {
	return autoCommit;
    }

    // implements Connection
    public synchronized void commit() throws SQLException {
	checkNotClosed();

	// Every table with recorded changes is written. The first failure ends the method with an
	// SQLException before clearChanges, so the changes of that table and of those not yet written
	// are kept.
	Vector tables = getUpdatedTables().getAllTables();

	for (int i = 0; i < tables.size(); i++) {
	    String tableName = (String) tables.get(i);
	    UpdatedTables.TableChanges tableChanges =
		    getUpdatedTables().getTableChanges(tableName);

	    try {
		SQLTable sqlTable = catalog.getTable(tableName);

                String fullTableName = getFullTableName(tableName);
                StoreTableIF outTable =
                        storeSchemaIF.getStoreTable(fullTableName);

		// Branches are tried in order: insert-only, then update-only, then delete-only, then mixed
		// changes. Each of these also needs the matching supportsDirect method of the metadata. When
		// none applies, the whole cached table is rewritten through saveTable.
		if (this.commonMetaData.supportsDirectInsert()
                        && tableChanges.inserted
                        && !tableChanges.updated
                        && !tableChanges.deleted) {
		    // only insert operations
		    applyInserts(tableChanges, outTable);
		} else if (this.commonMetaData.supportsDirectUpdate()
                        && !tableChanges.inserted
                        && tableChanges.updated
                        && !tableChanges.deleted) {
		    // only update operations
		    applyUpdates(tableChanges, outTable);
		} else if (this.commonMetaData.supportsDirectDelete()
                        && !tableChanges.inserted
                        && !tableChanges.updated
                        && tableChanges.deleted) {
		    // only delete operations
		    applyDeletes(tableChanges, outTable);
		} else if (this.commonMetaData.supportsDirectInsert()
                        && this.commonMetaData.supportsDirectUpdate()
                        && this.commonMetaData.supportsDirectDelete()) {
		    // Insert/Update/Delete mixed operations
		    applyMixedChanges(tableChanges, outTable);
		} else {
		    // This writes the cached copy from the catalog, not the change set, so the table must
		    // still be registered there.
		    saveTable(sqlTable, outTable);
		}
		// A table written leaves the change list, so a commit retried after a later table
		// failed does not write its changes again.
		tableChanges.clear();
		getUpdatedTables().removeChangedTable(tableName);
	    } catch (Exception ce) {
		throw commonDriver.createException(messages[16]
                        + tableName + messages[15] + ce.getMessage());
	    }
	}

	// clear map of updated tables
	getUpdatedTables().clearChanges();
    }

    // write a back-up table, based on the rows changed of a table
    protected void writeBackupTable(UpdatedTables.TableChanges tableChanges,
            StoreTableIF outputTable)
            throws Exception {
	// open source table
	StoreTableReaderIF in = outputTable.getReader();
	StoreTableWriterIF out = null;
	try {

	    StoreFieldIF[]
		    storeFields = in.getFields();

	    // create backup table
	    String tableName = StringUtils.getFileNameWithoutExtension(
                    outputTable.getName()) + messages[22];
	    // The backup name is the output name passed through getFileNameWithoutExtension plus _bak,
	    // then completed with the extension by getFullTableName.
	    getStoreSchemaIF().createStoreTable(getFullTableName(tableName),
                    storeFields, new Properties());

	    StoreTableIF bakTable =
                    getStoreSchemaIF().getStoreTable(getFullTableName(tableName));
	    // get out stream
	    out = bakTable.getWriter(null);

	    // now read in records and compare with rows changed. If the record
	    // changed, use the latter, otherwise use the previous input record.
	    StoreRecordIF currentChangedRec = null, rec;
	    StoreRecords recordsChanged = tableChanges.getRecordsChanged();
	    int position, numRecord = 0;
            // The change set is rewound once and consumed across the whole pass, not restarted for
            // each source record, so changed records must be sorted by ID. A changed record read ahead
            // of its place waits in currentChangedRec.
            recordsChanged.beforeFirst();
            rec = null;

	    while ((rec = in.nextRecord()) != null) {
		// change set: evaluate if the record was changed
		while (currentChangedRec != null || recordsChanged.hasNext()) {
                    if (currentChangedRec == null)
                        currentChangedRec = recordsChanged.nextRecord();
		    position = currentChangedRec.getID();

		    // numRecord counts source records from 0, so a changed record with ID 3 takes the place of
		    // the fourth source record.
		    if (numRecord < position) {
			// old record
                        break;
		    } else if (numRecord == position) {
			// updated, deleted, or inserted record
			rec = currentChangedRec;
			currentChangedRec = null;

                        break; // go to the next old record (loop)
		    }
		    currentChangedRec = null;
		}
		out.insertRecords(new StoreRecordIF[]{rec});

		numRecord++; // suppose the records are sorted...
	    }
	} finally {
	    // close in and out streams
	    try {
		if (out != null) out.close();
	    } finally {
		in.close();
	    }
	}
    }

    // write table on the disk
    protected void saveTable(SQLTable sqlTable,
            StoreTableIF outputTable)
            throws Exception {
	DefaultSQLTableAdapter.saveSQLTable(sqlTable,
                outputTable);
    }

    private void applyInserts(UpdatedTables.TableChanges tableChanges,
            StoreTableIF outputTable) throws Exception {
	StoreTableWriterIF out = outputTable.getWriter(null);
	try {
	    out.insertRecords(tableChanges.getRecordsChanged());
	} finally {
	    out.close();
	}
    }

    private void applyUpdates(UpdatedTables.TableChanges tableChanges,
            StoreTableIF outputTable) throws Exception {
	StoreTableWriterIF out = outputTable.getWriter(null);
	try {
	    out.updateRecords(tableChanges.getRecordsChanged());
	} finally {
	    out.close();
	}
    }

    private void applyDeletes(UpdatedTables.TableChanges tableChanges,
            StoreTableIF outputTable) throws Exception {
	StoreTableWriterIF out = outputTable.getWriter(null);
	try {
	    out.deleteRecords(tableChanges.getRecordsChanged());
	} finally {
	    out.close();
	}
    }

    private void applyMixedChanges(UpdatedTables.TableChanges tableChanges,
            StoreTableIF outputTable) throws Exception {
	StoreTableWriterIF out = outputTable.getWriter(null);
	try {
	    StoreRecordIF rec;
	    StoreRecords recordsChanged = tableChanges.getRecordsChanged();
            // The set is rewound so that it is applied from its first record even if it was read
            // before.
            recordsChanged.beforeFirst();

	    while (recordsChanged.hasNext()) {
		rec = recordsChanged.nextRecord();

		// Flags are checked in the order updated, deleted, inserted, so a record carrying several
		// flags is handled by the first one. A record with none throws, which ends the commit for
		// this table.
		if (rec.isUpdated()) {
		    out.updateRecords(new StoreRecordIF[]{rec});
		} else if (rec.isDeleted()) {
		    out.deleteRecords(new StoreRecordIF[]{rec});
		} else if (rec.isInserted()) {
		    out.insertRecords(new StoreRecordIF[]{rec});
		} else {
		    throw new Exception(messages[21]);
		}
	    }
	} finally {
	    out.close();
	}
    }

    // implements Connection
    public synchronized void rollback() throws SQLException {
	checkNotClosed();

	if (!getMetaData().supportsTransactions()) {
	    throw commonDriver.createException(
                    messages[20]);
	}

	if (!isCaching && nonTransactSubMode) {
	    throw commonDriver.createException(
                    messages[18]);
	}

	// drop cached tables
	Vector tables = getUpdatedTables().getAllTables();
	String tableName;

	// Rollback only drops the cached copies of changed tables and writes nothing. The next query
	// reloads them from the store, because loadSQLTablesFromStore loads any table missing from the
	// catalog.
	for (int i = 0; i < tables.size(); i++) {
	    tableName = (String) tables.get(i);

	    try {
		catalog.dropTable(tableName);
	    } catch (Exception e) {
		// A failed drop ends the loop before clearChanges, so the remaining tables stay recorded.
		throw commonDriver.createException(
                        messages[17]
                        + tableName + messages[19]);
	    }
	}

	// clear map of updated tables
	getUpdatedTables().clearChanges();
    }

    /**
     * Close Connection.
     */
    public void close() throws SQLException {
	// The connection is marked closed before cleanup, so methods guarded by checkNotClosed fail
	// from here on. close itself has no such guard.
	commonDriver.writeLog(messages[24]);
	// remove everything
	isClosed = true;
	catalog.clear();
	getStoreSchemaIF().close();
    }

    // implements Connection
    public boolean isClosed() throws SQLException {
	return isClosed;
    }

    // implements Connection
    public DatabaseMetaData getMetaData() throws SQLException {
	return this.commonMetaData;
    }

    // implements Connection
    public void setReadOnly(boolean readOnly) throws SQLException {
    }

    // implements Connection
    public boolean isReadOnly() throws SQLException {
	return getMetaData().isReadOnly();
    }

    // implements Connection
    public void setCatalog(String catalog) throws SQLException {
	//doesn't apply
    }

    // implements Connection
    public String getCatalog() throws SQLException {
	return "";
    }

    // implements Connection
    public void setTransactionIsolation(int level) throws SQLException {
	//doesn't apply
    }

    public int getTransactionIsolation() throws SQLException {
	return TRANSACTION_NONE;
    }

    // implements Connection
    public SQLWarning getWarnings() throws SQLException {
	return null;
    }

    // implements Connection
    public void clearWarnings() throws SQLException {
    }

    // implements Connection
    public Statement createStatement(int resultSetType,
            int resultSetConcurrency) throws SQLException {
	return createStatement();
    }

    // implements Connection
    public PreparedStatement prepareStatement(String sql, int resultSetType,
            int resultSetConcurrency)
            throws SQLException {
	return prepareStatement(sql);
    }

    // implements Connection
    public CallableStatement prepareCall(String sql, int resultSetType,
            int resultSetConcurrency)
            throws SQLException {
	throw new UnsupportedOperationException(
            messages[14]);
    }

    // implements Connection
    public Map getTypeMap() throws SQLException {
	// A new empty map is returned on each call, so changes made to it are not kept.
	return new Hashtable();
    }

    // implements Connection
    public void setTypeMap(Map typeMap) throws SQLException {
	// doesn't apply
    }

    ////////////////////////////////////////////////// JDBC 3.0
    public void setHoldability(int holdability) throws SQLException {
       // doesn't apply
    }

    public int getHoldability() throws SQLException {
	return 0;
    }

    public Savepoint setSavepoint() throws SQLException {
	return null;
    }

    public Savepoint setSavepoint(String name) throws SQLException {
	return null;
    }

    public void rollback(Savepoint savepoint) throws SQLException {
    }

    public void releaseSavepoint(Savepoint savepoint) throws SQLException {
    }

    public Statement createStatement(int resultSetType,
            int resultSetConcurrency, int resultSetHoldability)
            throws SQLException {
	return createStatement();
    }

    public PreparedStatement prepareStatement(String sql, int resultSetType,
            int resultSetConcurrency, int resultSetHoldability)
            throws SQLException {
	return prepareStatement(sql);
    }

    public CallableStatement prepareCall(String sql, int resultSetType,
            int resultSetConcurrency, int resultSetHoldability)
            throws SQLException {
	throw new UnsupportedOperationException(
            messages[14]);
    }

    public PreparedStatement prepareStatement(String sql,
            int autoGeneratedKeys) throws SQLException {
	return prepareStatement(sql);
    }

    public PreparedStatement prepareStatement(String sql,
            int[] columnIndexes) throws SQLException {
	return prepareStatement(sql);
    }

    public PreparedStatement prepareStatement(String sql,
            String[] columnNames) throws SQLException {
	return prepareStatement(sql);
    }

    ////////////////////////////////////////////////// Java 17
    public void setSchema(String schema) throws SQLException {
	// doesn't apply
    }

    public String getSchema() throws SQLException {
	return null;
    }

    public void abort(Executor executor) throws SQLException {
	close();
    }

    public void setNetworkTimeout(Executor executor, int milliseconds) throws SQLException {
	// doesn't apply
    }

    public int getNetworkTimeout() throws SQLException {
	return 0;
    }

    public <T> T unwrap(Class<T> iface) throws SQLException {
	if (iface.isInstance(this)) {
	    return iface.cast(this);
	}
	throw commonDriver.createException("Not a wrapper for " + iface.getName());
    }

    public boolean isWrapperFor(Class<?> iface) throws SQLException {
	return iface.isInstance(this);
    }

    /**
     * This only loads and initialises the class and opens no connection.
     */
    public static void main(String args[]) {
	try {
	    Class.forName("xdbc.jdbc.common.CommonConnection");
	} catch (java.lang.ClassNotFoundException e) {
	    e.printStackTrace();
	}
    }
}
