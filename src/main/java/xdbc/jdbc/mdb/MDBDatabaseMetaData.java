package xdbc.jdbc.mdb;

import java.sql.SQLException;

import xdbc.database.StoreSchemaIF;
import xdbc.jdbc.common.CommonMetaData;

/**
 * Metadata of an MDBConnection: the tables and columns of its Access file. The supports* answers
 * tell MDBConnection.commit how to write changes back.
 */
public class MDBDatabaseMetaData extends CommonMetaData {

    private MDBConnection mdbConnection;

    public MDBDatabaseMetaData(MDBConnection connection) {
        super(connection, connection.commonDriver.getDriverName(),
                connection.commonDriver.getMajorVersion(), connection.commonDriver.getMinorVersion());
        this.mdbConnection = connection;
    }

    protected StoreSchemaIF getStoreSchema() throws SQLException {
        return mdbConnection.getStoreSchemaIF();
    }

    public String getURL() throws SQLException {
        return mdbConnection.url;
    }

    public boolean supportsInsert() {
        return true;
    }

    public boolean supportsUpdate() {
        return true;
    }

    public boolean supportsDelete() {
        return true;
    }
}
