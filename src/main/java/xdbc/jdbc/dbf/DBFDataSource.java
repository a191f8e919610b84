/*
 * Collects DBF connection settings in the inherited properties and opens connections through a
 * DBFDriver, using its URL prefix followed by the directory path. Each getter falls back to a
 * default when its key is unset. getReference writes the settings as string addresses into a JNDI
 * Reference for the named object factory to rebuild.
 */
package xdbc.jdbc.dbf;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.logging.Logger;

import javax.naming.NamingException;
import javax.naming.Reference;
import javax.naming.StringRefAddr;

import xdbc.jdbc.common.CommonDataSource;
import xdbc.jdbc.common.CommonDriver;

public class DBFDataSource extends CommonDataSource {
	public static final String DEFAULT_ENCODING = "8859_1";
	public static final String ENCODING = "charset";
		
	public static final String FILE_EXTENSION = "extension";
	public static final String DEFAULT_EXTENSION = ".dbf";
	
	public static final String OBJECT_FACTORY = "xdbc.jdbc.dbf.DBFObjectFactory";		
	/**
	 * Keys, defaults and log text, looked up by index; for example index 2 is the pack flag key
	 * and index 13 is the key getWebParameterName reads.
	 */
	private static String[] messages = {
		".dbf",
		"extension",
		"packDBF",
		"fileExtension",
		"webParameterName",
		"maxRecordsInMemoryPerTable",
		"xdbc.jdbc.dbf.DBFObjectFactory",
		"charset",
		"maxSwapStringSize",
		"path",
		"caching",
		"tempPath",
		"readOnlySubmode",
		"useWebParam",
		"You must set a path to DBF directory! Use setPath() method.",
		"] -> getConnection()",
		", java.sql.Driver=[",
		"Data Source ",
		"8859_1"
	};
	
	public DBFDataSource() {
		driver = new DBFDriver();
	}
	public Connection getConnection() throws SQLException {
		// The path is required because it forms the connection URL.
		if (getPath() == null) {
			throw new SQLException(messages[14]);
		}
		driver.writeLog(messages[17] + getProperties() + messages[16] + driver.toString()+messages[15]);
		// With path "/data" the URL becomes "jdbc:xdbc:dbf:/data"; the full properties go along as
		// connection info.
		return driver.connect(driver.getURLPrefix()+getPath(), properties);
	}



	protected static final String REF_PATH = "path"; // same as property name
	protected static final String REF_CHARSET = ENCODING;
	/**
	 * Address name for the extension, distinct from the "extension" key that setFileExtension
	 * writes.
	 */
	protected static final String REF_FILE_EXTENSION = "fileExtension";	
	
	/* (non-Javadoc)
	 * @see javax.naming.Referenceable#getReference()
	 */
	public Reference getReference() throws NamingException {
		// Booleans and numbers below are written with String.valueOf, so every address holds a
		// string such as "true".
		Reference reference = new Reference(getClass().getName(), OBJECT_FACTORY, null);
		reference.add(new StringRefAddr(REF_PATH, getPath()));
		reference.add(new StringRefAddr(REF_CHARSET, getCharset()));
		reference.add(new StringRefAddr(REF_FILE_EXTENSION, getFileExtension()));
		// The web parameter name is stored under the key "useWebParam" but recorded here under the
		// name "webParameterName".
		reference.add(new StringRefAddr(messages[4], getWebParameterName()));
		reference.add(new StringRefAddr(messages[2], String.valueOf(isPackDBF())));
		reference.add(new StringRefAddr(messages[10], String.valueOf(isCaching())));
		reference.add(new StringRefAddr(messages[11], getTempPath()));
		reference.add(new StringRefAddr(messages[5], String.valueOf(getMaxRecordsInMemoryPerTable())));
		reference.add(new StringRefAddr(messages[8], String.valueOf(getMaxSwapStringSize())));
		reference.add(new StringRefAddr(messages[12], String.valueOf(isReadOnlySubmode())));
				
		return reference;
	}
	public void setCharset(String encoding) {
		properties.setProperty(ENCODING, encoding);
	}
	
	public String getCharset() {
		// An unset key falls back to "8859_1", which is also what getReference then records.
		String encoding = properties.getProperty(ENCODING);
		if (encoding != null) {
			return encoding;
		} else {
			return DEFAULT_ENCODING;
		}		
	}
	
	public void setFileExtension(String extension) {
		properties.setProperty(FILE_EXTENSION, extension);
	}
	
	public String getFileExtension() {
		// An unset key returns ".dbf", leading dot included.
		String extension = properties.getProperty(FILE_EXTENSION);
		if (extension != null) {
			return extension;
		} else {
			return DEFAULT_EXTENSION;
		}		
	}
	public void setPackDBF(boolean value) {
		properties.setProperty(messages[2], String.valueOf(value));
	}
	public boolean isPackDBF() {
		String shouldPack = properties.getProperty(messages[2]);
		if (shouldPack != null) {
			// Parsing ignores case, so "TRUE" gives true while "yes" or "1" gives false; an unset
			// key also gives false.
			return Boolean.valueOf(shouldPack).booleanValue();
		} else {
			return false;
		}
	}
	
	public void setWebParameterName(String webParameterName) {
		// null (the unset value a Reference carries) unsets it; Properties takes no null value
		if (webParameterName == null) {
			properties.remove(messages[13]);
			return;
		}
		properties.setProperty(messages[13], webParameterName);
	}
	
	public String getWebParameterName() {
		String name = properties.getProperty(messages[13]);
		if (name != null) {
			return name;
		} else {
			// An unset key falls back to the driver-wide default from CommonDriver.
			return CommonDriver.DEFAULT_USE_WEB_PARAM;
		}		
	}

	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException("Method getParentLogger() not yet implemented.");
	}

	public <T> T unwrap(Class<T> iface) throws SQLException {
		// Only this object itself can be unwrapped; nothing is delegated to, and any other
		// interface raises SQLException.
		if (iface.isInstance(this))
			return iface.cast(this);
		throw new SQLException("Not a wrapper for " + iface.getName());
	}

	public boolean isWrapperFor(Class<?> iface) throws SQLException {
		return iface.isInstance(this);
	}
}
