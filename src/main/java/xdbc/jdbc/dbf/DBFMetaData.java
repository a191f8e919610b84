/*
 * Tells the shared metadata base class that DBF connections can create and drop tables and insert
 * and delete rows, each of these capability checks answering true.
 */
package xdbc.jdbc.dbf;

import xdbc.jdbc.common.CommonConnection;
import xdbc.jdbc.common.CommonMetaData;

public class DBFMetaData extends CommonMetaData {
    public DBFMetaData(CommonConnection conn) {
        super(conn);
    }

    @Override
    protected boolean supportsCreateTable() {
        return true;
    }

    @Override
    protected boolean supportsDropTable() {
        return true;
    }

    @Override
    protected boolean supportsInsert() {
        return true;
    }

    @Override
    protected boolean supportsDelete() {
        return true;
    }
}
