/*
 * Drops a named table from the catalog as a DML statement, raising an SQLEngineException when the
 * catalog has no such table, and reports zero rows processed.
 */
package xdbc.database.sql;

public class DropTableDMLFromCache extends DML {
    String tableName = null;

    DropTableDMLFromCache(String aTableName) {
        tableName = aTableName;
    }

    @Override
    public String getPrimaryTableName() {
        return tableName;
    }

    @Override
    void execute(Catalog catalog) throws Exception {
        if (catalog.getTable(tableName) == null) {
            throw new SQLEngineException("Can't drop table '"+tableName+"'. The table doesn't exists");
        }
        catalog.dropTable(tableName);
        catalog.setRowProcessedCount(0);
    }

}
