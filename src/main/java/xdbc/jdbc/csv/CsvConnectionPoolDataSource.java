/*
 * Serves pooled connections for the CSV driver, using the properties and driver inherited from
 * CsvDataSource. Each call builds a CsvPooledConnection bound to this data source, stores it in a
 * field, and logs the data source properties, the driver and the new connection.
 */
package xdbc.jdbc.csv;

import java.sql.DriverManager;
import java.sql.SQLException;

import javax.sql.ConnectionPoolDataSource;
import javax.sql.PooledConnection;

/**
 * Hands out a new PooledConnection on each call.
 */
public class CsvConnectionPoolDataSource extends CsvDataSource implements ConnectionPoolDataSource {

    /**
     * Holds only the most recently created pooled connection; each call overwrites it.
     */
    private PooledConnection pooledConnection = null;

    private static String[] poolMessages = {
        "] -> getPooledConnection() (",
        "XdbcCSV Driver -> Connection Pool Data Source ",
        ", java.sql.Driver = ["
    };


    //------------------------------------------------------------------------------

    public PooledConnection getPooledConnection() throws SQLException {

        pooledConnection = new CsvPooledConnection(this);

        // Logged only when DriverManager has a log writer.
        DriverManager.println(
            poolMessages[1] + getProperties() +
            poolMessages[2] + csvDriver.toString() +
            poolMessages[0] + pooledConnection + ")"
        );

        return pooledConnection;
    }

    //------------------------------------------------------------------------------

    public PooledConnection getPooledConnection(String user, String password) throws SQLException {
        // User and password are ignored.
        return getPooledConnection();
    }

    //------------------------------------------------------------------------------

}
