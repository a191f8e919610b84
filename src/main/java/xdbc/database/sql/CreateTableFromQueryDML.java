/*
 * Runs a query and stores its result as a new named table. The new table takes the result's
 * columns, the result rows are inserted, and the table is then registered in the catalog. The
 * names it uses are the query's tables plus the new table.
 */
package xdbc.database.sql;

class CreateTableFromQueryDML extends DML {
  private String primaryTableName = null;
  private SQL sql = null;
  
  CreateTableFromQueryDML(String strPrimaryTableName, SQL sql) {
    this.sql = sql;
    this.primaryTableName = strPrimaryTableName;
  }

  /** {@inheritDoc} */
  void execute(Catalog catalog) throws Exception {
    SQLTable resTable = catalog.executeQuery(sql);
    Columns columns = resTable.getColumns();
    SQLTable newTable = new SQLTable(columns);
    newTable.insert(columns, resTable);
    catalog.registerTable(newTable, this.primaryTableName);
  }

  /** {@inheritDoc} */
  public String getPrimaryTableName() {
    return this.primaryTableName;
  }
  
  /** {@inheritDoc} */
  public java.util.Set getUsedTableNames() {
    java.util.Set set = sql.getUsedTableNames();
    set.add(primaryTableName);
    return set;
  }

}
