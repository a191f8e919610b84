/*
 * Implements a JDBC Connection over a store schema: each table named in SQL is loaded on first use
 * into a per-connection Catalog, where it either keeps reading from the store, is copied into a
 * swap-backed list, or is copied wholly into memory, depending on the caching and
 * nonTransactSubMode flags. Statements made here run against that catalog, and the tables they
 * change are recorded in UpdatedTables. On commit those changes are written back to the store, and
 * on rollback the changed tables are dropped from the catalog. The properties also set static
 * Catalog and SwapManager settings, which every connection in the JVM shares.
 */
package xdbc.jdbc.mdb;

import java.io.File;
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
import xdbc.jdbc.mdb.store.MDBSchema;
import xdbc.jdbc.mdb.store.MDBStoreData;
import xdbc.utils.swap.SwapData;
import xdbc.utils.swap.SwapList;
import xdbc.utils.swap.SwapManager;

public class MDBConnection implements java.sql.Connection {
    
    /**
     * Built once in the constructor by getMDBSchema, used to open store tables on load and on
     * commit, and closed by close().
     */
    private StoreSchemaIF storeSchemaIF;
    /**
     * Holds the SQLTable for each table name already loaded. registerTables adds to it, commit
     * reads from it, rollback drops from it and close clears it.
     */
    protected Catalog catalog = new Catalog();
    
    protected CommonDriver commonDriver;        //The driver
    protected java.util.Properties properties;  //Properties of this connectian

    /**
     * Defaults to true. It is combined with nonTransactSubMode in getSQLTable to pick where table
     * rows live, and initProperties uses it to switch Catalog between swap and memory mode.
     */
    protected boolean caching = true;           //If true all the data readed from database are hold on in memory

    protected java.lang.String url;
    
    protected java.lang.String pendingValue;
    
    /**
     * Defaults to true. Either the "nonTransactSubMode" or the "readOnlySubMode" property can
     * overwrite it, and isSupportTransaction reports its negation.
     */
    boolean nonTransactSubMode = true; //If true driver works in nonTransactionSubMode

    protected MDBDatabaseMetaData mdbDatabaseMetaData;
    
    //Manage changes on tables
    private UpdatedTables updatedTables = new UpdatedTables();
    
    private boolean autoCommit = true;      //autocommit mode for this connection (default mode)
    private boolean isClosed = false;       //true only when the connection is closed
    private Properties clientInfo = new Properties();   //kept for get/setClientInfo
    
    /**
     * Set only from the "tempPath" property, which must name an existing path. It is copied into
     * the static SwapManager.tempPath.
     */
    String tempPath;
    /**
     * These three start at the SwapManager defaults and keep the values parsed from the
     * properties. The static SwapManager fields they feed are what the swap code reads.
     */
    int maxSwapStringSize = SwapManager.DEFAULT_MAX_SWAP_STRING_SIZE; //Variables to configure the swap modes
    int maxRecordsInMemoryPerTable = SwapManager.DEFAULT_MAX_RECS_IN_MEMORY;
    int swapBufferBlockSize = SwapManager.DEFAULT_SWAP_BUFFER_SIZE;
    
    /**
     * Runs in a fixed order: it resets the static swap parameters, keeps the driver and
     * properties, builds the schema and metadata, and only then applies the properties. During
     * schema creation, therefore, caching and nonTransactSubMode still hold their defaults.
     */
    public MDBConnection(CommonDriver commonDriver, Properties properties) throws SQLException {
        SwapManager.resetParams();
        
        this.commonDriver = commonDriver;
        this.properties = properties;

        //get the Store Schema object
        this.storeSchemaIF = getMDBSchema(properties);

        //create the Metadata object
        createMetadata();

        //load the initial properties
        commonDriver.writeLog("Connection: properties= "+properties);
        initProperties(properties);
    }
    
    
    /**
     * Protected so a subclass can supply its own metadata object. The metadata object receives
     * this connection.
     */
    protected void createMetadata() {
        mdbDatabaseMetaData = new MDBDatabaseMetaData(this);
    }
    
