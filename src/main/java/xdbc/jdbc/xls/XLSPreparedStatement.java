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
			String s1) throws SQLException {
		super(statement, driverName, s1);
	}

	@Override
	public ResultSet executeQuery() throws SQLException {
		ensureOpen();
		String s = parseParameters();
		// The wrapped statement must be an XLSStatement, because the cast fails otherwise.
		return ((XLSStatement) statement).prepareQuery(s, getParams());
	}

	@Override
	public int executeUpdate() throws SQLException {
		ensureOpen();
		String s = parseParameters();
		return ((XLSStatement) statement).prepareUpdate(s, getParams());
	}

	@Override
	public void addBatch() throws SQLException {
		((XLSStatement) statement).addBatch(parseParameters(),
				(Hashtable) getParams().clone());
	}

}
