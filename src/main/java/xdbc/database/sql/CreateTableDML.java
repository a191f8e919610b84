package xdbc.database.sql;

public class CreateTableDML extends DML {
  private Columns columns = null;
  private String primaryTableName = null;
  
  CreateTableDML(String primaryTableName, Columns columns) {
    this.primaryTableName = primaryTableName;
    this.columns = columns;
  }

  /** {@inheritDoc} */
  void execute(Catalog catalog) throws Exception {
    // Checked before building the table, so a name clash leaves the catalog unchanged.
    if (catalog.getTable(primaryTableName) != null) throw new SQLEngineException("Table '" + primaryTableName + "' already exists");
    SQLTable table = new SQLTable(columns);
    // No rows are processed, so the processed count is set to 0 afterwards.
    catalog.registerTable(table, primaryTableName);
    // Ausgabe, wie viele Zeilen verarbeitet wurden
    catalog.setRowProcessedCount(0);
  }

  /** {@inheritDoc} */
  public String getPrimaryTableName() {
    return this.primaryTableName;
  }
  
  /**
   * Liefert die Spalten der neuen Tabelle
   * 
   * @return Spalten als Columns
   */
  public Columns getCols() {
    return this.columns;
  }
}
