package xdbc.database.sql;

import java.util.HashSet;

class SQLExpr extends SQL
{
  static final int UNION_OPER = 0;
  static final int UNION_ALL_OPER = 1;

  SQL sql1, sql2;
  int operation;

  SQLExpr(SQL sfirst, SQL ssecond, int op)
  {
    sql1 = sfirst;
    sql2 = ssecond;
    operation = op;
  }

  SQLTable execute(Catalog cat)
    throws Exception
  {
    // Both sides run before combining. unionAll changes ftab in place, so ftab is first copied
    // with its own row limit applied. An operation code other than these two returns null.
    SQLTable ftab = sql1.execute(cat).restrict(new java.util.Vector());
    SQLTable stab = sql2.execute(cat);
    SQLTable result = null;

    switch(operation)
    {
      case UNION_OPER:
        ftab.unionAll(stab);
        result = ftab.distinct();
        break;
      case UNION_ALL_OPER:
        ftab.unionAll(stab);
        result = ftab;
        break;
    }
    return result;
  }
  public java.util.Set getUsedTableNames() {
  	HashSet tableNames = null;
  	// The cast requires sql1 to return a HashSet. sql1's set is extended in place.
  	tableNames =(HashSet)sql1.getUsedTableNames();
  	tableNames.addAll(sql2.getUsedTableNames());
  	
  	return tableNames;
	}
}
