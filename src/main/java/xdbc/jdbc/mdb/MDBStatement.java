/*
 * Runs SQL through the in-memory catalog held by the owning MDBConnection and exposes it through
 * the JDBC Statement interface. Queries are parsed by Catalog.prepareQuery, their tables
 * registered with the connection, run while holding the catalog's lock, capped to the row limit
 * and wrapped as a ResultSet. Updates are parsed by Catalog.prepareUpdate and dispatched on the
 * DML subtype: a cache-only drop, a store-level drop or create, or a row-changing statement whose
 * changes are recorded in the connection's updated-tables list and committed at once under
 * auto-commit. The catalog's row-processed count is shared state: each path sets it, and runUpdate
 * and getUpdateCount read it back. execute routes on the leading keyword, and executeBatch sends
 * queued Query objects through runUpdate, turning auto-commit off around the whole batch.
 */
package xdbc.jdbc.mdb;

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
import xdbc.jdbc.common.Query;
import xdbc.jdbc.common.UpdatedTables;

public class MDBStatement implements Statement{

  protected MDBConnection mdbConnection;

  protected boolean isClosed = false;

  /**
   * Queued Query objects from addBatch and addParameterizedBatch, run in insertion order by
   * executeBatch; executeBatch does not empty it, only clearBatch does.
   */
  private Vector batch = new Vector();

  /**
   * Result of the latest runQuery; it is reset to null before parsing, so a query that fails
   * leaves null here.
   */
  private ResultSet resultSet = null;

  /**
   * Row cap applied to query results; setMaxRows keeps it within 1..1000.
   */
  private int maxRows = 1000;  

  private boolean poolable = false;

  private boolean closeOnCompletion = false;

  public MDBStatement(MDBConnection aMDBConnection) {
    mdbConnection = aMDBConnection;
  }

  /**
   * Any value outside 1..1000 falls back to 1000, so 0, the usual JDBC "no limit", still yields
   * 1000, and 5000 also becomes 1000.
   */
  public void setMaxRows(int rows) throws SQLException {
	  if (rows > 0 && rows <= 1000) {
		  maxRows = rows;
	  } else {
		  maxRows = 1000;
	  }
  }

  /**
   * The connection is checked first, so when both are closed the caller sees the connection
   * message.
   */
  private void checkNotClosed() throws SQLException {
    if (mdbConnection.isClosed()) {
      throw mdbConnection.commonDriver.createException("The connection is already closed");
    }
    if (isClosed) {
      throw mdbConnection.commonDriver.createException("The statement is already closed");
    }
  }

  protected Catalog getCatalog() {
    return mdbConnection.catalog;
  }

  public ResultSet executeQuery(String sql) throws SQLException {
    return runQuery(sql, null);
  }

  /**
   * Execute sql select query. A trailing FOR UPDATE clause is cut off.
   *
   * @param sql java.lang.String
   * @return java.sql.ResultSet
   * @exception java.sql.SQLException The exception description.
   */
  public ResultSet runQuery(String sql, Hashtable params) throws SQLException {
    checkNotClosed();

    // Matches FOR, one or more whitespace characters, then UPDATE, in the upper-cased copy; the
    // first match cuts the query, so "select * from t for update" becomes "select * from t ".
    Pattern pattern = Pattern.compile("FOR[ \\s]+UPDATE");
    Matcher matcher = pattern.matcher(sql.toUpperCase());
    boolean forUpdate = matcher.find();

    if (forUpdate) {
      // The match offset comes from the upper-cased copy but is applied to the original text, so
      // the original casing is kept for parsing.
      sql = sql.substring(0, matcher.start());
    }

    resultSet = null;
    mdbConnection.commonDriver.writeLog("Connection -> Statement -> executeQuery() - sql= " + sql);

    SQL parsed = null;

    try {
      parsed = Catalog.prepareQuery(sql, params);
    } catch (Exception e) {
      throw mdbConnection.commonDriver.createException("Can't parse SQL query: " + e.getMessage() +
          ". SQL query was: '" + sql + "'");
    }

    // Register used tables
    Set usedTables = parsed.getUsedTableNames();

    Catalog catalog = mdbConnection.catalog;
    // Registration, execution, the count reset and result set creation all happen under the
    // catalog's lock, so other statements sharing this catalog cannot interleave between them.
    synchronized (catalog) {

      mdbConnection.registerTables(usedTables);

      SQLTable sqltable = null;

      try {
        sqltable = mdbConnection.catalog.executeQuery(parsed);
      } catch (Exception e) {
        throw mdbConnection.commonDriver.createException("Error executing sql: " + e.getMessage());
      }
      // The result is a result set, so there is no update count.
      mdbConnection.catalog.setRowProcessedCount(-1);

      try {
        // The cap is set only when the table holds more rows than the limit; for example, with the
        // default 1000 and 2500 rows, the table is told to expose 1000.
        if (getMaxRows() > 0  && getMaxRows() < sqltable.getRowCount() ) {
          sqltable.setMaxRowsType(0);
          sqltable.setMaxRows(getMaxRows());
        }
        resultSet = sqltable.getResultSet(this);
        return resultSet;
      } catch (Exception e) {
        throw mdbConnection.commonDriver.createException("Error executing sql: " + e.getMessage());
      }
    }
  }

