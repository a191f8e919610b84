/*
 * Runs SQL text against the connection's Catalog, which all statements of one connection share and
 * which is locked while a statement loads tables and executes. Queries are parsed by
 * Catalog.prepareQuery, their tables loaded from the store, executed into an SQLTable and returned
 * as a result set capped at maxRows. Updates are parsed by Catalog.prepareUpdate and dispatched by
 * DML type to store-level create or drop, or to applyUpdate, which records changes in the
 * connection's UpdatedTables and commits under autocommit. execute chooses between the two paths
 * by the first keyword, and executeBatch replays queued Query objects through executeUpdate. The
 * row count from getUpdateCount lives in the catalog, so it reflects the last operation on that
 * catalog, with -1 after a query.
 */
package xdbc.jdbc.common;

import java.sql.BatchUpdateException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import xdbc.database.DefaultSQLTableAdapter;
import xdbc.database.sql.Catalog;
import xdbc.database.sql.Column;
import xdbc.database.sql.Columns;
import xdbc.database.sql.CreateTableDML;
import xdbc.database.sql.DML;
import xdbc.database.sql.DeleteDML;
import xdbc.database.sql.DropTableDML;
import xdbc.database.sql.DropTableDMLFromCache;
import xdbc.database.sql.InsertDML;
import xdbc.database.sql.InsertQueryDML;
import xdbc.database.sql.SQL;
import xdbc.database.sql.SQLTable;
import xdbc.database.sql.UpdateDML;

public class CommonStatement implements Statement {
    protected CommonConnection commonConnection;
    protected boolean isClosed=false;
    /**
     * Queued Query objects for executeBatch; they stay queued after execution until clearBatch
     * empties them.
     */
    private Vector batches = new Vector();
    /**
     * Result of the last executeQuery; it is reset at the start of each query, so after a failed
     * query getResultSet returns null.
     */
    private ResultSet resultSet =null;
    /**
     * Row cap for query results; setMaxRows keeps it within 1..1000.
     */
    private int maxRows=1000;
    
    public CommonStatement(CommonConnection connection) {
        this.commonConnection=connection;
    }
    
    public void setMaxRows(int max) throws SQLException {
        // Values outside 1..1000, including 0 and negatives, fall back to 1000; e.g.
        // setMaxRows(5000) and setMaxRows(0) both give 1000.
        if(max>0 && max<=1000)
            this.maxRows=max;
        else
            this.maxRows=1000;
    }
    
    private void ensureOpen() throws SQLException{
        // The connection is checked before the statement's own flag, so a closed connection
        // reports its message even when the statement is also closed.
        if(commonConnection.isClosed())
            throw commonConnection.commonDriver.createException(messages[25]);
        if(isClosed)
            throw commonConnection.commonDriver.createException(messages[24]);
    }
    protected Catalog getCatalog() {
        return commonConnection.catalog;
    }
    public ResultSet executeQuery(String sql) throws SQLException {
        return executeQuery(sql, null);
    }
    public ResultSet executeQuery(String sql, Hashtable params) throws SQLException {
        ensureOpen();
        // Strip a FOR UPDATE clause from the query
        Pattern p = Pattern.compile(messages[0]);
        // Matching runs on an upper-cased copy so "for update" in any letter case is found, and
        // the cut is made at the match start in the original text: "select * from t for update"
        // becomes "select * from t ".
        Matcher m = p.matcher(sql.toUpperCase());
        boolean forUpdate = m.find();
        if(forUpdate){
            // Extract only the first part of the query. 
            sql=sql.substring(0,m.start());
        }
        resultSet=null;
        commonConnection.commonDriver.writeLog(messages[1] + sql);
        SQL queryCommand = null;
        try {
            // Parsing happens before the catalog lock is taken; params is null when called through
            // executeQuery(String).
            queryCommand = Catalog.prepareQuery(sql, params);
        } catch (Exception e) {
            throw commonConnection.commonDriver.createException(messages[2] + e.getMessage() + messages[4] + sql + "'");
        }
        // Table names come from the parsed query, so loadSQLTablesFromStore brings in just those
        // tables inside the same lock in which the query then runs.
        Set tables = queryCommand.getUsedTableNames();
        synchronized (commonConnection.catalog) {
            commonConnection.loadSQLTablesFromStore(tables);
            SQLTable table = null;
            try {
					table = commonConnection.catalog.executeQuery(queryCommand);
            } catch (Exception e) {
                throw commonConnection.commonDriver.createException(messages[3] + e.getMessage() ); 
            }
            // The result is a result set, so there is no update count.
            commonConnection.catalog.setRowProcessedCount(-1);
			try {
			    // Because maxRows is always 1..1000 the first test always holds; the cap is set
			    // only when the table has more rows, e.g. 2500 rows with maxRows 1000 get
			    // setMaxRows(1000), while 300 rows are left as they are.
			    if(getMaxRows()>0 && getMaxRows()<table.getRowCount()) {
			        table.setMaxRowsType(0);
			        table.setMaxRows(getMaxRows());
			    }
				resultSet = table.getResultSet(this);
    			} 
			    catch (Exception e) {
				throw commonConnection.commonDriver.createException(messages[3] + e.getMessage());
			}
            
            return resultSet;
        }
    }
    // Drop tables listed into the tables set from the cache
    private void dropTables(Set tableNames) {
        Iterator tables = tableNames.iterator();
        while (tables.hasNext()) {
            String tableName = (String) tables.next();
            commonConnection.catalog.getTable(tableName).clear();
            try {
                commonConnection.catalog.dropTable(tableName);
            } catch (Exception e) {
                // ignore it
            }
        }
    }
    public int executeUpdate(String sql) throws SQLException {
        return executeUpdate(sql, (Hashtable) null);
    }

