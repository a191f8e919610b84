package xdbc.database.sql;

import java.util.HashSet;

/**
 * CREATE *INDEX* objektliste ON tabelle (spalten)
 *
 */
public class CreateHashIndexDML extends DML {
  private Columns columns = null;
  /**
   * Holds the index name; the indexed table's name is in tableName.
   */
  private String primaryTableName = null;
  private String tableName = null;
  
  /**
   * Konstruktor
   * 
   * @param primaryTableName Der Name des neuen Index
   * @param tableName Name der Haupttabelle
   * @param columns Die Spalten des Index
   */
  public CreateHashIndexDML(String primaryTableName, String tableName, Columns columns) {
    this.columns = columns;
    this.primaryTableName = primaryTableName;
    this.tableName = tableName;
  }

  /** {@inheritDoc} */
  public String getPrimaryTableName() {
    return this.primaryTableName;
  }
  
  /** {@inheritDoc} */
  public java.util.Set getUsedTableNames() {
    // Contains only the indexed table, not the index name.
    HashSet<String> set = new HashSet<String>();
    set.add(this.tableName);
    return set;
  }
    
  /** {@inheritDoc} */
  void execute(Catalog catalog) throws Exception {

    SQLTable table = catalog.getTable(this.tableName);
    // The table must exist before the index is built; otherwise nothing is registered.
    if (table == null) throw new SQLEngineException("Table '" + this.tableName + "' not found");
    
    HashIndex index = new HashIndex(table, this.columns);
    catalog.registerHashIndex(index, primaryTableName);
    
    // Ausgabe, wie viele Zeilen verarbeitet wurden
    catalog.setRowProcessedCount(0);
  }

}
