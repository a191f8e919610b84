/*
 * Substitutes the parameters into the SQL text with parseParameters, then hands that text and the
 * parameter table to the wrapped MDBStatement to run or to queue as a batch entry.
 */
package xdbc.jdbc.mdb;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Hashtable;

import xdbc.jdbc.common.CommonPreparedStatement2;
import xdbc.jdbc.common.CommonStatement;

/**
 * Implements a statement for use with the MDB database.
 *
 */
public class MDBPreparedStatement extends CommonPreparedStatement2
{
    public MDBPreparedStatement(Statement statement, String driverName, String sql) throws SQLException
    {
        super(statement, driverName, sql);
    }
    
    public ResultSet executeQuery() throws SQLException {
        ensureOpen();
        String fillSQL = parseParameters();

        //Execute statement and return a result
        return ((MDBStatement)statement).runQuery(fillSQL, getParams());
    }
    
    public int executeUpdate() throws SQLException {
        ensureOpen();
        String fillSQL = parseParameters();
        return ((MDBStatement)statement).runUpdate(fillSQL, getParams());
    }
    
    /**
     * Skips ensureOpen. The parameter table is cloned so that later changes to it do not reach the
     * queued entry.
     */
    public void addBatch() throws SQLException{
        ((MDBStatement) this.statement).addParameterizedBatch(parseParameters(), (Hashtable) getParams().clone());
    }
}
