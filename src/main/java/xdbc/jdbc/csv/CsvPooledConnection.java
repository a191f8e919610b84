package xdbc.jdbc.csv;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Vector;

import javax.sql.ConnectionEvent;
import javax.sql.ConnectionEventListener;
import javax.sql.PooledConnection;
import javax.sql.StatementEventListener;

/**
 * This class is a implementation of the PooledConnection interface. We use it to create a CsvLogicalConnection
 * 
 */

public class CsvPooledConnection implements PooledConnection {
	
	//Vector of ConnectionEventListener
	private Vector listeners;

	//Vector of StatementEventListener, kept like the connection listeners
	private Vector statementListeners = new Vector();
	
	private CsvConnectionPoolDataSource csvConnectionPoolDataSource;
	
	//Current CsvLogicalConnection. Each PooledConnection object has at most one logical connection
	private CsvLogicalConnection csvLogicalConnection;

	//the variable indicates the pooledconnection is closed.
	private boolean closed;
	
	private static String[] messages = {
		"XdbcCSV Driver -> PooledConnection (",
		") -> close()",
		"PooledConnection is already closed!",
		") -> getConnection() ("
		};

	/**
	 * @constructor
	 * @param csvConnectionPoolDataSource	A CsvConnectionPoolDataSource that contains this object
	 * Creates a PooledConnection that references a CSVLogicalConnection 
	 */
	public CsvPooledConnection(CsvConnectionPoolDataSource csvConnectionPoolDataSource) {
		listeners = new Vector();
		closed = false;
		this.csvConnectionPoolDataSource = csvConnectionPoolDataSource;
	}

	@Override
	public Connection getConnection() throws SQLException {
		if(closed) throw new SQLException(messages[2]);
		// There is at most one logical connection per pooled connection. Repeat calls return the
		// same object, because a logical close leaves this field set.
		if(csvLogicalConnection != null) return csvLogicalConnection;
		try {
			csvLogicalConnection = new CsvLogicalConnection(this, csvConnectionPoolDataSource.getPath(), csvConnectionPoolDataSource.getProperties());
		}
		catch (Exception e) {
			// Only the message is carried over into the SQLException.
			throw new SQLException(e.getMessage());
		}
		DriverManager.println(messages[0] + toString() + messages[3] + csvLogicalConnection);
		return csvLogicalConnection;
	}

	@Override
	public void close() throws SQLException {
		// This is set before releasing the physical connection, so later getConnection calls fail
		// even if innerClose throws. A second close with no logical connection does nothing.
		closed = true;
		if(csvLogicalConnection != null){
			csvLogicalConnection.innerClose();
			// Clearing this keeps a repeated close, such as the one from finalize, from closing
			// the physical connection twice.
			csvLogicalConnection = null;
			DriverManager.println(messages[0] + toString() + messages[1]);
		};
	}

	@Override
	protected void finalize() throws Throwable{
		try{
			// This releases the physical connection if close was never called. Exceptions are
			// dropped because nothing can handle them here.
			close();
		}
		catch(Exception e){}
	}
	
	@Override
	public void addConnectionEventListener(ConnectionEventListener connectionEventListener) {
		listeners.add(connectionEventListener);
	}

	@Override
	public void removeConnectionEventListener(ConnectionEventListener connectionEventListener) {
		listeners.remove(connectionEventListener);
	}

	/**
	 * fireClosingEvent to notify all listeners of an action
	 */ 
	public void fireClosingEvent(){
		for(int i = 0; i < listeners.size(); i++){
			ConnectionEventListener connectionEventListener = (ConnectionEventListener) listeners.get(i);
			// Each listener gets its own event whose source is this pooled connection, in
			// registration order.
			ConnectionEvent connectionEvent = new ConnectionEvent(this);
			connectionEventListener.connectionClosed(connectionEvent);
		}
	}

	public static void main(String[] args) {
		try {
			Class.forName("xdbc.jdbc.csv.CsvPooledConnection");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}

@Override
public void removeStatementEventListener(StatementEventListener listener) {
    statementListeners.remove(listener);
}

@Override
public void addStatementEventListener(StatementEventListener listener) {
    statementListeners.add(listener);
}
}
