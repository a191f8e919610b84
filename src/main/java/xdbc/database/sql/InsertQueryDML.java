/*
 * Checks that the target table exists, runs the source query through the parent catalog, then
 * inserts the result either into the listed columns or by the table's own column order, and
 * records the inserted count as rows processed.
 */
package xdbc.database.sql;

/*
 Query which imlements the insert operator where the data is taken from another query
 */
public class InsertQueryDML extends DML {
    String tableName = null;
    Columns cols = null;
    SQL sql = null;

    InsertQueryDML(Columns aCols, SQL aSql, String aTable) {
        sql = aSql;
        cols = aCols;
        tableName = aTable;
    }

    InsertQueryDML(SQL aSql, String aTable) {
        sql = aSql;
        tableName = aTable;
    }

    @Override
    void execute(Catalog parentCatalog) throws Exception {
        SQLTable st = parentCatalog.getTable(tableName);
        if (st == null) {
            // The target is checked before the query runs, so a missing table fails without
            // executing the query.
            throw new SQLEngineException("Table '" + tableName + "' does not exist");
        }
        SQLTable result = parentCatalog.executeQuery(sql);

        int recordCount = 0;
        if (cols != null) {
            //if the list of fileds is specified (used in the columns_def)
            recordCount = st.insert(cols, result);
        } else {
            recordCount = st.insert(result);
        }
        parentCatalog.setRowProcessedCount(recordCount);

    }

    @Override
    public String getPrimaryTableName(){
        return tableName;
    }

    @Override
    public java.util.Set getUsedTableNames() {
        // The set returned by the query is extended with the target table, so the result names
        // every table the statement reads or writes.
        java.util.Set tableNames = sql.getUsedTableNames();

        tableNames.add(tableName);

        return tableNames;
    }
}