    /**
     * Factory hook that turns the connection properties into the store schema. It is called once,
     * from the constructor.
     */
    protected StoreSchemaIF getMDBSchema(Properties properties) throws SQLException {
        return new MDBSchema(properties);
    }
    
    /**
     * Used by getSQLTable only when caching is off and nonTransactSubMode is on. It gives a DataIF
     * over the store table, so rows are not copied into memory or swap.
     */
    public DataIF getMDBStoreData(StoreTableIF storeTable) throws Exception {
        return new MDBStoreData(storeTable);
    }

    
    /**
     * Register functions specified into the properties list with the form:
     * "function:functionName=functionClass"
     * @param p
     */
    public void registerFunctions(Properties p) {
        // Only keys starting with "function:" are used. For example, the entry
        // "function:MY_FN=pkg.MyFn" registers MY_FN with the class name "pkg.MyFn". Registration
        // goes to the static Catalog, so it reaches every connection. Each key is cast to String,
        // so a non-String key throws ClassCastException.
        Enumeration e = p.keys();
        while (e.hasMoreElements()){
            String key = (String)e.nextElement();
            if (key.startsWith("function:")) {
                String functionName  = key.substring("function:".length());
                String className = p.getProperty(key);
                try {
                    // A failed registration is logged and skipped, so the remaining functions and
                    // the rest of initProperties still run.
                    Catalog.registerFunction(functionName, className);
                }
                catch (Exception ex) {
                    //catch the exception but don't stop execution (if is possible)
                    commonDriver.writeLog("Connection: [Error] can't register the function '"+functionName+
                            "'. Error was:"+ex.getMessage());
                }
            }
        }
    }
    
    /**
     * Register tables non already registred
     * @param tables Names of the tables to be registred
     */
    public void registerTables(Set tables) throws SQLException {
        // A name already in the catalog is not loaded again. Later statements therefore see the
        // cached copy, including any changes not yet committed. Each element of the set is cast to
        // String.
        Iterator i = tables.iterator();
        while (i.hasNext()) {
            String tableName = (String)i.next();
            
            if (catalog.getTable(tableName)==null) //already registred?
                catalog.registerTable(getSQLTable(tableName), tableName);
        }
    }
    
    /**
     * Get a SQLTable object
     * @param tableName The name (as we referenced in SQL sentences) of the table
     * @return Return a SQLTable object with the data
     * @throws SQLException Throw the exception if the underlying connector raise it
     */
    protected SQLTable getSQLTable(String tableName) throws SQLException {
        // The row storage depends on two flags. With caching off and nonTransactSubMode on, the
        // table reads straight from the store and nothing is pumped. With caching off and
        // nonTransactSubMode off, rows are pumped into a fixed-type SwapList. With caching on,
        // rows are pumped into MemoryData, whatever nonTransactSubMode holds.
        SQLTable res = null;
        
        try {
            //get the store table
            StoreTableIF storeTable = storeSchemaIF.getStoreTable(resolveTableName(tableName));
            StoreTableReaderIF reader = storeTable.getReader();
            
            //get columns
            StoreFieldIF[] storeFields = reader.getFields();
            Columns columns = DefaultSQLTableAdapter.convertFields2Columns(storeFields);
            
            //without caching in the non transaction submode the data stay in the store,
            //otherwise the table is created in swap or in memory and filled
            if (!caching && nonTransactSubMode) {
                res = new SQLTable(columns, getMDBStoreData(storeTable)); //don't read all the data from source (not for the transaction submode)
            }
            else { //otherwise is not a no cache mode or a no transaction submode
                if (!caching && !nonTransactSubMode) { //if caching is not enabled but is a transaction submode
                    SwapList data = new SwapList(storeFields, SwapManager.FIXED_SWAP_TYPE);
                    res = new SQLTable(columns, new SwapData(data));
                }
                else {//in other case
                    res = new SQLTable(columns, new MemoryData());
                }
                //populate the table with all the data from the MDB store
                DefaultSQLTableAdapter.pumpSQLTable(res, reader, storeFields);
            }

            // In the store-backed case the reader supplied only the field list, because rows come
            // through getMDBStoreData instead.
            reader.close();                
            //return the new table
            return res;
        }
        catch (Exception ex) {
            // Any failure during the load, whether from the store, the adapter or the pump,
            // becomes a driver exception. That exception keeps only the original message, prefixed
            // with the resolved table name.
            throw commonDriver.createException("Error while reading table '"+resolveTableName(tableName)+"': "+ex.getMessage());
        }
    }
    
    
    /**
     * Package-private so that statements in this package can record which tables and records they
     * changed, for commit and rollback to use.
     */
    UpdatedTables getUpdatedTables() {
        return updatedTables;
    }
    
