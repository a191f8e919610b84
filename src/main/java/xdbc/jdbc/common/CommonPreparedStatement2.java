/*
 * Adapts a wrapped Statement into a PreparedStatement that binds values by name instead of
 * splicing them into the SQL text. Each setter stores a Value in a table under the key "p" plus
 * the 1-based index. At execution, parseParameters rewrites every unquoted ? into a braced
 * reference with the same key, and the rewritten text and the table go together to the wrapped
 * CommonStatement. The table persists across executions until it is cleared or overwritten, and
 * addBatch takes a snapshot of it for each entry. Methods that take their own SQL, and all tuning
 * calls, pass straight to the wrapped statement.
 */
package xdbc.jdbc.common;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.Date;
import java.sql.NClob;
import java.sql.ParameterMetaData;
import java.sql.PreparedStatement;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Hashtable;

import xdbc.database.sql.Column;
import xdbc.database.sql.SQLEngineException;
import xdbc.database.sql.Value;

/**
 * Implementation of java.sql.PreparedStatement over a wrapped java.sql.Statement. Each ? outside
 * quotes becomes a parameter reference of the engine ('{' '@' name '}'), and the values set here are handed
 * to the engine by name.
 */
public class CommonPreparedStatement2 implements PreparedStatement {
    /**
     * Parameterized execution and addBatch cast this to CommonStatement, so any other Statement
     * fails there with ClassCastException. The plain delegating methods accept any Statement.
     */
    protected Statement statement;
    /**
     * Used only to prefix error messages as "[name] ...".
     */
    protected String driverName;
    /**
     * Kept unparsed, and parseParameters reruns on every execute or addBatch, so the placeholder
     * rewrite always reflects this text.
     */
    protected String sql;
    // parameter name -> Value
    private Hashtable params = new Hashtable();
    /**
     * Tracks only this wrapper's own close; isClosed never consults the wrapped statement.
     */
    private boolean isClosed = false;

    private static String[] messages = {
        /* 0 */"p",
        /* 1 */"{@",
        /* 2 */"}",
        /* 3 */"] The statement is already closed",
        /* 4 */"] The connection is already closed",
        /* 5 */"] Can't convert the value to the specified type",
        /* 6 */"CREATE", "UPDATE", "DELETE", "ALTER", "INSERT", "DROP", "SAVE" /* 12 */
    };

    /**
     * Nothing is validated or parsed here, so a null statement only shows up on first use.
     */
    public CommonPreparedStatement2(Statement statement, String driverName, String sql) throws SQLException {
        this.statement = statement;
        this.driverName = driverName;
        this.sql = sql;
    }

    /**
     * The connection is checked first, so when both the connection and the statement are closed,
     * the connection message is the one reported.
     */
    protected void ensureOpen() throws SQLException {
        if (statement.getConnection().isClosed())
            throw new SQLException("[" + driverName + messages[4]);
        if (isClosed)
            throw new SQLException("[" + driverName + messages[3]);
    }

    /**
     * Runs before each parameterized execution; subclasses can extend the checks.
     */
    protected void beforeExecute() throws SQLException {
        ensureOpen();
    }

    /**
     * Returns the SQL with the n-th ? outside quotes replaced by the reference '{' '@' pn '}'.
     */
    protected String parseParameters() {
        // Walks the text once, copying characters and tracking which quote character, if any, is
        // open. The counter gives the n-th placeholder the key pn, which matches the
        // parameterIndex the setters were given.
        StringBuffer result = new StringBuffer();
        char quote = 0;
        int index = 0;
        for (int i = 0; i < sql.length(); i++) {
            char c = sql.charAt(i);
            // A backslash copies itself and the next character without examining it. An escaped
            // quote therefore never ends a quoted run, and an escaped ? is never a placeholder. A
            // backslash at the very end falls through and is copied normally.
            if (c == '\\' && i + 1 < sql.length()) {
                result.append(c).append(sql.charAt(++i));
                continue;
            }
            // Only the character that opened a quote can close it, so a double quote inside single
            // quotes is plain text. A doubled '' closes and then reopens, which keeps the run
            // quoted.
            if (quote == 0 && (c == '\'' || c == '"' || c == '`')) {
                quote = c;
            } else if (quote == c) {
                quote = 0;
            } else if (quote == 0 && c == '?') {
                // Example: "a = ? AND b = '?'" becomes "a = {@p1} AND b = '?'". The continue skips
                // the append below, so the ? itself is dropped.
                result.append(messages[1]).append(messages[0]).append(++index).append(messages[2]);
                continue;
            }
            result.append(c);
        }
        return result.toString();
    }

