package xdbc.jdbc.common;

import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import xdbc.database.DefaultStoreRecord;
import xdbc.database.StoreRecordIF;
import xdbc.database.StoreRecords;
import xdbc.database.sql.Columns;
import xdbc.database.sql.Record;
import xdbc.database.sql.RecordEvent;
import xdbc.database.sql.SQLTable;
import xdbc.database.sql.SQLTableListener;

/**
 * Per-connection record of the tables changed since the last commit or rollback, keyed by table
 * name.
 */
public class UpdatedTables  {
  
  private Hashtable updatedTables = new Hashtable();
  
  public UpdatedTables() {

  }
  
  /**
   * addChangedTable
   * 
   * @param name String
   * @param tb TableChanges
   */
  public void addChangedTable(String name,TableChanges tb) {
    TableChanges tc;
    // A second registration of the same name is merged into the existing entry instead of
    // replacing it, so earlier changes stay recorded; tb itself is not kept.
    if (updatedTables.containsKey(name)) {
      tc=(TableChanges)updatedTables.get(name);
      tc.merge(tb);
    } else updatedTables.put(name,tb);
  }
  
  /**
   * removeChangedTable
   * 
   * @param name String
   */
  public void removeChangedTable(String name) {
    updatedTables.remove(name);
  }
  
  public TableChanges getTableChanges(String name) {
    return (TableChanges)updatedTables.get(name);
  }
  
  /**
   * getAllTables
   * 
   * @return Vector
   */
  public Vector getAllTables() {
    // A new Vector is filled with the names, so callers may remove entries from the map while
    // walking it.
    Enumeration en=updatedTables.keys();
    Vector v = new Vector();
    while (en.hasMoreElements()) v.add(en.nextElement());
    return v;
  }
  
  /**
   *     All changes of this transaction are cleared from memory.
   */
  public void clearChanges() {
    // Each entry's stored records are cleared before the map is emptied, so no TableChanges keeps
    // its records after a commit or rollback.
    Vector tables=getAllTables();
    int i;
    for (i=0;i<tables.size();i++) {
      TableChanges tc=getTableChanges((String)tables.get(i));
      tc.clear();
    }
    
    // Now deletes all the updated tables from Hashtable
    updatedTables.clear();
    
  }
  
  /**
   * Changes made on a table: kind of operations and the records changed.
   */
  public static class TableChanges implements SQLTableListener {
    public boolean inserted;
    public boolean updated;
    public boolean deleted;
    
    public int rowInsertedCount;
    
    
    private StoreRecords recordsChanged;
    
    private Columns columns;
    
    private final UpdatedTables owner;
    
    
    /**
     * Adds the changes of another TableChanges to this one.
     * @param tb
     */
    void merge(TableChanges tb) {
      // Flags are ORed, so a merge never loses a kind of operation; counts add, e.g. 3 inserts
      // merged with 2 gives 5.
      inserted|=tb.inserted;
      updated|=tb.updated;
      deleted|=tb.deleted;
      rowInsertedCount+=tb.rowInsertedCount;
      // tb's store is rewound first, so all its records are copied whatever position an earlier
      // read left it at; tb is not cleared.
      tb.recordsChanged.beforeFirst();
      // A DELETE right after other DELETEs numbers its rows among the rows they left, so its
      // rows are renumbered as places in the table as it was before that run of deletes, which
      // writers expect of one run.
      Vector deletedIds = new Vector();
      recordsChanged.beforeFirst();
      while (recordsChanged.hasNext()) {
        StoreRecordIF r = recordsChanged.nextRecord();
        if (r.isDeleted()) deletedIds.add(new Integer(r.getID()));
        else deletedIds.clear();
      }
      Collections.sort(deletedIds);
      while (tb.recordsChanged.hasNext()) {
        StoreRecordIF r = tb.recordsChanged.nextRecord();
        if (r.isDeleted()) {
          int id = r.getID();
          for (int i = 0; i < deletedIds.size(); i++) if (((Integer) deletedIds.get(i)).intValue() <= id) id++;
          ((DefaultStoreRecord) r).setID(id);
        }
        recordsChanged.addRecord(r);
      }
      flush();
    }
    
    /**
     * @return
     */
    public StoreRecords getRecordsChanged() {
      return recordsChanged;
    }
    
    /**
     * @return
     */
    public int getRecordsChangedSize() {
      return recordsChanged.getSize();
    }
    
    /* (no Javadoc)
     * @see xdbc.database.sql.SQLTableListener#recordChanged(xdbc.database.sql.RecordEvent)
     */
    @Override
    public void recordChanged(RecordEvent e) throws Exception {
      if (e.isDeleted()) {
        // Deleted records are stored as an empty record with the event's ID
        Record record=new Record(columns);
        recordsChanged.addRecord(record, e.getID(),e.getChangeType());
      } else {
        recordsChanged.addRecord(e.getRec(), e.getID(),e.getChangeType());        
      }
    }
    /**
     * 
     */
    public void flush() {
      recordsChanged.flush();
      
    }
    
    public void clear() {
      recordsChanged.clear();
    }
    
    
    /**
     * @param owner
     * @param table
     */
    public TableChanges(UpdatedTables owner,SQLTable table) {
      // The column layout is taken from the table once, and both deleted-record placeholders and
      // the record store use it.
      this.owner=owner;
      inserted=false;
      updated=false;
      deleted=false;
      rowInsertedCount=0;
      recordsChanged=null;
      columns=null;
      
      columns=table.getColumns();
      recordsChanged=new StoreRecords(columns);
    } // TableChanges
    
  }
  
}