    /**
     * Returns the catalog's row-processed count after the command; CREATE TABLE and store DROP
     * TABLE set it to 0 first.
     */
    public int executeUpdate(String sql, Hashtable params) throws SQLException {
        ensureOpen();
        commonConnection.commonDriver.writeLog(messages[12] + sql);
        DML updateCommand = null;
        try {
            updateCommand = Catalog.prepareUpdate(sql, params);
        } catch (Exception e) {
            throw commonConnection.commonDriver.createException(messages[2] + e.getMessage() + messages[4] + sql + "'");
        }
        // A drop from the cache is handled before the read-only check and outside the catalog
        // lock, so it also works on read-only connections and always returns 0.
        if (updateCommand instanceof  DropTableDMLFromCache) {
            try {
                dropCachedTable(updateCommand);
            } catch (Exception e) {
                throw commonConnection.commonDriver.createException(messages[3] + e.getMessage());
            }
            return 0;
        }
        // Don't allow write operation in the readonly subMode
        if (commonConnection.isReadOnly())
            throw commonConnection.commonDriver.createException(messages[11]);
        // Dispatch runs under the catalog lock, so statements sharing this connection cannot
        // interleave their changes with this one.
        synchronized (commonConnection.catalog) {
            try {
                if (updateCommand instanceof  DropTableDML) {
                    dropStoreTable(updateCommand);
                } else if (updateCommand instanceof CreateTableDML) {
                    createTable(updateCommand);
                } else if (updateCommand instanceof  InsertDML ||
                      updateCommand instanceof  InsertQueryDML ||
                      updateCommand instanceof UpdateDML ||
                      updateCommand instanceof DeleteDML) {
                    applyUpdate(updateCommand);
                } else {
                    // Subclasses can override handleUnknownDml for DML types not listed here; this
                    // class rejects them.
                    handleUnknownDml(updateCommand);
                }
                
            } catch (Exception e) {
                throw commonConnection.commonDriver.createException(messages[3] + e.getMessage());
            }
            try {
				// Read while still holding the lock so another statement cannot change the count
				// in between; if reading fails the trace is printed and 0 returned.
				return commonConnection.catalog.getRowProcessedCount();
			} catch (Exception e) {
            e.printStackTrace();
			return 0;
			}
        }
    }
    private void applyUpdate(DML updateCommand) throws Exception {
        // Writes are refused only when all three hold together: no caching, not the transactional
        // submode, and metadata reporting no write support.
        if((!commonConnection.isCaching()) && (!commonConnection.isTransactSubMode()) && (!commonConnection.commonMetaData.supportsWrites()))
            throw commonConnection.commonDriver.createException(messages[6]);
        // Retrieve tables used for the update command
        Set tables = updateCommand.getUsedTableNames();
        // Load used tables
        commonConnection.loadSQLTablesFromStore(tables);
        // Prepare the capture of the table events
        UpdatedTables.TableChanges changed = null;
        SQLTable table = commonConnection.catalog.getTable(updateCommand.getPrimaryTableName());
        // Loading the used tables first is what lets getTable find the primary table; a
        // TableChanges is built on every update, but it listens to table events only when the
        // metadata tracks inserts, updates or deletes.
        changed = new UpdatedTables.TableChanges(commonConnection.getUpdatedTables(), table);
        
        if((commonConnection.commonMetaData.tracksInserts())||(commonConnection.commonMetaData.tracksUpdates())||(commonConnection.commonMetaData.tracksDeletes()))
            table.addSQLTableListener(changed);
        try {
            commonConnection.catalog.executeUpdate(updateCommand);
        } finally {
            // Detached whatever the outcome, so no listener stays on the cached table.
            table.removeSQLTableListener(changed);
        }
        // When no row was affected the method stops here: no change is recorded and no autocommit
        // commit is made.
        if( commonConnection.catalog.getRowProcessedCount() <= 0)
			return;
        if((commonConnection.commonMetaData.tracksInserts())||(commonConnection.commonMetaData.tracksUpdates())||(commonConnection.commonMetaData.tracksDeletes()))
          {
			// Record the kind of change
			if((updateCommand instanceof  InsertDML) || (updateCommand instanceof  InsertQueryDML)) {
			    changed.inserted = true;
			    // The insert count is added to rowInsertedCount rather than replacing it.
			    changed.rowInsertedCount += commonConnection.catalog.getRowProcessedCount();
			} else if (updateCommand instanceof  UpdateDML){
			    changed.updated = true;
			} else if (updateCommand instanceof  DeleteDML) {
			    changed.deleted = true;
			}
			changed.flush();
		}
       
        	// Registered under the primary table name whether or not tracking is enabled; without
        	// tracking, the change flags stay unset.
        	commonConnection.getUpdatedTables().addChangedTable(updateCommand.getPrimaryTableName(), changed);
        //the statement is run in autocommit mode
        if (commonConnection.getAutoCommit())
            commonConnection.commit();
    }
    protected void handleUnknownDml(DML updateCommand) throws Exception {
        throw commonConnection.commonDriver.createException(messages[13]);
    }
    protected void createTable(DML updateCommand) throws Exception {
        // The connection turns the parsed table name into the store's full name, and the store
        // creates the table from fields converted from the parsed columns.
        String table = commonConnection.getFullTableName(updateCommand.getPrimaryTableName());
        commonConnection.getStoreSchemaIF().createStoreTable(table, DefaultSQLTableAdapter.convertColumns2Fields(((CreateTableDML) updateCommand).getCols()),
                                    new Properties());
        commonConnection.catalog.setRowProcessedCount(0);        
    }
    protected void dropStoreTable(DML updateCommand) throws Exception {
        String table = commonConnection.getFullTableName(updateCommand.getPrimaryTableName());
        // The store table is deleted first; removing it from the catalog afterwards can fail when
        // it was never loaded, and that failure is ignored.
        commonConnection.getStoreSchemaIF().deleteStoreTable(table);
        //delete table from the cache
        try {
			commonConnection.catalog.executeUpdate(updateCommand); 
        } catch (Exception e) {
            // ignore it
        }
      commonConnection.catalog.setRowProcessedCount(0);
    }
    // Process operations of "DROP TABLE ... FROM CACHE"
    private void dropCachedTable(DML updateCommand) throws Exception {
        // A table missing from the cache raises "The table 'T' doesn't exist in the cache";
        // otherwise its rows are cleared, it is dropped from the catalog and its entry is removed
        // from the connection's changed-table list.
        SQLTable table = commonConnection.catalog.getTable(updateCommand.getPrimaryTableName());
        if(table!=null){
            table.clear();
            commonConnection.catalog.dropTable(updateCommand.getPrimaryTableName());
            commonConnection.getUpdatedTables().removeChangedTable(updateCommand.getPrimaryTableName());
        }else
            throw new SQLException(messages[23] + updateCommand.getPrimaryTableName() + messages[22]);
    }
    /**
     * Only marks this statement closed; the last result set and any queued batch entries are left
     * as they are.
     */
    public void close() throws SQLException {
        commonConnection.commonDriver.writeLog(messages[10]);
        isClosed=true;
    }
    public int getMaxFieldSize() throws SQLException {
        return 0;
    }
    public void setMaxFieldSize(int max) throws SQLException {
    }
    public int getMaxRows() throws SQLException {
        return maxRows;
    }
    public void setEscapeProcessing(boolean enable) throws SQLException {
    }

