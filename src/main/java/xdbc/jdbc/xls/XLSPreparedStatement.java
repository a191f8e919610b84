/*
 * Substitutes the bound parameters through the inherited parseParameters, then passes the SQL and
 * parameter table to the wrapped XLSStatement for queries, updates and batches.
 */
package xdbc.jdbc.xls;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Hashtable;

import xdbc.jdbc.common.CommonPreparedStatement2;

/**
 * implements the java.sql.PreparedStatment interface for XLS data Format.
 */
public class XLSPreparedStatement extends CommonPreparedStatement2 {

	public XLSPreparedStatement(Statement statement, String driverName,
			String sql) throws SQLException {
		super(statement, driverName, sql);
	}

	@Override
	public ResultSet executeQuery() throws SQLException {
		ensureOpen();
		String sql = parseParameters();
		return ((XLSStatement) statement).prepareQuery(sql, getParams());
	}

	@Override
	public int executeUpdate() throws SQLException {
		ensureOpen();
		String sql = parseParameters();
		return ((XLSStatement) statement).prepareUpdate(sql, getParams());
	}

	@Override
	public void addBatch() throws SQLException {
		((XLSStatement) statement).addBatch(parseParameters(),
				(Hashtable) getParams().clone());
	}

}