    protected Hashtable getParams() {
        return params;
    }

    /**
     * A later call for the same index replaces the earlier value. The index is not range-checked
     * against the placeholder count, so a key with no matching placeholder simply stays in the
     * table.
     */
    protected void setParameterValue(int parameterIndex, Value value) {
        params.put(messages[0] + parameterIndex, value);
    }

    /**
     * Stores a Value wrapping null rather than removing the key, so the name stays bound. The cast
     * selects the Object constructor.
     */
    protected void setNullValue(int parameterIndex) {
        setParameterValue(parameterIndex, new Value((Object) null));
    }

    /**
     * Returns an unchecked exception rather than a SQLException, so the setters that throw it
     * escape code that catches only SQLException.
     */
    private static UnsupportedOperationException notImplemented(String method) {
        return new UnsupportedOperationException("Method " + method + "() not yet implemented.");
    }

    // implements PreparedStatement
    public ResultSet executeQuery() throws SQLException {
        // Runs before parsing, so a closed statement or connection fails before anything reaches
        // the engine.
        beforeExecute();
        String sql = parseParameters();
        // Passes the live table, not a copy, alongside the rewritten text; each {@pn} reference
        // corresponds to the key pn.
        return ((CommonStatement) statement).executeQuery(sql, getParams());
    }

    public int executeUpdate() throws SQLException {
        beforeExecute();
        String sql = parseParameters();
        return ((CommonStatement) statement).executeUpdate(sql, getParams());
    }

    /**
     * Like Statement.execute, the leading keyword decides between an update and a query.
     */
    public boolean execute() throws SQLException {
        // Trimming and uppercasing let leading spaces and lowercase keywords match. Example: "
        // insert into t values (?)" starts with INSERT, so it runs executeUpdate and returns
        // false. "select ..." matches no keyword, so it runs executeQuery and returns true.
        // Matching is by prefix, so "SAVEPOINT x" counts as an update through SAVE.
        String upper = sql.trim().toUpperCase();
        // These bounds must match the keyword positions in messages.
        for (int i = 6; i <= 12; i++) {
            if (upper.startsWith(messages[i])) {
                // The update count is discarded; only the boolean reports which path ran.
                executeUpdate();
                return false;
            }
        }
        executeQuery();
        return true;
    }

    /**
     * Queues a shallow clone of the table, so later setters or clearParameters don't change this
     * batch entry, though the Value objects themselves are shared. No open check runs here.
     */
    public void addBatch() throws SQLException {
        ((CommonStatement) statement).addBatch(parseParameters(), (Hashtable) getParams().clone());
    }

    /**
     * Empties every binding, so a following execution sends the rewritten text with an empty
     * table.
     */
    public void clearParameters() throws SQLException {
        params.clear();
    }

    /**
     * The SQL type is ignored, so every null is stored the same way.
     */
    public void setNull(int parameterIndex, int sqlType) throws SQLException {
        setNullValue(parameterIndex);
    }

    public void setNull(int parameterIndex, int sqlType, String typeName) throws SQLException {
        setNullValue(parameterIndex);
    }

    public void setBoolean(int parameterIndex, boolean x) throws SQLException {
        setParameterValue(parameterIndex, new Value(Boolean.valueOf(x)));
    }

    public void setByte(int parameterIndex, byte x) throws SQLException {
        setParameterValue(parameterIndex, new Value(x));
    }

    public void setShort(int parameterIndex, short x) throws SQLException {
        setParameterValue(parameterIndex, new Value(x));
    }

    public void setInt(int parameterIndex, int x) throws SQLException {
        setParameterValue(parameterIndex, new Value(x));
    }

