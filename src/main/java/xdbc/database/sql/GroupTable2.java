/*
 * Splits the rows of a source SQLTable into groups keyed by the values of the GROUP BY columns,
 * with one SQLTable per distinct key. The constructor resolves each grouping column to its
 * position in the source row, then reads every row once to build the groups. projectAgregate
 * checks the select list, runs the functions on each group and concatenates the per-group results
 * in first-seen key order. having drops every group whose conditions are not true. keys keeps that
 * order while sqlTables maps each key to its group.
 */
package xdbc.database.sql;

import java.util.Hashtable;
import java.util.Vector;

public class GroupTable2 {
    /**
     * Keys in the order their first row was seen; this order sets the output order of the groups.
     */
    private Vector keys = new Vector();
    /**
     * Maps a key Vector to its group table; Vector equality compares element by element, so rows
     * with equal values land in the same group.
     */
    private Hashtable sqlTables = new Hashtable();
    private SQLTable sqlTable = null;
    private Columns columns = null;
    /**
     * Position in the source row of each grouping column, parallel to columns.
     */
    private int[] columnPositions = null;

    public GroupTable2(SQLTable aSqltable, Columns aColumns) throws Exception {
        sqlTable = aSqltable;
        columns = aColumns;
        columnPositions = new int[aColumns.size()];
        for (int i = 0; i < aColumns.size(); i++) {
            Column col = aColumns.get(i);
            int pos = aSqltable.getColumns().getColumnPos(col);
            // An unresolvable grouping column fails construction before any row is read.
            if (pos == -1) {
                throw new SQLEngineException("Column " + col.getFullName() + " is invalid");
            }
            columnPositions[i] = pos;
        }
        reload();
    }
    private void reload() throws Exception {
        keys.clear();
        sqlTables.clear();
        // Rewinds the source cursor so that every row is read from the start.
        sqlTable.beforeFirst();
        while (sqlTable.hasNext()) {
            Record rec = sqlTable.next();
            addRecord(rec);
        }
    }

    SQLTable projectAgregate(Vector funcs) throws Exception {
        Vector cfList;
        //First we should check the columns
        for (int i = 0; i < funcs.size(); i++) {
            Func f = (Func) funcs.get(i);
            cfList = f.scan(Func.COLUMN_KIND);
            for (int k=0; k<cfList.size(); k++) {
                ColumnFunc cf = ((ColumnFunc) cfList.get(k));
                // A plain column reference is allowed only if it is one of the grouping columns,
                // because only those hold one value per group.
                if (columns.getColumnPos(cf.col) == -1) {
                    throw new SQLEngineException("Column " + cf.getColumnName() + " is invalid in the select list clause because it is not contained in either an aggregate function or the GROUP BY clause");
                }
            }

            //if it is a case of the "Select t.* from" we should throw an exception
            cfList = f.scan(Func.WILDCARD_KIND);
            // The first wildcard found aborts the projection.
            for (int k = 0; k < cfList.size(); k++) {
                WildcardFunc wcf = ((WildcardFunc) cfList.get(k));
                throw new SQLEngineException("Wildcard " + wcf.getAlias() + " are not allowable with the GROUP BY clause");
            }
         }

        SQLTable resTab = null;

        if (keys.size() != 0) {

            for (int i = 0; i < keys.size(); i++) {
                Vector key = (Vector) keys.get(i);
                // The first group's result becomes the accumulator, and each later group's result
                // is appended to it with unionFast.
                if (i == 0) {
                    resTab = getTable(key).projectAgregate(funcs);
                } else {
                    resTab.unionFast(getTable(key).projectAgregate(funcs));
                }
            }
        //i case if table(SQLTable) is empty
        //we should create the new empty table only with columns
        } else {
            // With no source rows there are no groups, so an empty table is returned whose columns
            // are derived from the select functions.
            resTab = new SQLTable(SQLTable.getColumnsFromFuncs(sqlTable.getColumns(), funcs));
        }



        return resTab;
    }


    //keeps only the groups which satisfy the conditions,
    //all the other groups are removed
    void having(Vector conds) throws Exception {

        Vector cfList;
        //First we should check the columns
        for (int i=0; i<conds.size(); i++) {
            Cond cond = (Cond) conds.get(i);
            cfList = cond.scan(Func.COLUMN_KIND);
            for (int k=0; k<cfList.size(); k++) {
                ColumnFunc cf = ((ColumnFunc) cfList.get(k));
                //if there is at least one column in the condition which is not indexed in the group,
                //than exception should be thrown
                if (columns.getColumnPos(cf.col) == -1) {
                    throw new SQLEngineException("Column " + cf.getColumnName() + " is invalid in the HAVING clause because it is not contained in either an aggregate function or the GROUP BY clause");
                }
            }
        }

        Vector newKeys = new Vector();
        for (int i=0; i<keys.size(); i++) {
            Vector key = (Vector) keys.get(i);
            SQLTable tab = getTable(key);
            // A null (unknown) result is treated as false, so that group is dropped along with the
            // false ones.
            Boolean res = tab.isHaving(conds);
            if (res != null && res.booleanValue()) {
                newKeys.add(key);
            } else {
                sqlTables.remove(key);
            }
        }
        // The surviving keys replace keys and keep their original order.
        keys = newKeys;
    }

    private Vector buildKey(Record rec) throws Exception {
        Vector res = new Vector();
        for (int i=0; i<columnPositions.length; i++) {
            // Key element i is the value at the i-th grouping position; for example, positions 2
            // and 0 on row (a,b,c) give the key [c,a].
            Object o = rec.getObject(columnPositions[i]);
            res.add(o);
        }

        return res;
    }

    private void addRecord(Record rec) throws Exception {
        Vector key = buildKey(rec);
        SQLTable tab = null;
        if (!keyExists(key)) {
            keys.add(key);
            tab = new SQLTable(sqlTable.getColumns());
            // A new group shares the source table's column set and table space.
            tab.setTableSpace(sqlTable.getTableSpace());
            tab.insertWithoutChecks(rec);
            sqlTables.put(key, tab);
        } else {
            tab = (SQLTable) sqlTables.get(key);
            tab.insertWithoutChecks(rec);
        }
        //just to flush the data
        tab.getData().flush();
    }


    SQLTable getTable(Vector key) throws Exception {
        // Only the key length is checked; a key of the right length with no group returns null.
        if (key.size() != columns.size()) {
            throw new SQLEngineException("The number of values must match the number of indexed columns");
        }
        SQLTable tab = (SQLTable) sqlTables.get(key);
        return tab;
    }

    public void clear() {
        keys.clear();
        sqlTables.clear();
    }

    int getKeySize() {
        return keys.size();
    }

    boolean keyExists(Vector key) {
        return sqlTables.containsKey(key);
    }


    Vector getKey(int i) {
        return (Vector) keys.get(i);
    }

    @Override
    public String toString() {

        String res = "";

        return res;
    }
}
