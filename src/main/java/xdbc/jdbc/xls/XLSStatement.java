package xdbc.jdbc.xls;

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

/**
 * <p>
 * Title: XLSStatement
 * </p>
 * <p>
 * Description: XLSStatement implements the general execution methods, which are
 * shared but some differently by all the statement types.
 * </p>
 */
public class XLSStatement implements Statement {
	protected XLSConnection xlsConnection;
	protected boolean statementClosed = false;
	private boolean closeOnCompletion = false;
	private Vector batch = new Vector();
	private ResultSet rs = null;
	private static final int MAX_ROWS_LIMIT = 1000;

	private static final int MAX_RETRIES = 50;
	private int maxRows = 1000;
	private static int DEFAULT_RETRIES = MAX_RETRIES;

	public XLSStatement(XLSConnection xlsConnection) {
		super();
		this.xlsConnection = xlsConnection;
	}

	/**
	 * Zero, negative and too-large values all become 1000, so a result never exceeds 1000 rows.
	 * For example, 0 gives 1000, 5000 gives 1000 and 250 stays 250.
	 */
	public void setMaxRows(int maxRows) throws SQLException {
		if (maxRows <= 0 || maxRows > MAX_ROWS_LIMIT)
			this.maxRows = MAX_ROWS_LIMIT;
		else
			this.maxRows = maxRows;
	}

	/**
	 * The connection is checked first, so a closed connection is reported even when the statement
	 * is also closed.
	 */
	private void checkOpen() throws SQLException {
		// This method throws a SQLException if connection or statement are closed
		// It must be invoked in all the statement's methods

		if (xlsConnection.isClosed())
			throw xlsConnection.commonDriver.createException("The connection is already closed");
		if (statementClosed)
			throw xlsConnection.commonDriver.createException("The statement is already closed");
	}

	protected Catalog getCatalog() {
		return xlsConnection.catalog;
	}

	// -------------- Main functional section ------------

	/**
	 * 
	 * 
	 * @param sql
	 *            The SQL statement which will be executed into the cache
	 * @return The result set is if it returns rows as a response of the SQL
	 *         statement or null otherwise
	 * @throws SQLException
	 *             If an exception occurs during execution of this sql statement.
	 */
	public ResultSet executeQuery(String sql) throws SQLException {
		return prepareQuery(sql, null);
	}

	public ResultSet prepareQuery(String sql, Hashtable params) throws SQLException {
		checkOpen();
		// Everything from the first FOR UPDATE to the end of the text is cut off, including any
		// clauses after it. The match runs on an upper-cased copy, so any letter case matches. For
		// example, "select * from t for update" becomes "select * from t ".
		Pattern p = Pattern.compile("FOR[ \\s]+UPDATE");
		Matcher m = p.matcher(sql.toUpperCase());
		boolean found = m.find();

		if (found)
			sql = sql.substring(0, m.start()); // Remove FOR UPDATE statements

		// Cleared before parsing, so a query that fails leaves getResultSet returning null instead
		// of the previous result.
		rs = null;

		xlsConnection.commonDriver.writeLog("Connection -> Statement -> executeQuery() - sql= " + sql);

		SQL dml = null;
		try {
			dml = Catalog.prepareQuery(sql, params);
		} catch (Exception ex) {
			throw xlsConnection.commonDriver.createException("Can't parse SQL query: " + ex.getMessage() + ". SQL query was: '"
					+ sql + "'");
		}

		Set usingTables = dml.getUsedTableNames();

		// Locks the catalog shared through the connection, so table registration and execution
		// cannot interleave with another statement using the same catalog.
		synchronized (xlsConnection.catalog) {
			xlsConnection.registerTables(usingTables);

			SQLTable result = null;

			try {
				result = xlsConnection.catalog.executeQuery(dml);
			} catch (Exception ex) {
				throw xlsConnection.commonDriver.createException("Error executing sql: " + ex.getMessage());
			}
			// The result is a result set, so there is no update count.
			xlsConnection.catalog.setRowProcessedCount(-1);

			try {
				// After setMaxRows, maxRows is always between 1 and 1000, so the first test always
				// holds. A result of 1500 rows is cut to 1000, and a result of 800 rows is left as
				// it is.
				if ((getMaxRows() > 0) && (getMaxRows() < result.getRowCount())) {
					result.setMaxRowsType(0);
					result.setMaxRows(getMaxRows());
				}

				rs = result.getResultSet(this);
				return rs;

			} catch (Exception ex) {
				throw xlsConnection.commonDriver.createException("Error executing sql: " + ex.getMessage());
			}
		}
	}