    public void setLong(int parameterIndex, long x) throws SQLException {
        setParameterValue(parameterIndex, new Value(x));
    }

    public void setFloat(int parameterIndex, float x) throws SQLException {
        setParameterValue(parameterIndex, new Value(x));
    }

    public void setDouble(int parameterIndex, double x) throws SQLException {
        setParameterValue(parameterIndex, new Value(x));
    }

    public void setBigDecimal(int parameterIndex, BigDecimal x) throws SQLException {
        // Null becomes a null Value before any constructor sees it. String, Date, Time and
        // Timestamp repeat this pattern.
        if (x == null) setNullValue(parameterIndex);
        else setParameterValue(parameterIndex, new Value(x));
    }

    public void setString(int parameterIndex, String x) throws SQLException {
        if (x == null) setNullValue(parameterIndex);
        else setParameterValue(parameterIndex, new Value(x));
    }

    public void setNString(int parameterIndex, String value) throws SQLException {
        // National strings get no separate handling.
        setString(parameterIndex, value);
    }

    public void setDate(int parameterIndex, Date x) throws SQLException {
        if (x == null) setNullValue(parameterIndex);
        else setParameterValue(parameterIndex, new Value(x));
    }

    /**
     * The Calendar is ignored, so no time-zone adjustment is made. The Time and Timestamp
     * overloads do the same.
     */
    public void setDate(int parameterIndex, Date x, Calendar cal) throws SQLException {
        setDate(parameterIndex, x);
    }

    public void setTime(int parameterIndex, Time x) throws SQLException {
        if (x == null) setNullValue(parameterIndex);
        else setParameterValue(parameterIndex, new Value(x));
    }

    public void setTime(int parameterIndex, Time x, Calendar cal) throws SQLException {
        setTime(parameterIndex, x);
    }

    public void setTimestamp(int parameterIndex, Timestamp x) throws SQLException {
        if (x == null) setNullValue(parameterIndex);
        else setParameterValue(parameterIndex, new Value(x));
    }

    public void setTimestamp(int parameterIndex, Timestamp x, Calendar cal) throws SQLException {
        setTimestamp(parameterIndex, x);
    }

    public void setObject(int parameterIndex, Object x) throws SQLException {
        // The explicit cast makes the compiler choose the BigDecimal constructor over the Object
        // one, matching setBigDecimal.
        if (x == null) setNullValue(parameterIndex);
        else if (x instanceof BigDecimal) setParameterValue(parameterIndex, new Value((BigDecimal) x));
        else setParameterValue(parameterIndex, new Value(x));
    }

    public void setObject(int parameterIndex, Object x, int targetSqlType) throws SQLException {
        if (x == null) {
            setNullValue(parameterIndex);
            return;
        }
        // The value is converted now, so a conversion failure surfaces when the parameter is set,
        // not when the statement executes.
        Value val = new Value(x);
        try {
            val.convertType(Column.getKindFromSQLType(targetSqlType));
        } catch (SQLEngineException e) {
            // Only the fixed message is kept; the engine exception is not attached as the cause.
            throw new SQLException("[" + driverName + messages[5]);
        }
        setParameterValue(parameterIndex, val);
    }

    public void setObject(int parameterIndex, Object x, int targetSqlType, int scaleOrLength) throws SQLException {
        // The scale or length is dropped.
        setObject(parameterIndex, x, targetSqlType);
    }

    public void setBytes(int parameterIndex, byte[] x) throws SQLException {
        // The binary, stream, LOB, array, URL, row-id and XML setters all throw the unchecked
        // exception from notImplemented, and so do both metadata getters.
        throw notImplemented("setBytes");
    }

    public void setAsciiStream(int parameterIndex, InputStream x, int length) throws SQLException {
        throw notImplemented("setAsciiStream");
    }

    public void setAsciiStream(int parameterIndex, InputStream x, long length) throws SQLException {
        throw notImplemented("setAsciiStream");
    }

    public void setAsciiStream(int parameterIndex, InputStream x) throws SQLException {
        throw notImplemented("setAsciiStream");
    }

    public void setUnicodeStream(int parameterIndex, InputStream x, int length) throws SQLException {
        throw notImplemented("setUnicodeStream");
    }