    //Throw an exception if this connection is closed
    protected void checkOpen() throws SQLException {
        // Guards createStatement, prepareStatement, setAutoCommit, commit and rollback. The other
        // methods still answer after close.
        if (isClosed())
            throw commonDriver.createException("The connection is already closed");
    }

    /**
     * Identity mapping. Every store lookup passes through it, so a subclass can map SQL table
     * names to different store names in one place.
     */
    public String resolveTableName(String tableName) {
        return tableName;
    }

    public StoreSchemaIF getStoreSchemaIF() {
        return storeSchemaIF;
    }
    
    /**
     * Transactions are reported as supported only when nonTransactSubMode is false.
     */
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
     * A null Properties leaves every default in place and registers no functions.
     */
    private void initProperties(Properties props) throws SQLException {
        if (props==null)
            return;

        // Boolean.valueOf yields true only for "true", in any letter case, so any other text turns
        // caching off.
        if (props.getProperty("caching")!=null)
            caching = Boolean.valueOf(props.getProperty("caching")).booleanValue();
        
        if (!caching)
            Catalog.setSwapMode();
        else
            Catalog.setMemoryMode();

        if (props.getProperty("url")!=null)
            url = props.getProperty("url");
        
        if (props.getProperty("nonTransactSubMode")!=null)
            nonTransactSubMode = Boolean.valueOf(props.getProperty("nonTransactSubMode")).booleanValue();

        // This is read after "nonTransactSubMode", so when both keys are present "readOnlySubMode"
        // decides the value.
        if (props.getProperty("readOnlySubMode")!=null) //substitute by the nonTransactSubMode parameter
            nonTransactSubMode = Boolean.valueOf(props.getProperty("readOnlySubMode")).booleanValue();

        //configure the temporal path
        if (props.getProperty("tempPath")!=null) {
            tempPath = props.getProperty("tempPath");
            // A missing path stops construction with an SQLException before any later setting is
            // applied.
            if (!new File(tempPath).exists())
                throw new SQLException("Temporary path '"+tempPath+"' doesn't exist");

                //finally set the value for the SwapSQLTable configuration
            SwapManager.tempPath = tempPath;
        }

        //Configure the SwapSQLTable, if is neccesary
        if (props.getProperty("maxSwapStringSize")!=null) {
            // Integer.parseInt throws NumberFormatException on text that is not a number, and that
            // exception escapes the constructor. The same holds for the two integer settings
            // below.
            maxSwapStringSize = Integer.parseInt(props.getProperty("maxSwapStringSize"));
            SwapManager.maxStringSize = maxSwapStringSize;
        }

        if (props.getProperty("swapBufferBlockSize")!=null) {
            swapBufferBlockSize = Integer.parseInt(props.getProperty("swapBufferBlockSize"));
            SwapManager.bufferSize = swapBufferBlockSize;
        }

        if (props.getProperty("maxRecordsInMemoryPerTable")!=null) {
            maxRecordsInMemoryPerTable = Integer.parseInt(props.getProperty("maxRecordsInMemoryPerTable"));
            
            // The field keeps the requested value while SwapManager gets the floor. A request
            // below DEFAULT_MIN_RECS_IN_MEMORY is therefore stored as asked but applied as that
            // minimum.
            if (maxRecordsInMemoryPerTable<SwapManager.DEFAULT_MIN_RECS_IN_MEMORY)  //force a minimun of 100 records
                SwapManager.maxRecsInMemory = SwapManager.DEFAULT_MIN_RECS_IN_MEMORY;
            else //than set the value declarated
                SwapManager.maxRecsInMemory = maxRecordsInMemoryPerTable;
        }
        
        // Runs last, so a bad integer or temp path above prevents every function from being
        // registered.
        registerFunctions(props);
    }    
    
