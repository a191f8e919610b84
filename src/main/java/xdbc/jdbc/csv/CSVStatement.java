/*
 * Implements a JDBC Statement over the CSV catalog held by the connection. Queries are parsed by
 * Catalog.prepareQuery, their tables registered with the connection, and run under a lock on the
 * connection's catalog, with the result cut to maxRows. Updates are parsed into DML objects and
 * routed by type to drop, index, create or row-changing handlers. Row-changing updates collect
 * their effects through a TableChanges listener, which is then flushed, registered with the
 * connection's UpdatedTables and committed under auto-commit. Update counts are read from the
 * catalog's row-processed counter rather than stored here, and batches replay queued Query objects
 * through executeUpdate with auto-commit suspended.
 */
package xdbc.jdbc.csv;

import java.sql.BatchUpdateException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;

import xdbc.database.DefaultSQLTableAdapter;
import xdbc.database.StoreFieldIF;
import xdbc.database.sql.Catalog;
import xdbc.database.sql.Column;
import xdbc.database.sql.Columns;
import xdbc.database.sql.CreateHashIndexDML;
import xdbc.database.sql.CreateTableDML;
import xdbc.database.sql.DML;
import xdbc.database.sql.DeleteDML;
import xdbc.database.sql.DropHashIndexDML;
import xdbc.database.sql.DropTableDML;
import xdbc.database.sql.DropTableDMLFromCache;
import xdbc.database.sql.InsertDML;
import xdbc.database.sql.InsertQueryDML;
import xdbc.database.sql.SQL;
import xdbc.database.sql.SQLTable;
import xdbc.database.sql.UpdateDML;
import xdbc.jdbc.common.Query;
import xdbc.jdbc.common.UpdatedTables;

class CSVStatement implements Statement {

    private CSVConnection csvConnection;
    /**
     * Holds Query objects from addBatch in insertion order; executeBatch replays them but does not
     * empty the list, so only clearBatch does.
     */
    private Vector batches = new Vector();
    /**
     * Last result from executeQuery, returned by getResultSet; reset to null at the start of each
     * query so a failed query leaves no stale result.
     */
    private ResultSet resultSet = null;
    /**
     * Set only by close(); checkOpen rejects executions afterwards, but setters and addBatch do
     * not consult it.
     */
    private boolean closed = false;
    private boolean poolable = false;
    private boolean closeOnCompletion = false;
    /**
     * Always kept between 1 and 1000, because setMaxRows maps every out-of-range value to 1000.
     */
    private int maxRows = 1000;

    /**
     * Log and error texts referenced by index throughout the class, so inserting or reordering
     * entries changes which text each call site uses.
     */
    private static String[] messages = {
        /* 0*/ "[XdbcCSV] This submode of the driver (property 'ReadOnlySubMode' = true) doesn't support UPDATE and DELETE operations",
        /* 1*/ "' doesn't support writing operations",
        /* 2*/ "Directory '",
        /* 3*/ ". SQL query was: '",
        /* 4*/ "[XdbcCSV Driver] Can't parse SQL query: ",
        /* 5*/ "[XdbcCSV Driver] Error executing sql: ",
        /* 6*/ "XdbcCSV Driver -> Connection -> Statement -> executeUpdate(): sql= ",
        /* 7*/ "[XdbcCSV] Unknown DML command!",
        /* 8*/ "The trial version of the XdbcCSV driver allows executing not more than 50 queries at once. For more information about purchasing please visit http://www.vendor.example/order.htm#XdbcCSV",
        /* 9*/ "is failed. Last error is ",
        /*10*/ "[XdbcCSV Driver] Execution of query(ies) ",
        /*11*/ "' doesn't exist in the cache",
        /*12*/ "The table '",
        /*13*/ "GENERATED_KEY",
        /*14*/ "XdbcCSV Driver -> Connection -> Statement -> close()",
        /*15*/ "XdbcCSV Driver -> Connection -> Statement -> executeQuery() - sql= ",
        /*16*/ "UPDATE",
        /*17*/ "DELETE",
        /*18*/ "INSERT",
        /*19*/ "XdbcCSV Driver -> Connection -> Statement -> execute(): sql= ",
        /*20*/ "DROP",
        /*21*/ "CREATE",
        /*22*/ "ALTER",
        /*23*/ "[XdbcCSV Driver] The connection is already closed",
        /*24*/ "[XdbcCSV Driver] The statement is already closed",
        /*25*/ "XdbcCSV Driver -> Connection -> Statement: connection= "
    };