    public int getQueryTimeout() throws SQLException {
        return 0;
    }
    public void setQueryTimeout(int seconds) throws SQLException {
    }

    public void cancel() throws SQLException {
    }
    public SQLWarning getWarnings() throws SQLException {
        return null;
    }
    public void clearWarnings() throws SQLException {
    }

    public void setCursorName(String name) throws SQLException {
    }
    public boolean execute(String sql) throws SQLException {
        commonConnection.commonDriver.writeLog(messages[19] + sql);
        // Routing is by the leading keyword after trimming and upper-casing: CREATE, UPDATE,
        // DELETE, ALTER, INSERT, DROP and SAVE go to executeUpdate and return false, while
        // anything else, such as SELECT, goes to executeQuery and returns true.
        if (sql.trim().toUpperCase().startsWith(messages[16]) ||
            sql.trim().toUpperCase().startsWith(messages[21]) ||
            sql.trim().toUpperCase().startsWith(messages[18]) ||
            sql.trim().toUpperCase().startsWith(messages[15]) ||
            sql.trim().toUpperCase().startsWith(messages[14]) ||
            sql.trim().toUpperCase().startsWith(messages[17]) ||
            sql.trim().toUpperCase().startsWith(messages[20])) {
        	executeUpdate(sql);
            return false;
        } else {
            executeQuery(sql);
            return true;
        }

    }
    public ResultSet getResultSet() throws SQLException {
        return resultSet;
    }