	private void dropTables(Set set) {
		Iterator i = set.iterator();
		while (i.hasNext()) {
			String tName = (String) i.next();
			xlsConnection.catalog.getTable(tName).clear();
			try {
				xlsConnection.catalog.dropTable(tName);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * 
	 * 
	 * @param sql
	 *            the SQL statement to be executed against the cache
	 * @return either (1) the row count for SQL Data Manipulation Language (DML)
	 *         statements or (2) 0 for SQL statements that return nothing
	 * @throws SQLException
	 *             If an exception occurs during execution of this sql statement.
	 */
	public int executeUpdate(String sql) throws SQLException {
		return prepareUpdate(sql, null);
	}

	public int prepareUpdate(String sql, Hashtable params) throws SQLException {
		checkOpen();
		xlsConnection.commonDriver.writeLog("Connection -> Statement -> executeUpdate(): sql= " + sql);
		DML dml = null;
		// First, parse the sql query
		try {
			dml = Catalog.prepareUpdate(sql, params);
		} catch (Exception ex) {
			throw xlsConnection.commonDriver.createException("Can't parse SQL query: " + ex.getMessage() + ". SQL query was: '"
					+ sql + "'");
		}
		// Now, execute it
		try {
			// Only the DROP TABLE DDL command works against the cache

			if (dml instanceof DropTableDMLFromCache) {
				dropTable(dml);
				return 0;
			}
		} catch (Exception ex) {
			throw xlsConnection.commonDriver.createException("Error executing sql: " + ex.getMessage());
		}
		// Checked after parsing, so a bad query reports its parse error even on a read-only
		// connection.
		if (xlsConnection.isReadOnly())
			throw xlsConnection.commonDriver.createException("The driver is read-only!");

		synchronized (xlsConnection.catalog) {
			try {
				if (dml instanceof DropTableDML)
					dropStoreTable(dml);
				else if (dml instanceof CreateTableDML)
					createStoreTable(dml);
				else if (dml instanceof InsertDML || dml instanceof InsertQueryDML || dml instanceof UpdateDML
						|| dml instanceof DeleteDML)
					processDML(dml);
				else
					// Handle other/unknown DML statements
					handleUnknownDML(dml);

			} catch (Exception ex) {
				throw xlsConnection.commonDriver.createException("Error executing sql: " + ex.getMessage());
			}

			try {
				return xlsConnection.catalog.getRowProcessedCount();
			} catch (Exception ex) {
				try {
					throw ex;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return 0;
		}
	}

	private void processDML(DML dml) throws Exception {
		// UPDATE is refused when the connection neither caches nor supports transactions. INSERT
		// and DELETE still proceed.
		if (!(xlsConnection.isCaching()) && !(xlsConnection.isSupportTransaction()) && dml instanceof UpdateDML) {
			throw xlsConnection.commonDriver
					.createException("This submode of the driver doesn't support UPDATE operations. Use nonTransactSubMode = false");
		}

		Set usingTables = dml.getUsedTableNames();
		xlsConnection.registerTables(usingTables);
		UpdatedTables.TableChanges tc = null;

		SQLTable table = xlsConnection.catalog.getTable(dml.getPrimaryTableName());
		tc = new UpdatedTables.TableChanges(xlsConnection.getUpdatedTables(), table);
		// The listener is attached before the update runs so that it sees the row changes the
		// update makes.
		table.addSQLTableListener(tc);
		try {
			xlsConnection.catalog.executeUpdate(dml);
		} finally {
			table.removeSQLTableListener(tc);
		}

		// if no rows were processed, there are no changes to record
		if (xlsConnection.catalog.getRowProcessedCount() <= 0)
			return;

		// rowInsertedCount adds to earlier counts instead of replacing them, so it totals all
		// inserts recorded in tc.
		if (dml instanceof InsertDML || dml instanceof InsertQueryDML) {
			tc.inserted = true;
			tc.rowInsertedCount += xlsConnection.catalog.getRowProcessedCount();
		} else if (dml instanceof UpdateDML)
			tc.updated = true;
		else if (dml instanceof DeleteDML)
			tc.deleted = true;

		tc.flush();

		xlsConnection.getUpdatedTables().addChangedTable(dml.getPrimaryTableName(), tc);

		// Reached only when rows were processed, so a statement that changes nothing never
		// triggers a commit.
		if (xlsConnection.getAutoCommit()) {
			xlsConnection.commit();
		}
	}

	protected void handleUnknownDML(DML dml) throws Exception {
		// To allow inheriting classes to process
		// unknown DML statement, but throw an exception by default
		throw xlsConnection.commonDriver.createException("Unknown DML command!");
	}

	/**
	 * The table also enters the catalog with its declared columns, since the header-only sheet
	 * gives no types. The count is 0, so executeUpdate returns 0 for CREATE TABLE.
	 */
	protected void createStoreTable(DML dml) throws Exception {
		final String tname = xlsConnection.resolveTableName(dml.getPrimaryTableName());

		// Create the XLS table
		xlsConnection.getStoreSchemaIF().createStoreTable(tname,
				DefaultSQLTableAdapter.convertColumns2Fields(((CreateTableDML) dml).getCols()), new Properties());
		xlsConnection.catalog.executeUpdate(dml);
	}

	/**
	 * The stored table is deleted first. A failure while then dropping the cache table does not
	 * stop the statement.
	 */
	protected void dropStoreTable(DML dml) throws Exception {
		final String tname = xlsConnection.resolveTableName(dml.getPrimaryTableName());

		// Delete the stored table, then drop it from the cache
		xlsConnection.getStoreSchemaIF().deleteStoreTable(tname);
		try {
			xlsConnection.catalog.executeUpdate(dml);
		} catch (Exception ex) {
		}
		// No records processed for this query - keep count at zero.
		xlsConnection.catalog.setRowProcessedCount(0);
	}

	/**
	 * Forgets the changes recorded for the table in the connection's updated tables, along with
	 * the cache table and its rows.
	 */
	private void dropTable(DML dml) throws Exception {
		// The cache table doesn't exists in the current connection
		// and we must throw the exception explicit
		SQLTable cachedTable = xlsConnection.catalog.getTable(dml.getPrimaryTableName());
		if (cachedTable == null) {
			throw new SQLException("The table '" + dml.getPrimaryTableName() + "' doesn't exist in the cache");
		} else {
			cachedTable.clear(); // Clear all rows
			xlsConnection.catalog.dropTable(dml.getPrimaryTableName());
			xlsConnection.getUpdatedTables().removeChangedTable(dml.getPrimaryTableName());
		}
	}

	/**
	 * Only marks this statement as closed. Later calls that go through checkOpen then throw.
	 */
	public void close() throws SQLException {
		xlsConnection.commonDriver.writeLog("Connection -> Statement -> close()");
		statementClosed = true;
	}

	public int getMaxFieldSize() throws SQLException {
		return 0;
	}

	public void setMaxFieldSize(int max) throws SQLException {
	}

	public int getMaxRows() throws SQLException {
		return this.maxRows;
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
		xlsConnection.commonDriver.writeLog("Connection -> Statement -> execute(): sql= " + sql);
		// Only the leading keyword is examined, after trimming and upper-casing. Anything not
		// listed, such as SELECT, goes to executeQuery. SAVE is treated as an update.
		if (sql.trim().toUpperCase().startsWith("CREATE") || sql.trim().toUpperCase().startsWith("UPDATE")
				|| sql.trim().toUpperCase().startsWith("DELETE") || sql.trim().toUpperCase().startsWith("ALTER")
				|| sql.trim().toUpperCase().startsWith("INSERT") || sql.trim().toUpperCase().startsWith("DROP")
				|| sql.trim().toUpperCase().startsWith("SAVE")) {
			executeUpdate(sql);
			return false;
		} else {
			executeQuery(sql);
			return true;
		}
	}

	public ResultSet getResultSet() throws SQLException {
		return rs;
	}

	/**
	 * Reads the catalog-wide count, which reflects the last statement run on this connection's
	 * catalog.
	 */
	public int getUpdateCount() throws SQLException {
		return xlsConnection.catalog.getRowProcessedCount();
	}

	public boolean getMoreResults() throws SQLException {
		xlsConnection.catalog.setRowProcessedCount(-1);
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
		batch.add(new Query(sql));

	}

	public void addBatch(String sql, Hashtable params) throws SQLException {
		batch.add(new Query(sql, params));
	}

	public void clearBatch() throws SQLException {
		batch.clear();
	}

	public int[] executeBatch() throws SQLException {

		checkOpen();

		// An empty batch returns before autocommit is touched.
		if (batch.size() == 0)
			return new int[0];

		int counts[] = new int[batch.size()];

		boolean autocommit = xlsConnection.getAutoCommit();

		boolean wasCrashed = false;
		StringBuffer failedQueries = new StringBuffer();
		String lastError = "";

		// Run the whole batch in one transaction when autocommit is on
		if (xlsConnection.getMetaData().supportsTransactions() && autocommit
				&& (xlsConnection.caching || (!(xlsConnection.caching) && !(xlsConnection.nonTransactSubMode)))) {
			xlsConnection.setAutoCommit(false);
		}

		int count = 0;

		for (int i = 0; i < batch.size(); i++) {
			Query curSql = (Query) batch.get(i);
			String sql = curSql.getQueryString();
			Hashtable params = curSql.getParams();
			// Stays -3, the value of Statement.EXECUTE_FAILED, for any entry that throws.
			count = Statement.EXECUTE_FAILED;

			try {
				count = prepareUpdate(sql, params);

			} catch (SQLException ex) {
				wasCrashed = true;

				// Entries are numbered from 1 in the message. For example, failures at the second
				// and fifth entries give "2,5".
				if (failedQueries.length() == 0)
					failedQueries.append("" + (i + 1));
				else
					failedQueries.append("," + (i + 1));

				lastError = ex.getMessage();
			}

			counts[i] = count;
		}

		if (xlsConnection.getMetaData().supportsTransactions() && autocommit
				&& (xlsConnection.caching || (!(xlsConnection.caching) && !(xlsConnection.nonTransactSubMode)))) {
			xlsConnection.commit();
			xlsConnection.setAutoCommit(true);
		}

		if (wasCrashed) {
			throw new java.sql.BatchUpdateException(
					"[" + xlsConnection.commonDriver.getDriverName() + "] Execution of query(ies) " + failedQueries
							+ " is failed. Last error is " + lastError, counts);
		}

		return counts;
	}

	public Connection getConnection() throws SQLException {
		return xlsConnection;
	}

	public boolean getMoreResults(int current) throws SQLException {
		return false;
	}

	/**
	 * Always returns an empty result set with a single GENERATED_KEY column.
	 */
	public ResultSet getGeneratedKeys() throws SQLException {
		try {
			Columns fields = new Columns();
			fields.add(new Column("GENERATED_KEY"));
			SQLTable totalResult = new SQLTable(fields);
			return totalResult.getResultSet();
		} catch (Exception ex) {
			return null;
		}
	}

	/**
	 * The key-related arguments are ignored in this and the following overloads.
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
		return false;
	}

	public void setPoolable(boolean poolable) throws SQLException {
	}

	public boolean isClosed() throws SQLException {
		return statementClosed;
	}

	public void closeOnCompletion() throws SQLException {
		closeOnCompletion = true;
	}

	public boolean isCloseOnCompletion() throws SQLException {
		return closeOnCompletion;
	}

	public <T> T unwrap(Class<T> iface) throws SQLException {
		if (iface.isInstance(this))
			return iface.cast(this);
		throw xlsConnection.commonDriver.createException("Not a wrapper for " + iface.getName());
	}

	public boolean isWrapperFor(Class<?> iface) throws SQLException {
		return iface.isInstance(this);
	}
}
