package xdbc.jdbc.csv;

import java.sql.DriverManager;
import java.sql.SQLException;

import javax.sql.ConnectionPoolDataSource;
import javax.sql.PooledConnection;

/**
 * Hands out one PooledConnection per data source instance and reuses it.
 */
public class CsvConnectionPoolDataSource extends CsvDataSource implements ConnectionPoolDataSource {

    private PooledConnection pooledConnection = null;

    private static String[] poolMessages = {
        "] -> getPooledConnection() (",
        "XdbcCSV Driver -> Connection Pool Data Source ",
        ", java.sql.Driver = ["
    };


    //------------------------------------------------------------------------------

    public PooledConnection getPooledConnection() throws SQLException {

        // After the first call, the same pooled connection is returned every time.
        if (pooledConnection != null) {
            return pooledConnection;
        }

        pooledConnection = new CsvPooledConnection(this);

        DriverManager.println(
            poolMessages[1] + getProperties() +
            poolMessages[2] + csvDriver.toString() +
            poolMessages[0] + pooledConnection + ")"
        );

        return pooledConnection;
    }

    //------------------------------------------------------------------------------

    public PooledConnection getPooledConnection(String user, String password) throws SQLException {
        // User and password are ignored, and the shared pooled connection is returned.
        return getPooledConnection();
    }

    //------------------------------------------------------------------------------

}