    public int getUpdateCount() throws SQLException {
    	// Comes from the connection's shared catalog: -1 after a query or getMoreResults,
    	// otherwise the count left by the last update made through any statement of this
    	// connection.
    	return commonConnection.catalog.getRowProcessedCount(); 
    }

    public boolean getMoreResults() throws SQLException {
        // Setting -1 and returning false is the JDBC signal that no further results remain.
        commonConnection.catalog.setRowProcessedCount(-1);
        return false;
    }

    public void setFetchDirection(int direction) throws SQLException {

    }

    public int getFetchDirection() throws SQLException {
        return ResultSet.FETCH_FORWARD;
    }
    
    public void setFetchSize(int rows) throws SQLException {
    }
    public int getFetchSize() throws SQLException {
        return 0;
    }
    public int getResultSetConcurrency() throws SQLException {
        return ResultSet.CONCUR_READ_ONLY;
    }
    public int getResultSetType() throws SQLException {
        return ResultSet.TYPE_SCROLL_INSENSITIVE;
    }
    public void addBatch(String sql) throws SQLException { 
      batches.add(new Query(sql));
    }
    public void addBatch(String sql, Hashtable params) throws SQLException { 
      batches.add(new Query(sql, params));
    }
    public void clearBatch() throws SQLException { 
      batches.clear();
    }
    public int[] executeBatch() throws SQLException { 
        ensureOpen();
    	if(batches.size()==0)
    		return new int[0];
    	int result[] = new int[batches.size()]; 
    	// Autocommit is switched off for the batch only when transactions are supported,
    	// autocommit was on, and the connection is caching or not in the non-transactional
    	// submode; the same test after the loop commits once and turns autocommit back on.
    	boolean autoCommit = commonConnection.getAutoCommit();
    	boolean hasFailed = false;
    	StringBuffer queryNums = new StringBuffer();
    	String lastMessage = "";
        // Get the current auto commit mode and if it is true (default)  
        // set it into false durign the batch execution
	    if(commonConnection.getMetaData().supportsTransactions() && autoCommit && (commonConnection.isCaching || (!commonConnection.isCaching && !commonConnection.nonTransactSubMode)))
	    	commonConnection.setAutoCommit(false);
	     for(int i=0; i<batches.size();i++){ 
    		Query query = (Query)batches.get(i); 
    		String sql = query.getQueryString();
    		Hashtable params = query.getParams();
    		// Each entry starts as EXECUTE_FAILED, which stays in its slot when executeUpdate
    		// throws, and the loop goes on with the remaining entries.
    		int count = Statement.EXECUTE_FAILED;
    		try {
				count = executeUpdate (sql, params);
			} catch (SQLException e) {
				hasFailed = true;
                // Failed positions are 1-based and comma-joined, e.g. failures of the second and
                // fourth entries give "2,4"; only the last error message is kept.
                if(queryNums.length() == 0)
                	queryNums.append((i + 1) + "");
                else
                	queryNums.append("," + (i + 1));
                lastMessage = e.getMessage();
			}
    		result[i] = count; 
    	}
	    // Commit the changes
	    if(commonConnection.getMetaData().supportsTransactions() && autoCommit && (commonConnection.isCaching || (!commonConnection.isCaching && !commonConnection.nonTransactSubMode))) {
	    	// The commit runs whether or not some entries failed.
	    	commonConnection.commit();	
	    	// Reset the old auto commit mode
	    	commonConnection.setAutoCommit(true);
	    }
	    // The exception carries the per-entry counts, so callers can see which entries succeeded.
	    if(hasFailed)
	    	throw new BatchUpdateException("[" + commonConnection.commonDriver.getDriverName() + messages[7] + queryNums + messages[8] + lastMessage, result);
	    else
	    	return result;
    }
    public Connection getConnection() throws SQLException {
        return commonConnection;
    }

