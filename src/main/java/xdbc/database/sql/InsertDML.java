/*
 * Inserts rows built from a list of value functions into a named table, and records the count
 * returned by the table's insert as the number of rows processed.
 */
package xdbc.database.sql;

import java.util.Vector;

public class InsertDML extends DML {
    Columns cols = null;
    /**
     * Value functions for the new row, passed unchanged to SQLTable.insert.
     */
    Vector v_funcs = null;
    String tableName = null;

    public InsertDML(Columns aCols, Vector funcs, String aTable) {
        cols = aCols;
        v_funcs = funcs;
        tableName = aTable;
    }

    public InsertDML(Vector funcs, String aTable) {
        v_funcs = funcs;
        tableName = aTable;
    }

    @Override
    void execute(Catalog parentCatalog) throws Exception {
        SQLTable st = parentCatalog.getTable(tableName);
        // A missing table fails before any values are evaluated.
        if (st == null) {
            throw new SQLEngineException("Table " +
                                         "'" + tableName + "'" +
                                         " does not exist");
        }
        int recordCount = 0;
        // Without an explicit column list, the values are matched to all of the table's columns in
        // table order.
        if (cols != null) {
            recordCount = st.insert(cols, v_funcs);
        } else {
            recordCount = st.insert(st.getColumns(), v_funcs);
        }

        parentCatalog.setRowProcessedCount(recordCount);
    }

    @Override
    public String getPrimaryTableName(){
        return tableName;
    }

    public Vector getFuncs(){
        return v_funcs;
    }
}
