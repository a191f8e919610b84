/*
 * Keeps a hash index over a SQLTable, mapping each distinct combination of values in the indexed
 * columns to a bucket SQLTable that holds the matching rows. The constructor resolves the column
 * positions, indexes the existing rows and then registers the index as a listener. Later inserts,
 * deletes and updates on the primary table then arrive through recordChanged and are mirrored into
 * the buckets. getSQLTable returns the rows for one list of key values, and clear empties the
 * buckets and detaches the listener.
 */
package xdbc.database.sql;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import xdbc.utils.swap.SwapManager;

public class HashIndex implements SQLTableListener {
    /**
     * Maps a key Vector of indexed column values to the bucket table holding the rows with those
     * values.
     */
    private Hashtable hashtable = new Hashtable();

    private SQLTable primarySqlTable = null;
    private Columns columns = null;
    /**
     * Position in the primary table's row of each indexed column, in index column order.
     */
    private int[] columnPos = null;

    public HashIndex(SQLTable aSqltable, Columns aColumns) throws Exception {
        primarySqlTable = aSqltable;
        columns = aColumns;
        columnPos = new int[aColumns.size()];
        for (int i = 0; i < aColumns.size(); i++) {
            Column col = aColumns.get(i);
            int pos = aSqltable.getColumns().getColumnPos(col);
            if (pos == -1) {
                throw new SQLEngineException("Column " + col.getFullName() + " is invalid");
            }
            columnPos[i] = pos;
        }
        // Existing rows are indexed by a full scan before registration; later changes reach the
        // index through recordChanged.
        reindexData();

        aSqltable.addSQLTableListener(this);

    }

    String getTableName() {
        return primarySqlTable.getTableName();
    }

    void reindexData() throws Exception {
        hashtable.clear();
        primarySqlTable.beforeFirst();
        while (primarySqlTable.hasNext()) {
            Record rec = primarySqlTable.next();
            insertRecord(rec);
        }
    }

    private Vector buildKey(Record rec) throws Exception {
        Vector res = new Vector();
        for (int i=0; i<columnPos.length; i++) {
            Object o = rec.getObject(columnPos[i]);
            res.add(o);
        }

        return res;
    }


    private void insertRecord(Record rec) throws Exception {
        Vector key = buildKey(rec);
        SQLTable tab = null;
        if (!hashtable.containsKey(key)) {
            // A new bucket gets a cloned column set and the fixed swap type.
            tab = new SQLTable((Columns) primarySqlTable.getColumns().clone(), SwapManager.FIXED_SWAP_TYPE);
            // In memory mode the record object itself is stored; otherwise the copy returned by
            // cloneByValues is stored.
            if (Catalog.isMemoryMode()) {
                tab.insertWithoutChecks(rec);
            } else {
                tab.insertWithoutChecks(rec.cloneByValues());
            }
            hashtable.put(key, tab);
        } else {
            tab = (SQLTable) hashtable.get(key);
            if (Catalog.isMemoryMode()) {
                tab.insertWithoutChecks(rec);
            } else {
                tab.insertWithoutChecks(rec.cloneByValues());
            }
        }
        //it is just to flush the data (for the case if data will be backed up on the disk)
        tab.getData().flush();
    }


    SQLTable getSQLTable(List l) throws Exception {
        // The values must come in index column order; any List with equal elements in the same
        // order finds the bucket, because List equality and hash codes are defined element by
        // element.
        if (l.size() != columns.size()) {
            throw new SQLEngineException("The number of values must match the number of indexed columns");
        }
        SQLTable tab = (SQLTable) hashtable.get(l);
        if (tab == null) {
            // A missing key yields a new empty table rather than null, so callers can scan the
            // result without a null check.
            return new SQLTable(primarySqlTable.getColumns(), SwapManager.FIXED_SWAP_TYPE);
        }
        return tab;
    }

    //SQLTableListener implementation
    @Override
    public void recordChanged(RecordEvent e) throws Exception {
        // Dispatches on the event kind: inserts add to a bucket, deletes remove one matching row,
        // and updates may move a row between buckets.
        if (e.isInserted()) {
            //here we should just add the record to the hashtable
            insertRecord(e.getRec());
        } else if (e.isDeleted()) {
            Record rec = e.getRec();
            removeRecord(rec);
        } else if (e.isUpdated()) {
            Record newRec = e.getRec();
            Record oldRec = e.getOldRec();
            replaceRecord(oldRec, newRec);
        }
    }

    private void replaceRecord(Record oldRec, Record newRec) throws Exception {
        Vector oldKey = buildKey(oldRec);
        Vector newKey = buildKey(newRec);

        //it is needed to check only the index key columns becasue
        //the insert and delete methods check the constraints
        //So if newKey equals oldKey that means that only columns
        //which do not belong to the index were modified
        if (Catalog.isMemoryMode()) {
            if (newKey.equals(oldKey)) {
                return;
            }
        }

        // Searches the old key's bucket, counting position i so that a matching row can be deleted
        // or updated by index.
        SQLTable tab = getSQLTable(oldKey);
        tab.beforeFirst();
        int i = 0;
        //PErformance hint:
        //This is to make this method faster if the new pkey equals to the old
        if (!newKey.equals(oldKey)) {
            while (tab.hasNext()) {
                Record rec = tab.next();
                boolean matches = false;
                if (Catalog.isMemoryMode()) {
                    matches = rec.equalsByObjects(newRec);
                } else {
                    matches = rec.equalsByObjects(oldRec);
                }
                if (matches) {
                    //remove the record from the group of the old key
                    //and add it to the group of the new key
                    tab.deleteRecord(i);
                    tab.packData();
                    // An emptied bucket is removed, so its key no longer appears in the index.
                    if (tab.getRowCount() == 0) {
                        hashtable.remove(oldKey);
                    }
                    // insertRecord files the new row under its new key and creates the bucket if
                    // needed.
                    insertRecord(newRec);
                    return;
                }
                i++;
            }
        } else {
            while (tab.hasNext()) {
                Record rec = tab.next();
                //The tuple to update should always match with oldRecord
                boolean matches = rec.equalsByObjects(oldRec);
                if (matches) {
                    // The key is unchanged, so the row is replaced in place within the same bucket
                    // and flushed.
                    tab.updateRecord(i, newRec);
                    tab.flushData();
                    return;
                }
                i++;
            }
        }
        // Reached only when no row in the searched bucket matched.
        throw new SQLEngineException("Can't find the record to be updated");
    }

    private void removeRecord(Record rec) throws Exception {
        Vector key = buildKey(rec);
        SQLTable tab = getSQLTable(key);
        tab.beforeFirst();
        int i = 0;
        while (tab.hasNext()) {
            Record rec2 = tab.next();
            // Only the first matching row is removed, so if two rows are identical, one of them
            // stays.
            boolean matches = rec2.equalsByObjects(rec);
            if (matches) {
                tab.deleteRecord(i);
                tab.packData();
                if (tab.getRowCount() == 0) {
                    hashtable.remove(key);
                }
                return;
            }
            i++;
        }
        throw new SQLEngineException("Can't find the record to be deleted");
    }

    public void clear() {
        Enumeration enu = hashtable.elements();
        while (enu.hasMoreElements()) {
            SQLTable tab = (SQLTable) enu.nextElement();
            tab.clear();
        }
        hashtable.clear();
        // Detaches from the primary table, so after clear the index no longer follows its changes.
        primarySqlTable.removeSQLTableListener(this);
    }


    @Override
    public String toString() {

        String res = "";

        return res;
    }
}