  /**
   * Clears each named table's contents before dropping it from the catalog; a failing drop is
   * swallowed, so the loop goes on with the remaining names.
   */
  private void dropTablesByName(Set aTableNames) {
    Iterator iterator = aTableNames.iterator();
    while (iterator.hasNext()) {
      String tableName = (String) iterator.next();
      mdbConnection.catalog.getTable(tableName).clear();
      try {
        mdbConnection.catalog.dropTable(tableName);
      } catch (Exception ex) {
      }
    }
  }

  public int executeUpdate(String sql) throws SQLException {
    return runUpdate(sql,null);
  }

  /**
   * Execute DML/DDL query. Supported commands:
   * DropTableDMLFromCache, DropTableDML, CreateTableDML,
   * InsertDML, InsertQueryDML, UpdateDML and DeleteDML.
   *
   * @param sql the sql Syntax query for DMLs/DDLs query
   * @return int number of rows were deleted/created/updated/inserted
   * @exception java.sql.SQLException
   */
  public int runUpdate(String sql, Hashtable params) throws SQLException {
    checkNotClosed();
    mdbConnection.commonDriver.writeLog("Connection -> Statement -> executeUpdate(): sql= " + sql);

    DML dml = null;

    try {
      dml = Catalog.prepareUpdate(sql, params);
    } catch (Exception e) {
      throw mdbConnection.commonDriver.createException("Can't parse SQL query: " + e.getMessage() +
          ". SQL query was: '" + sql + "'");
    }

    // A cache-only drop is handled before the read-only check and without taking the catalog lock,
    // so it works on a read-only connection and reports 0 rows.
    try {
      if (dml instanceof DropTableDMLFromCache) {
        dropCachedTable(dml);
        return 0;
      }
    } catch (Exception e) {
      throw mdbConnection.commonDriver.createException("Error executing sql: " + e.getMessage());
    }

    // Parsing happens before this check, so malformed SQL on a read-only connection reports the
    // parse error rather than the read-only one.
    if (mdbConnection.isReadOnly()) {
      throw mdbConnection.commonDriver.createException("The driver is read-only!");
    }

    Catalog catalog = mdbConnection.catalog;
    synchronized (catalog) {

      try {
        // Handle DropTableDML
        if (dml instanceof DropTableDML) {
          dropTableFromStore(dml);

          // Handle CreateTableDML
        } else if (dml instanceof CreateTableDML) {
          createTableFromDml(dml);

          // Handle InsertDML, InsertQueryDML, UpdateDML, DeleteDML
        } else if ( (dml instanceof InsertDML) ||
            (dml instanceof InsertQueryDML) ||
            (dml instanceof UpdateDML) ||
            (dml instanceof DeleteDML)) {

          executeDmlWithTracking(dml);

        } else {
          reportUnknownDml(dml);
        }
      } catch (Exception e) {
          throw mdbConnection.commonDriver.createException("Error executing sql: " + e.getMessage());
      }
      // The count returned is whatever the chosen branch left in the catalog; both DDL branches
      // set it to 0.
      try {
        return mdbConnection.catalog.getRowProcessedCount();
      } catch (Exception ex) {
    	  try {
			throw ex;
		} catch (Exception e) {
			e.printStackTrace();
		}
      }
      
    }
    
    // Reached only when reading the count throws; the exception is printed and 0 is reported
    // instead.
    return 0;
  }