    //------------------------------------------------------------------------------

    protected CSVStatement(CSVConnection csvConnection) {
        super();
        // DriverManager.println writes only when a log writer has been set, so this tracing is
        // silent by default.
        DriverManager.println(messages[25] + csvConnection);
        this.csvConnection = csvConnection;
    }

    //------------------------------------------------------------------------------

    private void checkOpen() throws SQLException {
        // The connection is checked first, so a closed connection is reported even when the
        // statement is also closed.
        if ( csvConnection.isClosed() )  throw new SQLException(messages[23]);
        if (closed)  throw new SQLException(messages[24]);
    }

    //------------------------------------------------------------------------------

    public void setMaxFieldSize(int max) throws SQLException {
        // Writes to the connection's store schema, so the limit affects every statement of this
        // connection; in caching mode the value is ignored and getMaxFieldSize reports 0.
        if (!csvConnection.caching) {
            csvConnection.csvStoreSchema.maxStringSize = max;
        }
    }

    //------------------------------------------------------------------------------

    public void setMaxRows(int max) throws SQLException {
        // Zero, which JDBC uses for "no limit", is not honoured: setMaxRows(0) and
        // setMaxRows(5000) both yield 1000, while setMaxRows(500) keeps 500.
        if ( max >0 && max <= 1000 ) {
            maxRows = max;
        } else {
            maxRows = 1000;
        }
    }

    //------------------------------------------------------------------------------

    public void setEscapeProcessing(boolean enable) throws SQLException {
    }

    //------------------------------------------------------------------------------

    public void setQueryTimeout(int seconds) throws SQLException {
    }

    //------------------------------------------------------------------------------

    public void setCursorName(String name) throws SQLException {
    }

    //------------------------------------------------------------------------------

    public void setFetchDirection(int direction) throws SQLException {
    }

    //------------------------------------------------------------------------------

    public void setFetchSize(int rows) throws SQLException {
    }

    //------------------------------------------------------------------------------

    public int getMaxFieldSize() throws SQLException {
        if (!csvConnection.caching) {
            return csvConnection.csvStoreSchema.maxStringSize;
        } else {
            return 0;
        }
    }

    //------------------------------------------------------------------------------

    public int getMaxRows() throws SQLException {
        return maxRows;
    }

    //------------------------------------------------------------------------------

    public int getQueryTimeout() throws SQLException {
        return 0;
    }

    //------------------------------------------------------------------------------

    public SQLWarning getWarnings() throws SQLException {
        return null;
    }

    //------------------------------------------------------------------------------

    public ResultSet getResultSet() throws SQLException {
        return resultSet;
    }

    //------------------------------------------------------------------------------

    public int getUpdateCount() throws SQLException {
        // The counter is shared through the catalog; executeQuery and getMoreResults set it to -1,
        // and update handlers leave the processed-row count in it.
        return csvConnection.catalog.getRowProcessedCount();
    }

    //------------------------------------------------------------------------------

    public boolean getMoreResults() throws SQLException {
        // Setting -1 makes a following getUpdateCount report no more results, which ends the usual
        // getMoreResults/getUpdateCount loop.
        csvConnection.catalog.setRowProcessedCount(-1);
        return false;
    }

    //------------------------------------------------------------------------------

    public int getFetchDirection() throws SQLException {
        return ResultSet.FETCH_FORWARD;
    }

    //------------------------------------------------------------------------------

    public int getFetchSize() throws SQLException {
        return 0;
    }

    //------------------------------------------------------------------------------

    public int getResultSetConcurrency() throws SQLException {
        return java.sql.ResultSet.CONCUR_READ_ONLY;
    }

    //------------------------------------------------------------------------------

    public int getResultSetType() throws SQLException {
        return java.sql.ResultSet.TYPE_SCROLL_INSENSITIVE;
    }

