package xdbc.jdbc.mdb;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Properties;

import xdbc.database.DefaultSQLTableAdapter;
import xdbc.database.SQLTableAdapterIF;
import xdbc.database.sql.Catalog;
import xdbc.jdbc.common.CommonDriver;

/**
 * Main class for the MDB database.
 * This database store data in a Microsoft Access Data Base
 *
 */
public class MDBDriver extends CommonDriver {
    //optional parameters
    
    public static final String charset = null;
    
    //driver info...
    private static final String DriverName = "XdbcMDB JDBC driver";
    private static final int MajorVersion=1;
    private static final int MinorVersion=0;
    private static final String version = "1.0";

    //store info
    private static final String URL_PREFIX = "jdbc:xdbc:mdb:";
    public static final String DefaultFileExtension = ".mdb";
    
    //SQLTableAdapterIF provide the mechanism to read and write an entire SQLTable
    private static SQLTableAdapterIF sqlTableAdapter = new DefaultSQLTableAdapter();
 
    static {
        // Limits jackcess logging to fatal messages through log4j. Any Exception here is ignored
        // so that driver registration below still runs.
        try {//Only fatal messages from the jackcess logging
            Properties logProperties = new Properties();
            logProperties.put( "log4j.appender.STDOUT", "org.apache.log4j.ConsoleAppender" );
            logProperties.put("log4j.appender.STDOUT.layout","org.apache.log4j.PatternLayout");
            logProperties.put("log4j.category.com.healthmarketscience.jackcess", "FATAL, STDOUT");
            org.apache.log4j.PropertyConfigurator.configure(logProperties);
       }
       catch (Exception e){}

       // Register the driver with DriverManager
       try {
          // Loading this class, for example through Class.forName, registers a driver instance. A
          // failure becomes a RuntimeException, which the JVM reports as an
          // ExceptionInInitializerError.
          java.sql.DriverManager.registerDriver(new MDBDriver());
       } catch (SQLException ex) {
          throw new RuntimeException("["+DriverName+"] FATAL ERROR: Could not initialize "+DriverName+ ". Message was: "+ex.getMessage());
       }
    }
    
    public String getURLPrefix() {
       return URL_PREFIX;
    }
    
    public String getDriverName() {
       return DriverName;
    }

    public String getDefaultFileExtension() {
       return DefaultFileExtension;
    }

    protected Connection _connect(CommonDriver commonDriver, Properties props) throws SQLException {
       // The commonDriver argument is not used; the connection always gets this driver.
       return new MDBConnection(this, props);
    }
    
    public int getMajorVersion() { return MajorVersion; }
    
    public int getMinorVersion() { return MinorVersion; }
    
    public SQLTableAdapterIF getSQLTableAdapter() {
        return sqlTableAdapter;
    }
    
    /**
     * This static method registers a new function for use in SQL queries.
     * @param name The name of the function to be registered, ie "MY_FUNCTION"
     * @param className The name of the Java class which implements the function.
     */
    public static void registerFunction(String name, String className) throws Exception {
        try {
            Catalog.registerFunction(name, className);
        }
        catch (Exception ex) {
            // The message carries the driver name and the original message, but not the original
            // exception.
            throw new Exception("["+DriverName+"] Can't register the function '"+name+"'. Error was: "+ex.getMessage());
        }
    }
}