  /**
   * Runs an INSERT, INSERT-from-query, UPDATE or DELETE while a TableChanges listener watches the
   * primary table, then marks the change kind, flushes it and files it with the connection under
   * the table name. UPDATE is refused when the connection neither caches nor supports
   * transactions.
   */
  private void executeDmlWithTracking(DML dml) throws Exception {

    if (!mdbConnection.isCaching() && !mdbConnection.isSupportTransaction() && (dml instanceof UpdateDML)) {
      throw mdbConnection.commonDriver.createException("This submode of the driver doesn't support UPDATE operations. Use " +
          "nonTransactSubMode = false");
    }

    // register table
    Set usedTables = dml.getUsedTableNames();
    mdbConnection.registerTables(usedTables);

    UpdatedTables.TableChanges tableChanges = null;

    // store changes in memory. Could be committed to the store
    SQLTable sqltable = mdbConnection.catalog.getTable(dml.getPrimaryTableName());
    tableChanges = new UpdatedTables.TableChanges(mdbConnection.getUpdatedTables(), sqltable);
    // The listener is attached only for the duration of the catalog update and is removed in the
    // finally block, so a failing statement does not leave it attached to the table.
    sqltable.addSQLTableListener(tableChanges);

    try {
      mdbConnection.catalog.executeUpdate(dml);
    } finally {
      sqltable.removeSQLTableListener(tableChanges);
    }

    // When no rows were touched, nothing is flagged or filed and no auto-commit happens.
    if (mdbConnection.catalog.getRowProcessedCount() <= 0) {
      return;
    }    
    
    if ( (dml instanceof InsertDML) || (dml instanceof InsertQueryDML)) {
      tableChanges.inserted = true;
      // Inserted rows add to the running count held on this TableChanges, taken from the catalog's
      // count for this statement.
      tableChanges.rowInsertedCount += mdbConnection.catalog.getRowProcessedCount();
    } else if (dml instanceof UpdateDML) {
      tableChanges.updated = true;
    } else if (dml instanceof DeleteDML) {
      tableChanges.deleted = true;
    }

    tableChanges.flush();

    mdbConnection.getUpdatedTables().addChangedTable(dml.getPrimaryTableName(), tableChanges);

    // Under auto-commit each successful data change is committed right away; otherwise it waits in
    // the connection's updated tables for an explicit commit.
    if (mdbConnection.getAutoCommit()) {
      mdbConnection.commit();
    }
    
  }

  protected void reportUnknownDml(DML dml) throws Exception {
    throw mdbConnection.commonDriver.createException("Unknown DML command!");
  }

  // DDL support
  protected void createTableFromDml(DML dml) throws Exception {
    // Maps the catalog table name to its store name, converts the parsed column definitions into
    // store fields and creates the store table with empty properties; the catalog itself is not
    // updated here.
    String storeName = mdbConnection.resolveTableName(dml.getPrimaryTableName());

    mdbConnection.getStoreSchemaIF().createStoreTable(storeName,
        DefaultSQLTableAdapter.convertColumns2Fields(((CreateTableDML) dml).getCols()),
        new Properties());
    mdbConnection.catalog.setRowProcessedCount(0);
  }