    // JDBC 3.0 Methods

    public boolean getMoreResults(int current) throws SQLException {
        return false;
    }
    
    public ResultSet getGeneratedKeys() throws SQLException {
        //Simply generate an empty ResultSet - the value will be always "null"
    	try {
    	    // A new one-column table named GENERATED_KEY, to which no rows are added, backs the
    	    // result; null is returned if building it fails.
    	    Columns cols = new Columns();
    	    cols.add(new Column(messages[9]));
            SQLTable table = new SQLTable(cols);
            return table.getResultSet();
        } catch (Exception e) {
            return null;
        }
    }
    
    /**
     * The key and column arguments of these overloads are ignored, so each behaves like its plain
     * counterpart.
     */
    public int executeUpdate(String sql, int autoGeneratedKeys) throws SQLException {
        return executeUpdate(sql);
    }

    public int executeUpdate(String sql, int columnIndexes[]) throws SQLException {
        return executeUpdate(sql);
    }

    public int executeUpdate(String sql, String columnNames[]) throws SQLException {
        return executeUpdate(sql);
    }

    public boolean execute(String sql, int autoGeneratedKeys) throws SQLException {
        return execute(sql);
    }

    public boolean execute(String sql, int columnIndexes[]) throws SQLException {
        return execute(sql);
    }

    public boolean execute(String sql, String columnNames[]) throws SQLException {
        return execute(sql);
    }

    public int getResultSetHoldability() throws SQLException {
        return ResultSet.HOLD_CURSORS_OVER_COMMIT;
    }
    /**
     * Texts and keywords used by index above: 0 is the FOR UPDATE pattern, and 14 to 18, 20 and 21
     * are the keywords that execute() routes to executeUpdate.
     */
    private static String messages[] = new String[] {
                                        "FOR[ \\s]+UPDATE", // 0
                                        "Connection -> Statement -> executeQuery() - sql= ", // 1
                                        "Can't parse SQL query: ", // 2
                                        "Error executing sql: ", // 3 
                                        ". SQL query was: '", // 4 
                                        "The trial version of the driver allows executing not more than 50 queries at once. For more information about purchasing please visit http://www.vendor.example/order.htm", // 5 
                                        "This submode of the driver doesn't support write operations", // 6
                                        "] Execution of query(ies) ", // 7
                                        " is failed. Last error is ", // 8
                                        "GENERATED_KEY", // 9
                                        "Connection -> Statement -> close()", // 10
                                        "The driver is read-only!", // 11
                                        "Connection -> Statement -> executeUpdate(): sql= ", // 12
                                        "Unknown DML command!", // 13
                                        "INSERT", // 14
                                        "ALTER", // 15
                                        "CREATE", // 16
                                        "DROP", // 17
                                        "DELETE", // 18
                                        "Connection -> Statement -> execute(): sql= ", // 19
                                        "SAVE", // 20
                                        "UPDATE", // 21
                                        "' doesn't exist in the cache", // 22
                                        "The table '", // 23
                                        "The statement is already closed", // 24
                                        "The connection is already closed" // 25
    };
    
	public boolean isPoolable() throws SQLException {
		return false;
	}
	public void setPoolable(boolean poolable) throws SQLException {
    }	
	public boolean isClosed() throws SQLException {
		return isClosed;
	}
	private boolean closeOnCompletion = false;
	public void closeOnCompletion() throws SQLException {
		closeOnCompletion = true;
	}
	public boolean isCloseOnCompletion() throws SQLException {
		return closeOnCompletion;
	}
	public <T> T unwrap(Class<T> iface) throws SQLException {
		// Only this statement itself can be unwrapped; any other interface raises an SQLException.
		if (iface.isInstance(this))
			return iface.cast(this);
		throw commonConnection.commonDriver.createException("Not a wrapper for " + iface.getName());
	}
	public boolean isWrapperFor(Class<?> iface) throws SQLException {
		return iface.isInstance(this);
	}
}
