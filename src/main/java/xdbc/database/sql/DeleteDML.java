package xdbc.database.sql;

import java.util.HashSet;
import java.util.Vector;

public class DeleteDML extends DML {
  Vector v_conds = null;
  String tableName = null;
  String alias = null;
  
  DeleteDML(Vector v_conds, String tableName, String alias){
    this.v_conds = v_conds;
    this.tableName = tableName;
    this.alias = alias;
  }

  /** {@inheritDoc} */
  void execute(Catalog catalog) throws Exception {
    SQLTable table = catalog.getTable(this.tableName);
    if (table == null) throw new SQLEngineException("Table '" + this.tableName + "' does not exist");
    // While the statement runs, the columns answer to the alias, as an aliased table in a SELECT does.
    if (alias != null) table.getColumns().setTableAlias(alias);
    try {
      int count = table.delete(v_conds);
      // The processed count is whatever delete returns.
      catalog.setRowProcessedCount(count);
    } finally {
      if (alias != null) table.getColumns().setTableAlias(table.getTableName());
    }
  }

  /** {@inheritDoc} */
  public String getPrimaryTableName() {
    return this.tableName;
  }
  
  /** {@inheritDoc} */
  public java.util.Set getUsedTableNames() {
    HashSet<String> set = new HashSet<String>();
    set.add(this.getPrimaryTableName());
    if (v_conds != null) {
      for (int i = 0; i < v_conds.size(); i++) {
        Cond cond = (Cond)v_conds.get(i);
        // Unterabfragen der Bedingung ermitteln
        Vector v_func = cond.scan(Func.SUBQUERY_KIND);
        for (int j = 0; j < v_func.size(); j++) {
          SubqueryFunc func = (SubqueryFunc)v_func.get(j);
          SQL sql = func.getSubquerySQL();
          java.util.Set s = sql.getUsedTableNames();
          // Tables used by each condition's subquery are added to the target table.
          set.addAll(s);
        }  
      }
      return set;
    } else return set;
  }
}
