/*
 * Wraps another query and sorts its executed result by the given sort items, skipping the sort
 * when they are null; table names come from the wrapped query.
 */
package xdbc.database.sql;

class SQLExprSort extends SQL
{

  SortItems sis;
  SQL sql;

  SQLExprSort(SQL se, SortItems sis)
  {
    this.sis = sis;
    sql = se;
  }

  SQLTable execute(Catalog cat)
    throws Exception
  {
    SQLTable ret = sql.execute(cat);
    if(sis != null)
    {
      ret.sort(sis);
    }
    return ret;
  }
  
  public java.util.Set getUsedTableNames() {
  	return sql.getUsedTableNames();
	}
}
