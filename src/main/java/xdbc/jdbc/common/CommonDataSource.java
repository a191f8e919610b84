package xdbc.jdbc.common;

import java.io.PrintWriter;
import java.io.Serializable;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Properties;

import javax.naming.NamingException;
import javax.naming.Reference;
import javax.naming.Referenceable;
import javax.sql.DataSource;

/**
 * Base implementation of javax.sql.DataSource.
 *
 */
public abstract class CommonDataSource implements
        DataSource, Serializable,
        Referenceable {

    private String description = null;
    // connection properties held by this data source
    protected Properties properties = new Properties();
    /**
     * This must be set before the log writer or path methods are used, since they call it without
     * a null check.
     */
    public CommonDriver driver = null;

    /**
     * These keys are read only by index. They must match the keys CommonConnection reads, and
     * "function:" must equal its user-function prefix, or connections ignore settings made here.
     */
    private static String[] propertyKeys = {
        /* 0 */"tempPath",
        /* 1 */"caching",
        /* 2 */"readOnlySubMode",
        /* 3 */"maxRecordsInMemoryPerTable",
        /* 4 */"function:",
        /* 5 */"path",
        /* 6 */"maxSwapStringSize",
        /* 7 */"url"
    };

    protected CommonDataSource() {
    }

    abstract public Connection getConnection() throws SQLException;

    public Connection getConnection(String user, String password)
            throws SQLException {
	// The user and password are ignored.
	return getConnection();
    }

    public PrintWriter getLogWriter() throws SQLException {
	return driver.getLogWriter();
    }

    public void setLogWriter(PrintWriter out) throws SQLException {
	driver.setLogWriter(out);
    }

    public void setLoginTimeout(int seconds) throws SQLException {
    }

    public int getLoginTimeout() throws SQLException {
	return 0;
    }

    abstract public Reference getReference() throws NamingException;

    public Properties getProperties() {
	// This returns the live object, so changes made through it affect later connections from this
	// source.
	return properties;
    }

    public void reset() {
	// This also removes the path, the url and all user functions.
	this.properties.clear();
    }

    public String getDescription() {
	return description;
    }

    public void setDescription(String description) {
	this.description = description;
    }

    /**
     * Returns the driver's current path, which corresponds to the root path for
     * locating data files.
     */
    public String getPath() {
	return properties.getProperty(propertyKeys[5]);
    }

    /**
     * Sets driver's current path and modifies the corresponding url property.
     *
     * @param path a string with path where data sources will be located
     */
    public void setPath(String path) {
	if (path == null)
	    properties.remove(propertyKeys[5]);
	else
	    properties.setProperty(propertyKeys[5], path);

	if (path != null) {
	    updateUrlProperty();
	}
    }

    private void updateUrlProperty() {
	// The url is the driver's URL prefix followed directly by the path, with no separator added.
	properties.setProperty(propertyKeys[7], driver.getURLPrefix()
                + getPath());
    }

    /**
     * Defines user functions to be used when querying engine.
     *
     * @param name string with the new function's name
     * @param implement string with the function's implementation
     */
    public void setUserFunction(String name, String implement) {
	properties.setProperty(propertyKeys[4]
                + name, implement);
    }

    /**
     * Returns the implementation of the function with name = name.
     *
     * @param name function's name
     * @return a string with the implementation used by the function
     */
    public String getUserFunction(String name) {
	String toret = properties.getProperty(propertyKeys[4]
                + name);

	// Returns null when no function with that name is defined.
	return toret != null ? toret : null;
    }

    /**
     * Sets whether caching is on. When it's on data file(s) are pumped into
     * in-memory data structures and works with the driver is like working with
     * in-memory databases. When caching is off, data are read and written from
     * disk. Note that this is not equivalent to "auto commit" mode. See method
     * <i>setAutoCommit</i> for details.
     */
    public void setCaching(boolean caching) {
	properties.setProperty(propertyKeys[1],
                Boolean.toString(caching));
    }

    public boolean isCaching() {
	String caching = properties.getProperty(propertyKeys[1]);

	// Caching defaults to on when unset, as in CommonConnection. Any value other than true,
	// ignoring case, means off.
	return caching != null
                ? Boolean.valueOf(caching).booleanValue() : true;
    }

    public void setTempPath(String tempPath) {
	properties.setProperty(propertyKeys[0], tempPath);
    }

    // getters to properties
    public String getTempPath() {
	String tempPath = properties.getProperty(propertyKeys[0]);

	return tempPath != null ? tempPath : CommonDriver.DEFAULT_TEMP_PATH;
    }

    public void setMaxRecordsInMemoryPerTable(int maxRecords) {
	properties.setProperty(propertyKeys[3], String.valueOf(maxRecords));
    }

    public int getMaxRecordsInMemoryPerTable() {
	String maxrecs = properties.getProperty(propertyKeys[3]);

	// Defaults here only affect what the getters report and are never stored, so a connection
	// built from these properties applies its own defaults to unset keys. A non-numeric value
	// throws NumberFormatException.
	return maxrecs != null
                ? Integer.parseInt(maxrecs) : CommonDriver.DEFAULT_MAX_RECORDS_IN_MEMORY;
    }

    public void setMaxSwapStringSize(int maxStrSize) {
	properties.setProperty(propertyKeys[6], String.valueOf(maxStrSize));
    }

    public int getMaxSwapStringSize() {
	String maxStringSize = properties.getProperty(propertyKeys[6]);

	return maxStringSize != null
                ? Integer.parseInt(maxStringSize) : CommonDriver.DEFAULT_MAX_SWAP_STRING_SIZE;
    }

    public void setReadOnlySubmode(boolean readOnlySubMode) {
	properties.setProperty(propertyKeys[2],
                String.valueOf(readOnlySubMode));
    }

    public boolean isReadOnlySubmode() {
	String readOnlySubMode = properties.getProperty(propertyKeys[2]);

	// This defaults to true when unset. CommonConnection reads this key after nonTransactSubMode,
	// so it takes precedence there.
	return readOnlySubMode != null ? Boolean.valueOf(readOnlySubMode).booleanValue() : true;
    }

}