    //------------------------------------------------------------------------------

    public Connection getConnection() throws SQLException {
        return csvConnection;
    }


    //------------------------------------------------------------------------------

    public ResultSet executeQuery(String sql) throws SQLException {
        // Runs the query without a parameter table.
        return executeQuery(sql, null);
    }

    //------------------------------------------------------------------------------

    public ResultSet executeQuery(String sql, Hashtable params) throws SQLException {

        checkOpen();
        resultSet = null;

        DriverManager.println(messages[15] + sql);

        SQL sqlObject = null;
        try {
            // Parse failures are rewrapped as SQLException carrying both the parser message and
            // the original SQL text.
            sqlObject = Catalog.prepareQuery(sql, params);
        } catch (Exception x) {
            throw new SQLException(messages[4] + x.getMessage() + messages[3] + sql + "'");
        }

        // Table names are collected before taking the catalog lock, so only registration and
        // execution run while holding it.
        Set usedTableNames = sqlObject.getUsedTableNames();

        // Serializes table registration, execution and row limiting against other statements that
        // share this connection's catalog.
        synchronized (csvConnection.catalog) {
            csvConnection.registerTables(usedTableNames);
            SQLTable sqlTable = null;

            try {
                sqlTable = csvConnection.catalog.executeQuery(sqlObject);
            } catch (Exception x) {
                throw new SQLException(messages[5] + x.getMessage());
            }
            // The result is a result set, so there is no update count.
            csvConnection.catalog.setRowProcessedCount(-1);

            // getMaxRows() is always positive, so truncation depends only on the row count: with
            // maxRows 1000, a 2500-row result is limited to 1000 rows, while an 800-row result is
            // left as is.
            if ( getMaxRows()>0 && getMaxRows() < sqlTable.getRowCount() ) {
                sqlTable.setMaxRowsType( 0 );
                sqlTable.setMaxRows( getMaxRows() );
            }

            // The result set is built for this statement.
            resultSet = sqlTable.getResultSet(this);
        }
        return resultSet;
    }

    //------------------------------------------------------------------------------

    private void dropTables(Set tableNames) {
        // Clears each named table's rows and then drops it from the catalog; drop failures are
        // swallowed so the remaining names are still processed.
        Iterator allTablesIterator = tableNames.iterator();
        while (allTablesIterator.hasNext()) {
            String tableName = (String) allTablesIterator.next();
            csvConnection.catalog.getTable(tableName).clear();
            try {
                csvConnection.catalog.dropTable(tableName);
            } catch (Exception x) {
            }
        }
    }

    //------------------------------------------------------------------------------

    public int executeUpdate(String sql) throws SQLException {
        // The cast picks the Hashtable overload, since a bare null would be ambiguous among the
        // Hashtable, int[] and String[] variants.
        return executeUpdate(sql, (Hashtable)null);
    }

    //------------------------------------------------------------------------------

    public int executeUpdate(String sql, Hashtable params) throws SQLException {

        checkOpen();
        DriverManager.println(messages[6] + sql);

        DML dml = null;
        try {
            dml = Catalog.prepareUpdate(sql, params);
        } catch (Exception x) {
            throw new SQLException(messages[4] + x.getMessage() + messages[3] + sql + "'");
        }

        // Dropping a table from the cache is handled before the read-only directory check, so it
        // works on read-only directories, and it returns 0 rather than the catalog counter.
        if (dml instanceof DropTableDMLFromCache) {
            try {
                dropCachedTable(dml);
            } catch (Exception x) {
                throw new SQLException(messages[5] + x.getMessage());
            }

            return 0;
        } else if (csvConnection.csvStoreSchema.csvDir.isReadOnly()) {
            // Every other DML is refused on a read-only directory before the catalog lock is
            // taken.
            throw new SQLException(messages[2] + csvConnection.csvStoreSchema.csvDir.getPath() + messages[1]);
        }

        synchronized (csvConnection.catalog) {

            try {
                // Schema operations are matched first; any DML not matched here is treated as a
                // row change and goes through applyUpdate.
                if (dml instanceof DropTableDML) {
                    dropStoreTable(dml);

                } else if (dml instanceof DropHashIndexDML) {
                    dropHashIndex(dml);

                } else if (dml instanceof CreateTableDML) {
                    create(dml);

                } else if (dml instanceof CreateHashIndexDML) {
                    createHashIndex(dml);

                } else {

                    // The read-only submode only blocks UPDATE and DELETE, and only when not
                    // caching; inserts and schema changes still pass.
                    if (!csvConnection.caching) {
                        // Check the read only sub mode
                        if (csvConnection.csvStoreSchema.readOnlySubMode && (dml instanceof UpdateDML || dml instanceof DeleteDML)) {
                            // Thrown inside the try, so the catch below rewraps it with the
                            // execution-error prefix.
                            throw new SQLException(messages[0]);
                        }
                    }

                    applyUpdate(dml);
                }

            } catch (Exception x) {
                throw new SQLException(messages[5] + x.getMessage());
            }

            // Each handler leaves the count in the catalog counter; create and drop set it to 0.
            return csvConnection.catalog.getRowProcessedCount();
        }
    }

