package xdbc.jdbc.dbf;

import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Properties;

import org.xBaseJ.Util;

import xdbc.database.DefaultSQLTableAdapter;
import xdbc.database.SQLTableAdapterIF;
import xdbc.database.sql.Catalog;
import xdbc.jdbc.common.CommonDriver;

/**
 * The XdbcDBF Driver class.<br><br>
 * This is the main class of the XdbcDBF JDBC driver. It registers itself
 * with the DriverManager when the class is loaded.
 * 
 */
public class DBFDriver extends CommonDriver {
	/** major version number */
	private static final int majorVersion = 3;
	
	/** minor version number */
	private static final int minorVersion = 0;
	
	/** version in the form major.minor */
	private static final String version = majorVersion + "." + minorVersion; //$NON-NLS-1$
	
	/** driver name */
	private static final String driverName = "XdbcDBF JDBC driver"; //$NON-NLS-1$	
	
	/** default encoding */
	public static final String DEFAULT_CHARSET = "8859_1"; //$NON-NLS-1$
	
	/** JDBC URL prefix */
	private static final String urlPrefix = "jdbc:xdbc:dbf:"; //$NON-NLS-1$	
	
	/** Default DBF file extension */
	public static final String DEFAULT_EXTENSION = ".dbf"; //$NON-NLS-1$
	
	/**
	 * Entries 0 and 1 frame the registerFunction error, and entry 2 prefixes the fatal
	 * initialisation error.
	 */
	private static String[] messages = {
		"'. Error was: ",
		"[XdbcDBF JDBC driver] Can't register the function '",
		"[XdbcDBF JDBC driver] FATAL ERROR: Could not initialise XdbcDBF JDBC driver. Message was: "
	};
			
	/**
	 * One adapter is shared by every driver instance.
	 */
	private static SQLTableAdapterIF sqlTableAdapter = new DefaultSQLTableAdapter();
	
	
	static {
		// Loading the class registers one instance with DriverManager. A registration failure is
		// rethrown as a RuntimeException, so class initialisation fails.
		try {
			java.sql.DriverManager.registerDriver(new xdbc.jdbc.dbf.DBFDriver());
			// An IOException while setting the xBaseJ properties is ignored. The driver stays
			// registered, but the remaining settings in this block may not be applied.
			try {
				// allow '%', '$' and '#' in field names
				Util.setxBaseJProperty("otherValidCharactersInFieldNames", "%$#"); //$NON-NLS-2$
				// skip the field length check
				Util.setxBaseJProperty("ignoreDBFLengthCheck", "true");
				// tolerate a missing MDX file
				Util.setxBaseJProperty("ignoreMissingMDX", "true");
			} catch (IOException e) {
				// ignore
			}
		} catch (SQLException e) {
			throw new RuntimeException(messages[2] + e.getMessage());
		}
	}

	public String getURLPrefix() {
		return urlPrefix;
	}
	
	public String getDriverName() {
		return driverName;
	}
	
	public String getDefaultFileExtension() {
		return DEFAULT_EXTENSION;
	}
	
	/* (non-Javadoc)
	 * @see xdbc.jdbc.common.CommonDriver#_connect(xdbc.jdbc.common.CommonDriver, java.util.Properties)
	 */
	protected Connection _connect(CommonDriver driver,
			Properties props) throws SQLException {
		// The new connection is bound to this driver instance.
		return new DBFConnection(this, props);
	}
	
	
	/* (non-Javadoc)
	 * @see xdbc.jdbc.common.CommonDriver#getMajorVersion()
	 */
	public int getMajorVersion() {
		// Together with getMinorVersion this reports version 3.0.
		return this.majorVersion;		
	}
	
	/* (non-Javadoc)
	 * @see xdbc.jdbc.common.CommonDriver#getMinorVersion()
	 */
	public int getMinorVersion() {
		return this.minorVersion;
	}

	public SQLTableAdapterIF getSQLTableAdapter() {
		return sqlTableAdapter;
	}

	/**
	 * Register new function to be used in the queries
	 * @param name Function name
	 * @param className Fully qualified class name
	 */
	public static void registerFunction(String name, String className) throws Exception {
		// Any failure is rethrown with the function name and the original message. The original
		// exception is not attached as the cause.
		try {
			Catalog.registerFunction(name, className);
		} catch (Exception e) {
			throw new Exception(messages[1] + name + messages[0] + e.getMessage());
		}
	}
}
