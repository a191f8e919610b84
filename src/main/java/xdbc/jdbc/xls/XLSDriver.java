package xdbc.jdbc.xls;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

import xdbc.database.DefaultSQLTableAdapter;
import xdbc.database.SQLTableAdapterIF;
import xdbc.database.sql.Catalog;
import xdbc.jdbc.common.CommonDriver;

/**
 * The java.sql.Driver implementation for accessing Microsoft Excel
 * format files.
 */
public class XLSDriver extends CommonDriver
{
	public static final String charset=null;
	/**
	 * driver properties
	 */
	private static final String driverName = "XdbcXLS JDBC driver";

	private static final int majorVersion = 1;

	private static final int minorVersion = 0;

	private static final String version = "1.0";

	/**
	 * URL prefix accepted by this driver
	 */
	private static final String urlPrefix = "jdbc:xdbc:xls:";

	/**
	 * ...and the file extension
	 */
	public final static String fileExtension = ".xls";

	/**
	 * A single adapter instance, shared by all connections of this driver.
	 */
	private static SQLTableAdapterIF sqlTableAdapter = new DefaultSQLTableAdapter();

	/**
	 * 	register the driver in the DriverManager
	 */
	static {
		// Loading the class registers the driver with DriverManager. A registration failure
		// becomes a RuntimeException, so class initialization fails and the driver is unusable.
		try {
			DriverManager.registerDriver(new XLSDriver());
		} catch (SQLException sqlexception) {
			throw new RuntimeException(
					"[XdbcXLS JDBC driver] FATAL ERROR: Could not initialize XdbcXLS JDBC driver. "
							+ "Message was: " + sqlexception.getMessage());
		}
	}

	/**
	 * Return the JDBC URL prefix implemented by this driver. The prefix is
	 * always "jdbc:xdbc:xls:"
	 * 
	 * @return The prefix for the driver.
	 * @see xdbc.jdbc.common.CommonDriver#getURLPrefix
	 */
	@Override
	public String getURLPrefix() {
		// Only URLs starting with "jdbc:xdbc:xls:" belong to this driver.
		return urlPrefix;
	}

	/**
	 * Get the name of the driver
	 * 
	 * @return The name of the driver ("XdbcXLS JDBC driver").
	 * @see xdbc.jdbc.common.CommonDriver#getDriverName
	 */
	@Override
	public String getDriverName() {
		return driverName;
	}

	/**
	 * Get the default file extension
	 * 
	 * @return The default file extension(".xls")
	 * @see xdbc.jdbc.common.CommonDriver#getDefaultFileExtension
	 */
	@Override
	public String getDefaultFileExtension() {
		return fileExtension;
	}

	/**
	 * Connect with a data source
	 * 
	 * @return The connection
	 * @see xdbc.jdbc.common.CommonDriver#_connect
	 */
	@Override
	protected Connection _connect(CommonDriver commonDriver, Properties properties)
			throws SQLException {
		// The given commonDriver argument is not used; the connection always logs and builds
		// exceptions through this driver.
		return new XLSConnection(this, properties);
	}

	/**
	 * Return the JDBC major version
	 * 
	 * @see java.sql.Driver#getMajorVersion
	 */
	@Override
	public int getMajorVersion() {
		return majorVersion;
	}

	/**
	 * Return the JDBC minor version
	 * 
	 * @see java.sql.Driver#getMinorVersion
	 */
	@Override
	public int getMinorVersion() {
		return minorVersion;
	}

/**
 * @return the adapter used to read and store SQL tables
 */
	@Override
	public SQLTableAdapterIF getSQLTableAdapter() {

		return sqlTableAdapter;
	}

	/**
	 * 直接注册在catalog中.
	 * 
	 * @param name
	 * @param functionClass
	 * @throws Exception
	 */
	public static void registerFunction(String name, String functionClass)
			throws Exception {
		try {
			Catalog.registerFunction(name, functionClass);
		} catch (Exception exception) {
			throw new Exception("[XdbcXLS JDBC driver] Can't register the "
					+ "function '" + name + "'. Error was: "
					+ exception.getMessage());
		}
	}

}