    //------------------------------------------------------------------------------

    private void applyUpdate(DML dml) throws Exception {

        // Tables are registered before the primary table is looked up in the catalog.
        Set usedTableNames = dml.getUsedTableNames();
        csvConnection.registerTables(usedTableNames);

        SQLTable table = csvConnection.catalog.getTable(dml.getPrimaryTableName());

        // The TableChanges listener is attached only while the catalog runs the DML, so it records
        // only this statement's changes to the primary table.
        UpdatedTables.TableChanges tableChanges = new UpdatedTables.TableChanges(csvConnection.getUpdatedTables(), table);
        table.addSQLTableListener(tableChanges);

        try {
            csvConnection.catalog.executeUpdate(dml);
        } finally {
            // Detached whatever the outcome, so no listener stays on the cached table.
            table.removeSQLTableListener(tableChanges);
        }
        // With no rows affected, for example an UPDATE matching nothing, no changes are registered
        // and nothing is committed.
        if (csvConnection.catalog.getRowProcessedCount() <= 0) {
            return;
        }

        // Plain inserts and INSERT ... SELECT both mark the table as inserted and add the
        // processed row count.
        if (dml instanceof InsertDML || dml instanceof InsertQueryDML) {
            tableChanges.inserted = true;
            tableChanges.rowInsertedCount += csvConnection.catalog.getRowProcessedCount();
        } else if (dml instanceof UpdateDML) {
            tableChanges.updated = true;
        } else if (dml instanceof DeleteDML) {
            tableChanges.deleted = true;
        } else {
            // Reached only after the catalog has already executed the DML; the changes are then
            // neither flushed nor registered.
            throw new SQLException(messages[7]);
        }

        // Flushed before the changes are registered with the connection.
        tableChanges.flush();

        // Registered under the primary table name so the connection's commit can find the changes.
        csvConnection.getUpdatedTables().addChangedTable(dml.getPrimaryTableName(), tableChanges);

        // Commit
        if (csvConnection.getAutoCommit())  csvConnection.commit();
    }

    //------------------------------------------------------------------------------

    private void create(DML dml) throws Exception {

        // The SQL table name is mapped to a store file name, the columns are converted to store
        // fields, and the table is created with empty properties.
        String tableName = csvConnection.getFileName(dml.getPrimaryTableName());
        CreateTableDML createTableDML = (CreateTableDML) dml;
        StoreFieldIF[] fields = DefaultSQLTableAdapter.convertColumns2Fields(createTableDML.getCols());
        csvConnection.csvStoreSchema.createStoreTable(tableName, fields, new Properties());
        csvConnection.catalog.setRowProcessedCount(0);
    }

    //------------------------------------------------------------------------------

    private void dropStoreTable(DML dml) throws Exception {
        String tableName = csvConnection.getFileName(dml.getPrimaryTableName());
        // Catalog drop and hash-index removal are attempted, but their failures are ignored, so
        // the store table below is still deleted.
        try {
            csvConnection.catalog.executeUpdate(dml);
            csvConnection.catalog.dropHashIndexesByTableName(dml.getPrimaryTableName());
        } catch (Exception x) {
        }
        csvConnection.csvStoreSchema.deleteStoreTable(tableName);
        csvConnection.catalog.setRowProcessedCount(0);
    }

