/*
 * Drops a named table from the catalog and reports zero processed rows.
 */
package xdbc.database.sql;

// DROP TABLE name

public class DropTableDML extends DML {
  String tableName = null;
  
  DropTableDML(String strTableName) {
    this.tableName = strTableName;
  }

  /** {@inheritDoc} */
  public String getPrimaryTableName() {
    return this.tableName;
  }

  /** {@inheritDoc} */
  void execute(Catalog catalog) throws Exception {
    // A missing table raises an error instead of passing silently, so dropTable only runs for a
    // name that exists.
    if (catalog.getTable(tableName) == null) throw new SQLEngineException("Can't drop table '" + this.tableName + "'. The table doesn't exists");
    catalog.dropTable(tableName);
    catalog.setRowProcessedCount(0);
  }
}