    public void setBinaryStream(int parameterIndex, InputStream x, int length) throws SQLException {
        throw notImplemented("setBinaryStream");
    }

    public void setBinaryStream(int parameterIndex, InputStream x, long length) throws SQLException {
        throw notImplemented("setBinaryStream");
    }

    public void setBinaryStream(int parameterIndex, InputStream x) throws SQLException {
        throw notImplemented("setBinaryStream");
    }

    public void setCharacterStream(int parameterIndex, Reader reader, int length) throws SQLException {
        throw notImplemented("setCharacterStream");
    }

    public void setCharacterStream(int parameterIndex, Reader reader, long length) throws SQLException {
        throw notImplemented("setCharacterStream");
    }

    public void setCharacterStream(int parameterIndex, Reader reader) throws SQLException {
        throw notImplemented("setCharacterStream");
    }

    public void setNCharacterStream(int parameterIndex, Reader value, long length) throws SQLException {
        throw notImplemented("setNCharacterStream");
    }

    public void setNCharacterStream(int parameterIndex, Reader value) throws SQLException {
        throw notImplemented("setNCharacterStream");
    }

    public void setRef(int parameterIndex, Ref x) throws SQLException {
        throw notImplemented("setRef");
    }

    public void setBlob(int parameterIndex, Blob x) throws SQLException {
        throw notImplemented("setBlob");
    }

    public void setBlob(int parameterIndex, InputStream inputStream, long length) throws SQLException {
        throw notImplemented("setBlob");
    }

    public void setBlob(int parameterIndex, InputStream inputStream) throws SQLException {
        throw notImplemented("setBlob");
    }

    public void setClob(int parameterIndex, Clob x) throws SQLException {
        throw notImplemented("setClob");
    }

    public void setClob(int parameterIndex, Reader reader, long length) throws SQLException {
        throw notImplemented("setClob");
    }

    public void setClob(int parameterIndex, Reader reader) throws SQLException {
        throw notImplemented("setClob");
    }

    public void setNClob(int parameterIndex, NClob value) throws SQLException {
        throw notImplemented("setNClob");
    }

    public void setNClob(int parameterIndex, Reader reader, long length) throws SQLException {
        throw notImplemented("setNClob");
    }

    public void setNClob(int parameterIndex, Reader reader) throws SQLException {
        throw notImplemented("setNClob");
    }

    public void setArray(int parameterIndex, Array x) throws SQLException {
        throw notImplemented("setArray");
    }

    public void setURL(int parameterIndex, URL x) throws SQLException {
        throw notImplemented("setURL");
    }

    public void setRowId(int parameterIndex, RowId x) throws SQLException {
        throw notImplemented("setRowId");
    }

    public void setSQLXML(int parameterIndex, SQLXML xmlObject) throws SQLException {
        throw notImplemented("setSQLXML");
    }

    public ResultSetMetaData getMetaData() throws SQLException {
        throw notImplemented("getMetaData");
    }

    public ParameterMetaData getParameterMetaData() throws SQLException {
        throw notImplemented("getParameterMetaData");
    }

    // Statement methods go to the wrapped statement
    public ResultSet executeQuery(String sql) throws SQLException {
        // SQL given here goes straight to the wrapped statement, with no placeholder rewrite and
        // no bound parameters.
        return statement.executeQuery(sql);
    }

    public int executeUpdate(String sql) throws SQLException {
        return statement.executeUpdate(sql);
    }

    public boolean execute(String sql) throws SQLException {
        return statement.execute(sql);
    }

    public void close() throws SQLException {
        // The flag is set before the wrapped close, so even if that close throws, this object
        // reports closed and ensureOpen rejects further executions.
        isClosed = true;
        statement.close();
    }

    public boolean isClosed() throws SQLException {
        return isClosed;
    }

    public int getMaxFieldSize() throws SQLException {
        return statement.getMaxFieldSize();
    }

    public void setMaxFieldSize(int max) throws SQLException {
        statement.setMaxFieldSize(max);
    }

    public int getMaxRows() throws SQLException {
        return statement.getMaxRows();
    }