    //------------------------------------------------------------------------------

    private void dropCachedTable(DML dml) throws Exception {
        // Affects only the in-memory catalog and the connection's changed-table record; no store
        // file is deleted.
        SQLTable table = csvConnection.catalog.getTable(dml.getPrimaryTableName());
        if (table != null) {
            table.clear();
            csvConnection.catalog.dropTable(dml.getPrimaryTableName());
            csvConnection.getUpdatedTables().removeChangedTable(dml.getPrimaryTableName());
        } else {
            // A table absent from the catalog is reported as an error, which executeUpdate
            // rewraps.
            throw new SQLException(messages[12] + dml.getPrimaryTableName() + messages[11]);
        }
    }

    //------------------------------------------------------------------------------

    private void dropHashIndex(DML dml) throws Exception {
        csvConnection.catalog.executeUpdate(dml);
    }

    //------------------------------------------------------------------------------

    private void createHashIndex(DML dml) throws Exception {
        // Unlike dropping an index, creating one registers the used tables first so the catalog
        // can find the indexed table.
        Set usedTableNames = dml.getUsedTableNames();
        csvConnection.registerTables(usedTableNames);
        csvConnection.catalog.executeUpdate(dml);
    }

    //------------------------------------------------------------------------------

    public void close() throws SQLException {
        DriverManager.println(messages[14]);
        // Only sets the flag; the current result set and queued batches are left as they are.
        closed = true;
    }

    //------------------------------------------------------------------------------

    public void cancel() throws SQLException {
    }

    //------------------------------------------------------------------------------

    public void clearWarnings() throws SQLException {
    }

    //------------------------------------------------------------------------------

    public boolean execute(String sql) throws SQLException {

        DriverManager.println(messages[19] + sql);

        // Classifies the statement by its leading keyword after trimming and uppercasing: "
        // insert into t ..." runs as an update and returns false, while anything else, such as a
        // SELECT, runs as a query and returns true. The update count is discarded here and can be
        // read through getUpdateCount.
        if (sql.trim().toUpperCase().startsWith(messages[21]) ||
                sql.trim().toUpperCase().startsWith(messages[16]) ||
                sql.trim().toUpperCase().startsWith(messages[17]) ||
                sql.trim().toUpperCase().startsWith(messages[22]) ||
                sql.trim().toUpperCase().startsWith(messages[18]) ||
                sql.trim().toUpperCase().startsWith(messages[20])) {
            //dml command
            executeUpdate(sql);
            return false;
        } else {
            executeQuery(sql);
            return true;
        }
    }

    //------------------------------------------------------------------------------

    public void addBatch(String sql) throws SQLException {
        // Not checked against a closed statement; that check happens in executeBatch.
        batches.add(new Query(sql));
    }

    //------------------------------------------------------------------------------

    public void addBatch(String sql, Hashtable params) throws SQLException {
        batches.add(new Query(sql, params));
    }

    //------------------------------------------------------------------------------

    public void clearBatch() throws SQLException {
        batches.clear();
    }

    //------------------------------------------------------------------------------