    public java.sql.Statement createStatement() throws SQLException {
        checkOpen();
        commonDriver.writeLog("Connection -> Statement: connection= "+this);
        // Each statement is bound to this connection, and through it to the shared catalog and
        // change tracking.
        return new MDBStatement(this);
    }
    
    public java.sql.PreparedStatement prepareStatement(String sql) throws SQLException {
        checkOpen();
        commonDriver.writeLog("Connection -> prepareStatement(): connection= "+this);
        // Calling createStatement means the open check and the log entry run twice. The prepared
        // statement runs its SQL through the MDBStatement made here.
        return new MDBPreparedStatement(createStatement(), commonDriver.getDriverName(), sql);
    }
    
    public java.sql.CallableStatement prepareCall(String sql) throws SQLException {
        throw new UnsupportedOperationException("Method prepareCall() not yet implemented.");
    }
    
    public java.lang.String nativeSQL(String sql) throws SQLException {
        // The SQL is returned unchanged.
        return sql; 
    }
    
    public void setAutoCommit(boolean autoCommit) throws SQLException {
        checkOpen();
        // Turning autoCommit off is refused when the metadata reports no transaction support. It
        // is also refused in the store-backed mode, where table rows live directly in the store.
        // Turning it on is always allowed while the connection is open.
        if (!getMetaData().supportsTransactions() && !autoCommit)
            throw commonDriver.createException("The driver doesn't support transactions");
        
        if (!autoCommit && !caching && nonTransactSubMode)
            throw new SQLException("This submode of the driver doesn't support transaction operations");

        this.autoCommit = autoCommit;
    }
    
    public boolean getAutoCommit() throws SQLException {
        return autoCommit;
    }
    
    /**
     * Does not look at autoCommit. For each changed table it picks a write path. For example, a
     * table with only inserts, where supportsInsert is true, goes to insertRecords. A table with
     * inserts and deletes, where all three operations are supported, goes to applyMixedChanges.
     * Any other case rewrites the whole table through saveSQLTable.
     */
    public synchronized void commit() throws SQLException {
        checkOpen();
        
        //write all changes made to the file (if exist)
        Vector vTables = getUpdatedTables().getAllTables();
        
        for (int i=0; i<vTables.size(); i++) {
            String tableName = (String)vTables.get(i);
            UpdatedTables.TableChanges tableChanges = getUpdatedTables().getTableChanges(tableName);
            
            try {
                SQLTable sqlTable = catalog.getTable(tableName);
                StoreTableIF storeTableIF = storeSchemaIF.getStoreTable(resolveTableName(tableName));
                
                //save changes: if all modifications are inserts, deletes or updates (not mixed)
                //apply them directly
                if (mdbDatabaseMetaData.supportsInsert() && tableChanges.inserted && !tableChanges.updated && !tableChanges.deleted)
                    insertRecords(tableChanges, storeTableIF);
                else if (mdbDatabaseMetaData.supportsUpdate() && !tableChanges.inserted && tableChanges.updated && !tableChanges.deleted)
                    updateRecords(tableChanges, storeTableIF);
                else if (mdbDatabaseMetaData.supportsDelete() && !tableChanges.inserted && !tableChanges.updated && tableChanges.deleted)
                    deleteRecords(tableChanges, storeTableIF);

                //Examine if all the operations are insert, update or delete (any combinaction)
                else if (mdbDatabaseMetaData.supportsInsert() && mdbDatabaseMetaData.supportsUpdate() && mdbDatabaseMetaData.supportsDelete())
                    applyMixedChanges(tableChanges, storeTableIF);
                else  //in otherwise is necesary to write full table
                    saveSQLTable(sqlTable, storeTableIF);
                
            } //end try
            catch (Exception e) {
                // The first table that fails stops the loop. Because clearChanges is then not
                // reached, every table's changes stay recorded, including those of tables already
                // written.
                throw commonDriver.createException("Can't write '"+tableName+"' on the disk. Error was: "+e.getMessage());
            }
        } //end for
        // Cleared only after every table has been written.
        getUpdatedTables().clearChanges();
    }

