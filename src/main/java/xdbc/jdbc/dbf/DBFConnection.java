/*
 * Supplies the DBF-specific pieces of a JDBC connection to CommonConnection: a schema built from
 * the connection properties, a data object per table, prepared statements and metadata. The
 * catalog name is the "path" property held by that schema, and client info lives in a Properties
 * object local to this connection.
 */
package xdbc.jdbc.dbf;

import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.NClob;
import java.sql.PreparedStatement;
import java.sql.SQLClientInfoException;
import java.sql.SQLException;
import java.sql.SQLXML;
import java.sql.Struct;
import java.util.Properties;

import xdbc.database.StoreSchemaIF;
import xdbc.database.StoreTableIF;
import xdbc.database.sql.DataIF;
import xdbc.jdbc.common.CommonConnection;
import xdbc.jdbc.common.CommonDriver;
import xdbc.jdbc.dbf.store.DBFSchema;
import xdbc.jdbc.dbf.store.DBFStoreData;

public class DBFConnection extends CommonConnection {
	/**
	 * Index 0 prefixes the log line written by prepareStatement; index 1 is the property key whose
	 * value getCatalog reports.
	 */
	private static String[] messages = {
		"Connection -> prepareStatement(): connection= ",
		"path"
	};
	
	public DBFConnection(CommonDriver driver, Properties properties) throws SQLException {
		super(driver, properties);
	}

	/**
	 * The whole connection Properties object is handed to the schema.
	 */
	protected StoreSchemaIF createSchema(Properties properties) throws SQLException {
		String dbfDirectory = properties.getProperty(messages[1]);		
		return new DBFSchema(properties);
	}

	public DataIF createStoreData(StoreTableIF storeTable) throws Exception {
		return new DBFStoreData(storeTable);
	}

	public String getCatalog() throws SQLException {
		// A schema without a "path" property yields an empty catalog name rather than null.
		String catalog = getStoreSchemaIF().getSchemaProperties().getProperty(messages[1]);
		if (catalog == null) {
			catalog = "";
		}
		return catalog;
	}

	public PreparedStatement prepareStatement(String sql) throws SQLException {
		// A closed connection fails here, before anything is logged or created.
		checkNotClosed();
		commonDriver.writeLog(messages[0] + this);
		// Each call wraps a freshly created plain statement together with the driver name and the
		// SQL text.
		return new DBFPreparedStatement(createStatement(), commonDriver.getDriverName(), sql);
	}

	protected void createMetaData() {
		commonMetaData = new DBFMetaData(this);
	}

	// JDBC 4: client info is kept in a Properties; the create methods are not implemented.
	private Properties clientInfo = new Properties();

	public Struct createStruct(String typeName, Object[] attributes) throws SQLException {
		throw new UnsupportedOperationException("Method createStruct() not yet implemented.");
	}

	public Clob createClob() throws SQLException {
		throw new UnsupportedOperationException("Method createClob() not yet implemented.");
	}

	public Blob createBlob() throws SQLException {
		throw new UnsupportedOperationException("Method createBlob() not yet implemented.");
	}

	public SQLXML createSQLXML() throws SQLException {
		throw new UnsupportedOperationException("Method createSQLXML() not yet implemented.");
	}

	public boolean isValid(int timeout) throws SQLException {
		// The timeout is not consulted; being valid means only that the connection is not closed.
		return !isClosed();
	}

	public void setClientInfo(Properties properties) throws SQLClientInfoException {
		// The given object is stored as is, so later changes by the caller show through
		// getClientInfo.
		clientInfo = properties;
	}

	public void setClientInfo(String name, String value) throws SQLClientInfoException {
		// A null value deletes the entry instead of storing it.
		if (value == null)
			clientInfo.remove(name);
		else
			clientInfo.setProperty(name, value);
	}

	public Array createArrayOf(String typeName, Object[] elements) throws SQLException {
		throw new UnsupportedOperationException("Method createArrayOf() not yet implemented.");
	}

	public Properties getClientInfo() throws SQLException {
		// Returns the live map rather than a copy, so edits to it change this connection's client
		// info.
		return clientInfo;
	}

	public String getClientInfo(String name) throws SQLException {
		return clientInfo.getProperty(name);
	}

	public NClob createNClob() throws SQLException {
		throw new UnsupportedOperationException("Method createNClob() not yet implemented.");
	}
}
