package xdbc.jdbc.csv;

import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

/**
 * This class is a logical JDBC connection that is contained by a CsvPooledConnection.
 * close() only notifies CsvPooledConnection so CsvLogicalConnection can't be used as a real connection.
 */

public class CsvLogicalConnection extends CSVConnection {


	private static String[] messages = {
		"XdbcCSV Driver -> Logical connection (",
		") -> close()"
		};
	
	//The CsvPooledConnection that contains this Connection
	private CsvPooledConnection csvPooledConnection;

    /**
     * @constructor
     * Creates a new logical connection inside a CsvPooledConnection 
     */ 
	CsvLogicalConnection(CsvPooledConnection csvPooledConnection, String url, Properties p) throws Exception{
		super(url, p);
		this.csvPooledConnection = csvPooledConnection;
	}

	/** 
	 * Only notifies the CsvPooledConnection that this logical connection is closed
	 */  
	@Override
	public void close() {
		// Closing here does not release the physical connection. It only logs and tells the owning
		// pooled connection, so the same object can be handed out again.
		DriverManager.println(messages[0] + toString() + messages[1]);
		csvPooledConnection.fireClosingEvent();
	}
	
	/**
	 * Allows closing physical connection (something like a forced logical connection close)
	 */ 
	void innerClose() throws SQLException{
		// This is the only path to the inherited close, and CsvPooledConnection.close() calls it.
		super.close();
	}
}