  /**
   * The store table is deleted first; removing it from the catalog afterwards may fail, for
   * example when it was never loaded, and that failure is ignored.
   */
  protected void dropTableFromStore(DML dml) throws Exception {
    String storeName = mdbConnection.resolveTableName(dml.getPrimaryTableName());
    mdbConnection.getStoreSchemaIF().deleteStoreTable(storeName);

    try {
      mdbConnection.catalog.executeUpdate(dml);
    } catch (Exception ex) {
    }

    mdbConnection.catalog.setRowProcessedCount(0);
  }

  /**
   * Only drop table from cache
   * @param dml DropTableDMLFromCache
   */
  private void dropCachedTable(DML dml) throws Exception {
    SQLTable sqltable = mdbConnection.catalog.getTable(dml.getPrimaryTableName());
    if (sqltable != null) {
      sqltable.clear();
      mdbConnection.catalog.dropTable(dml.getPrimaryTableName());
      mdbConnection.getUpdatedTables().removeChangedTable(dml.getPrimaryTableName());
    } else {
      throw new SQLException("The table '" + dml.getPrimaryTableName() +
          "' doesn't exist in the cache");
    }
  }

  /**
   * Close the statement
   *
   * @exception java.sql.SQLException The exception description.
   */
  public void close() throws SQLException {
    // Only sets the flag; the last result set and any queued batch are left as they are, and later
    // execute calls fail through checkNotClosed.
    mdbConnection.commonDriver.writeLog("Connection -> Statement -> close()");
    isClosed = true;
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

  /**
   * Any text whose trimmed, upper-cased form starts with one of these keywords is an update and
   * returns false; everything else, SELECT included, goes to executeQuery and returns true. The
   * update count is then read through getUpdateCount.
   */
  public boolean execute(String sql) throws SQLException {
    mdbConnection.commonDriver.writeLog("Connection -> Statement -> execute(): sql= " + sql);

    if (sql.trim().toUpperCase().startsWith("CREATE") ||
    		sql.trim().toUpperCase().startsWith("UPDATE") || 
    		sql.trim().toUpperCase().startsWith("DELETE") || 
    		sql.trim().toUpperCase().startsWith("ALTER") || 
    		sql.trim().toUpperCase().startsWith("INSERT") ||
    		sql.trim().toUpperCase().startsWith("DROP") ||
    		sql.trim().toUpperCase().startsWith("SAVE")) {
      this.executeUpdate(sql);
      return false;
    } else {
      this.executeQuery(sql);
      return true;
    }
  }

  public ResultSet getResultSet() throws SQLException {
    return resultSet;
  }

  /**
   * Reads the shared catalog count, so after a query or getMoreResults it is -1, the JDBC signal
   * that no update count is pending.
   */
  public int getUpdateCount() throws SQLException {
    return mdbConnection.catalog.getRowProcessedCount();
  }

  /**
   * Setting -1 lets a caller looping over getMoreResults and getUpdateCount see that there are no
   * further results.
   */
  public boolean getMoreResults() throws SQLException {
    mdbConnection.catalog.setRowProcessedCount(-1);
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
    batch.add(new xdbc.jdbc.common.Query(sql));
  }

  public void addParameterizedBatch(String sql, Hashtable params) throws SQLException {
    batch.add(new xdbc.jdbc.common.Query(sql, params));
  }

  public void clearBatch() throws SQLException {
    batch.clear();
  }

  public int[] executeBatch() throws SQLException {

    checkNotClosed();
    if (batch.size() == 0) {
      return new int[] {};
    }

    int[] counts = new int[batch.size()];
    //Save source autocommit status
    boolean isAutoCommit = mdbConnection.getAutoCommit();

    boolean errorFlag = false;
    StringBuffer failedQueries = new StringBuffer();
    String errorMsg = "";

    // Auto-commit is switched off only when transactions are supported, auto-commit was on, and
    // the connection is caching or not in nonTransactSubMode; the same test guards the commit
    // below.
    if (mdbConnection.getMetaData().supportsTransactions() && isAutoCommit) {
      if ( (mdbConnection.caching) || (!mdbConnection.caching && !mdbConnection.nonTransactSubMode)) {
        mdbConnection.setAutoCommit(false);
      }
    }

    for (int i = 0; i < batch.size(); i++) {
      Query query = (Query) batch.get(i);
      String sql = query.getQueryString();
      Hashtable queryParam = query.getParams();

      // A failed entry keeps EXECUTE_FAILED and the loop continues; for three queries where the
      // second fails, counts is [n1, EXECUTE_FAILED, n3] and failedQueries is "2".
      int count = Statement.EXECUTE_FAILED;
      try {
        count = this.runUpdate(sql,queryParam);
      } catch (SQLException ex) {
        errorFlag = true;
        if (failedQueries.length() == 0) {
          failedQueries.append("" + (i + 1));
        } else {
          failedQueries.append("," + (i + 1));
        }
        errorMsg = ex.getMessage();
      }

      counts[i] = count;
    }

    if (mdbConnection.getMetaData().supportsTransactions() && isAutoCommit) {
      if ( (mdbConnection.caching) || (!mdbConnection.caching && !mdbConnection.nonTransactSubMode)) {
        // The commit covers every entry that succeeded, even when others failed, and auto-commit
        // is restored afterwards.
        mdbConnection.commit();
        mdbConnection.setAutoCommit(isAutoCommit);
      }
    }

    if (errorFlag) {
      // The message lists the 1-based positions of every failed entry, but only the last error
      // text; the partial counts array goes with the exception.
      throw new BatchUpdateException("[" + mdbConnection.commonDriver.getDriverName() + "] Execution of query(ies) " +
                                     failedQueries + " is failed. Last error is " +
                                     errorMsg,
                                     counts);
    }

    return counts;
  }

  public Connection getConnection() throws SQLException {
    return mdbConnection;
  }

  public boolean getMoreResults(int current) throws SQLException {
    return false;
  }

  /**
   * Builds a fresh table with a single GENERATED_KEY column and nothing added to it, and returns
   * its result set, or null when that construction throws.
   */
  public ResultSet getGeneratedKeys() throws SQLException {
    try {

      Columns cols = new Columns();
      cols.add(new Column("GENERATED_KEY"));

      SQLTable table = new SQLTable(cols);

      return table.getResultSet();

    } catch (Exception ex) {
    }

    return null;
  }

  /**
   * The key-generation argument is ignored; this behaves exactly like executeUpdate(sql), as do
   * the other overloads below.
   */
  public int executeUpdate(String sql, int autoGeneratedKeys) throws SQLException {
    return executeUpdate(sql);
  }

  public int executeUpdate(String sql, int[] columnIndexes) throws SQLException {
    return executeUpdate(sql);
  }

  public int executeUpdate(String sql, String[] columnNames) throws SQLException {
    return executeUpdate(sql);
  }

  public boolean execute(String sql, int autoGeneratedKeys) throws SQLException {
    return execute(sql);
  }

  public boolean execute(String sql, int[] columnIndexes) throws SQLException {
    return execute(sql);
  }

  public boolean execute(String sql, String[] columnNames) throws SQLException {
    return execute(sql);
  }

  public int getResultSetHoldability() throws SQLException {
    return ResultSet.HOLD_CURSORS_OVER_COMMIT;
  }

  public boolean isPoolable() throws SQLException {
    return poolable;
  }

  public void setPoolable(boolean poolable) throws SQLException {
    this.poolable = poolable;
  }

  public boolean isClosed() throws SQLException {
    return isClosed;
  }

  public void closeOnCompletion() throws SQLException {
    closeOnCompletion = true;
  }

  public boolean isCloseOnCompletion() throws SQLException {
    return closeOnCompletion;
  }

  /**
   * Only this statement itself can be unwrapped; any interface it does not implement gives a
   * driver exception.
   */
  public <T> T unwrap(Class<T> iface) throws SQLException {
    if (iface.isInstance(this))
      return iface.cast(this);
    throw mdbConnection.commonDriver.createException("Not a wrapper for " + iface.getName());
  }

  public boolean isWrapperFor(Class<?> iface) throws SQLException {
    return iface.isInstance(this);
  }
}