    public int[] executeBatch() throws SQLException {
        checkOpen();
        // An empty batch returns at once, without touching auto-commit.
        if (batches.size() == 0) {
            return new int[0];
        }

        int[] result = new int[batches.size()];

        boolean error = false;
        // The current mode is saved so it can be restored after the batch.
        boolean autoCommit = csvConnection.autoCommit;
        StringBuffer failedQueryNumbers = new StringBuffer();
        String lastErrorMessage = "";

        // With auto-commit off, applyUpdate does not commit each statement, so a single commit at
        // the end covers the whole batch.
        if (autoCommit) {
            csvConnection.setAutoCommit(false);
        }

        for (int i = 0; i < batches.size(); i++) {
            Query query = (Query) batches.get(i);

            String sql = query.getQueryString();
            Hashtable params = query.getParams();

            // Stays EXECUTE_FAILED in the result slot when the statement throws.
            int updateCount = Statement.EXECUTE_FAILED;

            try {
                // A failure does not stop the batch, so later statements still run.
                updateCount = executeUpdate(sql, params);
            } catch (SQLException x) {
                error = true;
                if (failedQueryNumbers.length() == 0) {
                    // Failed positions are 1-based and comma-separated: failures at indexes 1 and
                    // 3 give "2,4".
                    failedQueryNumbers.append("" + (i + 1));
                } else {
                    failedQueryNumbers.append("," + (i + 1));
                }
                lastErrorMessage = x.getMessage();
            }

            result[i] = updateCount;
        }

        if (autoCommit) {
            // The commit runs even when some statements failed, so the successful ones are kept.
            csvConnection.commit();
            csvConnection.setAutoCommit(true);
        }

        if (error) {
            // The exception carries the full per-statement array, with EXECUTE_FAILED in failed
            // slots, but only the last error message.
            throw new BatchUpdateException(messages[10]+failedQueryNumbers + messages[9] + lastErrorMessage, result);
        }

        return result;
    }

    //------------------------------------------------------------------------------

    public boolean getMoreResults(int current) throws SQLException {
        return false;
    }

    //------------------------------------------------------------------------------

    public ResultSet getGeneratedKeys() throws SQLException {
        // Returns a result set over a new one-column table with no rows added, so no key values
        // are reported; any failure yields null.
        try {
            Columns csvColumns = new Columns();
            csvColumns.add(new Column(messages[13]));
            SQLTable table = new SQLTable(csvColumns);
            return table.getResultSet();
        } catch (Exception x) {
            return null;
        }
    }

    //------------------------------------------------------------------------------

    public int executeUpdate(String sql, int autoGeneratedKeys) throws SQLException {
        // The key and column hints are ignored; these overloads delegate to the plain forms.
        return executeUpdate(sql);
    }

    //------------------------------------------------------------------------------

    public int executeUpdate(String sql, int[] columnIndexes) throws SQLException {
        return executeUpdate(sql);
    }

    //------------------------------------------------------------------------------

    public int executeUpdate(String sql, String[] columnNames) throws SQLException {
        return executeUpdate(sql);
    }

    //------------------------------------------------------------------------------

    public boolean execute(String sql, int autoGeneratedKeys) throws SQLException {
        return execute(sql);
    }

    //------------------------------------------------------------------------------

    public boolean execute(String sql, int[] columnIndexes) throws SQLException {
        return execute(sql);
    }

    //------------------------------------------------------------------------------

    public boolean execute(String sql, String[] columnNames) throws SQLException {
        return execute(sql);
    }

    //------------------------------------------------------------------------------

    public int getResultSetHoldability() throws SQLException {
        return ResultSet.HOLD_CURSORS_OVER_COMMIT;
    }

    //------------------------------------------------------------------------------

    public static void main(String[] args) {
        try {
            // Loads and initializes this class by name, printing the stack trace if it cannot be
            // found.
            Class.forName("xdbc.jdbc.csv.CSVStatement");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    //------------------------------------------------------------------------------

    public boolean isPoolable() throws SQLException {
        return poolable;
    }

    //------------------------------------------------------------------------------

    public void setPoolable(boolean poolable) throws SQLException {
        this.poolable = poolable;
    }

    //------------------------------------------------------------------------------

    public boolean isClosed() throws SQLException {
        return closed;
    }

    //------------------------------------------------------------------------------

    public void closeOnCompletion() throws SQLException {
        // Only recorded; nothing here closes the statement when its result sets close.
        closeOnCompletion = true;
    }

    //------------------------------------------------------------------------------

    public boolean isCloseOnCompletion() throws SQLException {
        return closeOnCompletion;
    }

    //------------------------------------------------------------------------------

    public <T> T unwrap(Class<T> iface) throws SQLException {
        // Only this object itself can be unwrapped; no delegate is consulted.
        if (iface.isInstance(this)) {
            return iface.cast(this);
        }
        throw new SQLException("Not a wrapper for " + iface.getName());
    }

    //------------------------------------------------------------------------------

    public boolean isWrapperFor(Class<?> iface) throws SQLException {
        return iface.isInstance(this);
    }

}