    /**
     * Save a SQLTable to StoreTable
     * @param sqlTable
     * @param storeTable
     * @throws java.lang.Exception
     */
    protected void saveSQLTable(SQLTable sqlTable, StoreTableIF storeTable) throws Exception {
        // Rewrites the store table from the full SQLTable contents. commit uses it when no
        // narrower write path applies.
        DefaultSQLTableAdapter.saveSQLTable(sqlTable, storeTable);
    }

    /**
     * Insert records on the StoreTable
     * @param tableChanges
     * @param storeTableIF
     * @throws Exception
     */
    private void insertRecords(UpdatedTables.TableChanges tableChanges, StoreTableIF storeTableIF) throws Exception {
        //insert records and close the file
        StoreTableWriterIF storeTableWriterIF = storeTableIF.getWriter(null);
        // All changed records go to the writer in one call. A fresh writer is opened for each
        // commit of a table and closed afterwards.
        storeTableWriterIF.insertRecords(tableChanges.getRecordsChanged());
        storeTableWriterIF.close();
    }

    /**
     * Update records on the StoreTable
     * @param tableChanges
     * @param storeTableIF
     * @throws Exception
     */
    private void updateRecords(UpdatedTables.TableChanges tableChanges, StoreTableIF storeTableIF) throws Exception {
        //update records and close the file
        StoreTableWriterIF storeTableWriterIF = storeTableIF.getWriter(null);
        storeTableWriterIF.updateRecords(tableChanges.getRecordsChanged());
        storeTableWriterIF.close();
    }

    /**
     * Delete records from the StoreTable
     * @param tableChanges
     * @param storeTableIF
     * @throws java.lang.Exception
     */
    private void deleteRecords(UpdatedTables.TableChanges tableChanges, StoreTableIF storeTableIF) throws Exception {
        //delete records and close the file
        StoreTableWriterIF storeTableWriterIF = storeTableIF.getWriter(null);
        storeTableWriterIF.deleteRecords(tableChanges.getRecordsChanged());
        storeTableWriterIF.close();
    }

    /**
     * Apply insert and updates and deletions records
     * to the StoreTable
     * @param tableChanges
     * @param storeTableIF
     * @throws java.lang.Exception
     */
    private void applyMixedChanges(UpdatedTables.TableChanges tableChanges, StoreTableIF storeTableIF) throws Exception {
        StoreTableWriterIF storeTableWriterIF = storeTableIF.getWriter(null);

        StoreRecords recsChanged = tableChanges.getRecordsChanged();
        // Rewinds the cursor, so iteration starts at the first changed record whatever its earlier
        // position.
        recsChanged.beforeFirst();
        while (recsChanged.hasNext()) {
            StoreRecordIF record = recsChanged.nextRecord();
            // The flags are tested in the order updated, deleted, inserted. A record that carries
            // more than one flag is handled only by the first match, and each record is written on
            // its own in list order.
            if (record.isUpdated()) {
                storeTableWriterIF.updateRecords(new StoreRecordIF[] {record} );
            }
            else if (record.isDeleted()) {
                   storeTableWriterIF.deleteRecords(new StoreRecordIF[] {record} );
            }
            else if (record.isInserted()) {
                  storeTableWriterIF.insertRecords(new StoreRecordIF[] {record} );
            }
            else  //in other case is an unknown operation
                throw new Exception("Unknown operation");
        }
        storeTableWriterIF.close();
    }
    
