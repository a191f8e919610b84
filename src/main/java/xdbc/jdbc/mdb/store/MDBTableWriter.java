package xdbc.jdbc.mdb.store;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import com.healthmarketscience.jackcess.Column;
import com.healthmarketscience.jackcess.Cursor;
import com.healthmarketscience.jackcess.CursorBuilder;
import com.healthmarketscience.jackcess.Row;
import com.healthmarketscience.jackcess.RowId;
import com.healthmarketscience.jackcess.Table;

import xdbc.database.StoreException;
import xdbc.database.StoreFieldIF;
import xdbc.database.StoreRecordIF;
import xdbc.database.StoreRecords;
import xdbc.database.StoreTableWriterIF;

/**
 * Implements the StoreTableWriterIF for Access tables. Updated and deleted records are found by
 * their ID, the position of the row in cursor order as the table was read.
 *
 */
public class MDBTableWriter implements StoreTableWriterIF{
    /** The table which is used. */
    private MDBTable mdbTable = null;

    /** Column definitions of the records; null for all the table's columns in order. */
    private StoreFieldIF[] fields = null;

    /** The table to write data to. */
    private Table table = null;

    /** The column each value of a record goes to. */
    private Column[] columns = null;

    /** Walks the table to find rows. */
    private Cursor cursor = null;

    /** The rows in cursor order, as the positions in the records see them. Read when first needed. */
    private List rows = null;

    /** Every row seen, deleted ones included, so that rows added later can be told apart. */
    private HashSet knownRows = new HashSet();

    /**
     * Rows deleted by the current run of DELETEs, whose positions are all counted in the table as
     * it was before the run; the rows leave the positions when the next insert or update starts.
     */
    private List deletedRows = new ArrayList();

    /**
     * Creates a MDBTableWriter instance.
     *
     * @param mdbTable The table which is used to write the information to.
     * @param fields Column definition of the given records.
     * @exception StoreException If an error occurs.
     */
    public MDBTableWriter(MDBTable mdbTable, StoreFieldIF[] fields) throws StoreException{

        this.mdbTable = mdbTable;
        this.fields = fields;
        this.table = mdbTable.openTable();

        try{
            this.cursor = CursorBuilder.createCursor(table);
        }catch (Exception e){
            throw new StoreException("Can't read the MDB file. [Jackcess] "+e.getMessage());
        }
        List tableColumns = table.getColumns();
        if (fields == null) {
            columns = (Column[])tableColumns.toArray(new Column[tableColumns.size()]);
        }
        else {
            columns = new Column[fields.length];
            for (int i = 0; i < fields.length; i++) {
                columns[i] = table.getColumn(fields[i].getName());
                if (columns[i] == null)
                    throw new StoreException("Column '" + fields[i].getName() + "' does not exist in the table '" + mdbTable.getName() + "'!");
            }
        }
    }

    /**
     * Builds a Jackcess row from a record. Columns the record doesn't hold, and auto numbers on
     * update, keep their value.
     */
    private Object[] toRow(StoreRecordIF record, boolean update) {
        Object[] row = new Object[table.getColumnCount()];
        if (update)
            for (int i = 0; i < row.length; i++)
                row[i] = Column.KEEP_VALUE;
        Object[] values = record.getObjects();
        for (int i = 0; i < columns.length; i++) {
            if (!(update && columns[i].isAutoNumber()))
                row[columns[i].getColumnIndex()] = MDBTable.toColumnValue(values[i], columns[i]);
        }
        return row;
    }

    /**
     * Adds to the positions the rows not seen yet, as the rows read first and the rows inserted
     * since.
     */
    private void readRows() throws Exception {
        if (rows == null)
            rows = new ArrayList();
        Cursor rowCursor = CursorBuilder.createCursor(table);
        Row row;
        while ((row = rowCursor.getNextRow(Collections.<String>emptySet())) != null) {
            if (knownRows.add(row.getId()))
                rows.add(row.getId());
        }
    }

    /**
     * The rows deleted by the last run of DELETEs leave the positions.
     */
    private void packDeletedRows() {
        if (rows != null)
            rows.removeAll(deletedRows);
        deletedRows.clear();
    }

    /**
     * Puts the cursor on the row at the given position.
     */
    private void moveToRow(int pos) throws Exception {
        if (rows == null || pos >= rows.size())
            readRows();
        if (pos < 0 || pos >= rows.size() || !cursor.findRow((RowId)rows.get(pos)))
            throw new StoreException("The record " + pos + " doesn't exist in the table '" + mdbTable.getName() + "'");
    }

    public void close() throws StoreException{
    }

    public void deleteRecords(StoreRecordIF[] records) throws StoreException{
        try{
            for (int i = 0; i < records.length; i++) {
                int pos = records[i].getID();
                moveToRow(pos);
                cursor.deleteCurrentRow();
                deletedRows.add(rows.get(pos));
            }
        }catch (StoreException e){
            throw e;
        }catch (Exception e){
            throw new StoreException("Can't delete from the table '" + mdbTable.getName() + "'. [Jackcess] "+e.getMessage());
        }
    }

    public void insertRecords(StoreRecordIF[] records) throws StoreException{
        packDeletedRows();
        List newRows = new ArrayList(records.length);
        for (int i = 0; i < records.length; i++)
            newRows.add(toRow(records[i], false));
        try{
            table.addRows(newRows);
        }catch (Exception e){
            throw new StoreException("Can't insert into the table '" + mdbTable.getName() + "'. [Jackcess] "+e.getMessage());
        }
    }

    public void updateRecords(StoreRecordIF[] records) throws StoreException{
        packDeletedRows();
        try{
            for (int i = 0; i < records.length; i++) {
                moveToRow(records[i].getID());
                cursor.updateCurrentRow(toRow(records[i], true));
            }
        }catch (StoreException e){
            throw e;
        }catch (Exception e){
            throw new StoreException("Can't update the table '" + mdbTable.getName() + "'. [Jackcess] "+e.getMessage());
        }
    }

    /**
     * The records of the buffer, from its first one.
     */
    private static StoreRecordIF[] toArray(StoreRecords records) {
        List list = new ArrayList();
        records.beforeFirst();
        while (records.hasNext())
            list.add(records.nextRecord());
        return (StoreRecordIF[])list.toArray(new StoreRecordIF[list.size()]);
    }

    public void deleteRecords(StoreRecords records) throws StoreException{
        deleteRecords(toArray(records));
    }

    public void insertRecords(StoreRecords records) throws StoreException{
        insertRecords(toArray(records));
    }

    public void updateRecords(StoreRecords records) throws StoreException{
        updateRecords(toArray(records));
    }
}
