/*
 * Holds the name of a table to create and, optionally, the name of a table spec; both are read
 * back through getters. The one-argument constructor leaves the spec name null. getUsedTableNames
 * returns an empty set, not the primary table name that DML reports by default.
 */
package xdbc.database.sql;

import java.util.HashSet;

public class CreateXMLTableUsingSpecDML extends DML {
  private String primaryTableName = null;
  private String tableSpecName = null;
  
  CreateXMLTableUsingSpecDML(String primaryTableName, String tableSpecName) {
    this.primaryTableName = primaryTableName;
    this.tableSpecName = tableSpecName;
  }

  CreateXMLTableUsingSpecDML(String primaryTableName) {
    this.primaryTableName = primaryTableName;
  }

  
  /** {@inheritDoc} */
  public java.util.Set getUsedTableNames() {
    HashSet<String> set = new HashSet<String>();
    return set;
  }  
  
  /** {@inheritDoc} */
  void execute(Catalog catalog) throws Exception {
  }

  /** {@inheritDoc} */
  public String getPrimaryTableName() {
    return this.primaryTableName;
  }

  public String getTableSpecName() {
    return tableSpecName;
  }
}