    /**
     * Writes nothing to the store. Changed tables are dropped from the catalog, so the cached
     * copies holding uncommitted changes are discarded. A drop failure stops the loop before
     * clearChanges runs.
     */
    public synchronized void rollback() throws SQLException {
       checkOpen();
       if (!getMetaData().supportsTransactions())
            throw commonDriver.createException("The driver doesn't support transactions");
       
       // In the store-backed mode, changes have no cached copy to drop, so rollback is refused.
       if (!caching && nonTransactSubMode)
            throw commonDriver.createException("This submode of the driver doesn't support transaction operations");
       
       Vector vTables = getUpdatedTables().getAllTables();
       
       //get all updated tables and remove it from memory
       for (int i=0; i<vTables.size(); i++) {
            String tableName = (String)vTables.get(i);
            try {
                catalog.dropTable(tableName);
            }
            catch (Exception e) {
                throw commonDriver.createException("Can't drop table '"+tableName+"' from cache");
            }
        }
       getUpdatedTables().clearChanges();
    }
    
    /**
     * Does not call commit, so changes still recorded in UpdatedTables are not written. The method
     * has no check for an earlier close, so a second call clears the catalog and closes the schema
     * again.
     */
    public void close() throws SQLException {
       commonDriver.writeLog("Connection -> close()");;
       isClosed = true; //this is closed
       catalog.clear(); //destroy all temp objects
       getStoreSchemaIF().close(); //close all the store files  
    }
    
    public boolean isClosed() throws SQLException {
        return isClosed;
    }
    
    public java.sql.DatabaseMetaData getMetaData() throws SQLException {
        return mdbDatabaseMetaData;
    }
    
    /**
     * Ignored. isReadOnly answers only from the metadata.
     */
    public void setReadOnly(boolean readOnly) throws SQLException {
    }
    
    public boolean isReadOnly() throws SQLException {
        return getMetaData().isReadOnly();
    }
    
    public void setCatalog(String catalog) throws SQLException {
    }
    
    public java.lang.String getCatalog() throws SQLException {
        // Returns an empty string; setCatalog stores nothing.
        return "";
    }
    
    public void setTransactionIsolation(int level) throws SQLException {
    }
    
    public int getTransactionIsolation() throws SQLException {
        // setTransactionIsolation ignores its argument.
        return Connection.TRANSACTION_NONE;
    }
    
    public java.sql.SQLWarning getWarnings() throws SQLException {
        return null;
    }
    
    public void clearWarnings() throws SQLException {
    }
    
    /**
     * The result-set type and concurrency arguments are ignored.
     */
    public java.sql.Statement createStatement(int resultSetType, int resultSetConcurrency) throws SQLException {
        return createStatement();
    }
    