    public void setMaxRows(int max) throws SQLException {
        statement.setMaxRows(max);
    }

    public void setEscapeProcessing(boolean enable) throws SQLException {
        statement.setEscapeProcessing(enable);
    }

    public int getQueryTimeout() throws SQLException {
        return statement.getQueryTimeout();
    }

    public void setQueryTimeout(int seconds) throws SQLException {
        statement.setQueryTimeout(seconds);
    }

    public void cancel() throws SQLException {
        statement.cancel();
    }

    public SQLWarning getWarnings() throws SQLException {
        return statement.getWarnings();
    }

    public void clearWarnings() throws SQLException {
        statement.clearWarnings();
    }

    public void setCursorName(String name) throws SQLException {
        statement.setCursorName(name);
    }

    public ResultSet getResultSet() throws SQLException {
        return statement.getResultSet();
    }

    public int getUpdateCount() throws SQLException {
        return statement.getUpdateCount();
    }

    public boolean getMoreResults() throws SQLException {
        return statement.getMoreResults();
    }

    public void setFetchDirection(int direction) throws SQLException {
        statement.setFetchDirection(direction);
    }

    public int getFetchDirection() throws SQLException {
        return statement.getFetchDirection();
    }

    public void setFetchSize(int rows) throws SQLException {
        statement.setFetchSize(rows);
    }

    public int getFetchSize() throws SQLException {
        return statement.getFetchSize();
    }

    public int getResultSetConcurrency() throws SQLException {
        return statement.getResultSetConcurrency();
    }

    public int getResultSetType() throws SQLException {
        return statement.getResultSetType();
    }

    public void addBatch(String sql) throws SQLException {
        // Queued on the wrapped statement without parameters, alongside any entries added by
        // addBatch().
        statement.addBatch(sql);
    }

    public void clearBatch() throws SQLException {
        // Clears only the wrapped queue; the parameter table here is untouched.
        statement.clearBatch();
    }

    public int[] executeBatch() throws SQLException {
        // Delegates to the wrapped statement, which holds the entries from both addBatch forms.
        return statement.executeBatch();
    }

    public Connection getConnection() throws SQLException {
        return statement.getConnection();
    }

    public boolean getMoreResults(int current) throws SQLException {
        return statement.getMoreResults(current);
    }

    public ResultSet getGeneratedKeys() throws SQLException {
        return statement.getGeneratedKeys();
    }

    public int executeUpdate(String sql, int autoGeneratedKeys) throws SQLException {
        return statement.executeUpdate(sql, autoGeneratedKeys);
    }

    public int executeUpdate(String sql, int[] columnIndexes) throws SQLException {
        return statement.executeUpdate(sql, columnIndexes);
    }

    public int executeUpdate(String sql, String[] columnNames) throws SQLException {
        return statement.executeUpdate(sql, columnNames);
    }

    public boolean execute(String sql, int autoGeneratedKeys) throws SQLException {
        return statement.execute(sql, autoGeneratedKeys);
    }

    public boolean execute(String sql, int[] columnIndexes) throws SQLException {
        return statement.execute(sql, columnIndexes);
    }

    public boolean execute(String sql, String[] columnNames) throws SQLException {
        return statement.execute(sql, columnNames);
    }

    public int getResultSetHoldability() throws SQLException {
        return statement.getResultSetHoldability();
    }

    public void setPoolable(boolean poolable) throws SQLException {
        statement.setPoolable(poolable);
    }

    public boolean isPoolable() throws SQLException {
        return statement.isPoolable();
    }

    public void closeOnCompletion() throws SQLException {
        statement.closeOnCompletion();
    }

    public boolean isCloseOnCompletion() throws SQLException {
        return statement.isCloseOnCompletion();
    }

    public <T> T unwrap(Class<T> iface) throws SQLException {
        // Only this object can be returned; the wrapped statement is never offered.
        if (iface.isInstance(this))
            return iface.cast(this);
        throw new SQLException("[" + driverName + "] Not a wrapper for " + iface.getName());
    }

    public boolean isWrapperFor(Class<?> iface) throws SQLException {
        // Returns true exactly when unwrap would succeed.
        return iface.isInstance(this);
    }
}
