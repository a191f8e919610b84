/*
 * Runs a prepared statement by rewriting its SQL through parseParameters and passing that text,
 * with the bound parameter table, to the wrapped CommonStatement. Queries, updates and batch
 * entries all take this path.
 */
package xdbc.jdbc.dbf;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Hashtable;

import xdbc.jdbc.common.CommonPreparedStatement2;
import xdbc.jdbc.common.CommonStatement;

public class DBFPreparedStatement extends CommonPreparedStatement2 {
    public DBFPreparedStatement(Statement statement, String driverName, String sql) throws SQLException {
        super(statement, driverName, sql);
    }

    @Override
    public ResultSet executeQuery() throws SQLException {
        ensureOpen();
        String sql = parseParameters();
        return ((CommonStatement) statement).executeQuery(sql, getParams());
    }

    @Override
    public int executeUpdate() throws SQLException {
        ensureOpen();
        String sql = parseParameters();
        return ((CommonStatement) statement).executeUpdate(sql, getParams());
    }

    /**
     * The parameter table is cloned so later parameter settings for the next batch entry leave the
     * queued entry unchanged; unlike the execute methods, no ensureOpen check runs here.
     */
    @Override
    public void addBatch() throws SQLException {
        ((CommonStatement) statement).addBatch(parseParameters(), (Hashtable) getParams().clone());
    }
}