    public java.sql.PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency) throws SQLException {
        return prepareStatement(sql);
    }
    
    public java.sql.CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency) throws SQLException {
        throw new UnsupportedOperationException("Method prepareCall() not yet implemented.");
    }
    
    /**
     * A new empty map is returned on each call. Since setTypeMap stores nothing, changes to the
     * returned map are not kept.
     */
    public java.util.Map getTypeMap() throws SQLException {
        return new Hashtable();
    }
    
    public void setTypeMap(java.util.Map map) throws SQLException {
    }
    
    public void setHoldability(int holdability) throws SQLException {
    }
    
    public int getHoldability() throws SQLException {
        // Returns 0 whatever setHoldability received, since that setter stores nothing.
        return 0;
    }
    
    public Savepoint setSavepoint() throws SQLException {
        // Savepoints are not created. Both setSavepoint forms return null, and the rollback and
        // release forms do nothing.
        return null;
    }
    
    public Savepoint setSavepoint(String name) throws SQLException {
        return null;
    }
    
    public void rollback(Savepoint savepoint) throws SQLException {
    }
    
    public void releaseSavepoint(Savepoint savepoint) throws SQLException {
    }
    
    public Statement createStatement(int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
        return createStatement();
    }
    
    public PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
        return prepareStatement(sql);
    }
    
    public CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
        throw new UnsupportedOperationException("Method prepareCall() not yet implemented.");
    }
    
    /**
     * The key, index and name arguments are ignored. Each of these forms gives a plain prepared
     * statement.
     */
    public PreparedStatement prepareStatement(String sql, int autoGeneratedKeys) throws SQLException {
        return prepareStatement(sql);
    }
    
    public PreparedStatement prepareStatement(String sql, int[] columnIndexes) throws SQLException {
        return prepareStatement(sql);
    }
    
    public PreparedStatement prepareStatement(String sql, String[] columnNames) throws SQLException {
        return prepareStatement(sql);
    }

    public Clob createClob() throws SQLException {
        throw new UnsupportedOperationException("Method createClob() not yet implemented.");
    }

    public Blob createBlob() throws SQLException {
        throw new UnsupportedOperationException("Method createBlob() not yet implemented.");
    }

    public NClob createNClob() throws SQLException {
        throw new UnsupportedOperationException("Method createNClob() not yet implemented.");
    }

    public Array createArrayOf(String typeName, Object[] elements) throws SQLException {
        throw new UnsupportedOperationException("Method createArrayOf() not yet implemented.");
    }

    public Struct createStruct(String typeName, Object[] attributes) throws SQLException {
        throw new UnsupportedOperationException("Method createStruct() not yet implemented.");
    }

    public boolean isValid(int timeout) throws SQLException {
        // The timeout is ignored, and the answer is only whether close has been called.
        return !isClosed;
    }

    public void setClientInfo(Properties properties) throws SQLClientInfoException {
        // Replaces all client info. A null argument just empties it.
        clientInfo.clear();
        if (properties != null)
            clientInfo.putAll(properties);
    }

    public void setClientInfo(String name, String value) throws SQLClientInfoException {
        // Properties extends Hashtable, so a null name or value throws NullPointerException.
        clientInfo.setProperty(name, value);
    }

    public Properties getClientInfo() throws SQLException {
        // Returns the live Properties object, so changes the caller makes to it change this
        // connection's client info.
        return clientInfo;
    }

    public String getClientInfo(String name) throws SQLException {
        return clientInfo.getProperty(name);
    }

    public SQLXML createSQLXML() throws SQLException {
        throw new UnsupportedOperationException("Method createSQLXML() not yet implemented.");
    }

    public void setSchema(String schema) throws SQLException {
    }

    public String getSchema() throws SQLException {
        return null;
    }

    public void abort(java.util.concurrent.Executor executor) throws SQLException {
        throw new UnsupportedOperationException("Method abort() not yet implemented.");
    }

    public void setNetworkTimeout(java.util.concurrent.Executor executor, int milliseconds) throws SQLException {
        throw new UnsupportedOperationException("Method setNetworkTimeout() not yet implemented.");
    }

    public int getNetworkTimeout() throws SQLException {
        throw new UnsupportedOperationException("Method getNetworkTimeout() not yet implemented.");
    }

    public <T> T unwrap(Class<T> iface) throws SQLException {
        // Only this connection itself can be unwrapped; there is no wrapped delegate to fall back
        // on.
        if (iface.isInstance(this))
            return iface.cast(this);
        throw commonDriver.createException("Not a wrapper for " + iface.getName());
    }

    public boolean isWrapperFor(Class<?> iface) throws SQLException {
        return iface.isInstance(this);
    }
}
