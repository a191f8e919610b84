/*
 * Represents one SELECT query and runs it against a Catalog. The parser fills the clause fields
 * through the package-private setters; execute then joins the FROM tables, filters with WHERE,
 * groups or projects, applies DISTINCT and ORDER BY, and attaches the row limit to the result.
 * joinTables records the original names of aliased tables, which restoreAliases sets back on the
 * catalog's tables afterwards. getUsedTableNames collects the table names the query reads,
 * including those inside subqueries.
 */
package xdbc.database.sql;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Vector;

/**
 * Class <code>SQL</code> is internal representation of SQL SELECT satement.
 * It is result of SQL parser and input for SQL engine.
 */

public class SQL 
{
  /**
   * Limit for rows returned by SQL SELECT statement.<br>
   * Option MAX_ROWS_BY_NUMBER means absolute number of rows.
   */
  public static final int MAX_ROWS_BY_NUMBER = 0;
  /**
   * Limit for rows returned by SQL SELECT statement.<br>
   * Option MAX_ROWS_BY_PERCENT means percent of total rows count 
   * returned by SQL SELECT qeury without MAX rows limitation.
   */
  public static final int MAX_ROWS_BY_PERCENT = 1;
  
  /**
   * Not applied while executing; execute only copies its type and number onto the result table.
   */
  private MaxRowsLimitation maxRowsLimitation = new MaxRowsLimitation();
  
  private boolean distinctOption = false;
  private String tableName = null;

  /**
   * Each clause field stays null until its setter runs; execute treats null as an absent clause,
   * except the project list, which must be set.
   */
  private Vector projectConditions = null;
  private Vector whereConditions = null;
  private Vector tables = null;

  private Vector havingConditions = null;
  private SortItems sortConditions = null;
  private ArrayList groupConditions = null;

  SQL() {}

  void setProjectConditions(Vector projectConditions) {
    this.projectConditions = projectConditions;
  }

  void setWhereConditions(Vector whereConditions) {
    this.whereConditions = whereConditions;
  }

  void setHavingConditions(Vector havingConditions)
  {
    this.havingConditions = havingConditions;
  }
  void setSortConditions(SortItems sortConditions)
  {
    this.sortConditions = sortConditions;
  }
  void setGroupConditions(ArrayList grconds)
  {
    groupConditions = grconds;
  }
  void setDistinctOption(boolean distopt)
  {
    distinctOption = distopt; 
  }
  Vector getProjectConditions()
  {
    return projectConditions;
  }
  Vector getWhereConditions()
  {
    return whereConditions ;
  }
  Vector getHavingConditions()
  {
    return havingConditions;
  }
  SortItems getSortConditions()
  {
    return sortConditions;
  }
  ArrayList getGroupConditions()
  {
    return groupConditions;
  }
  boolean getDistinctOption() 
  {
    return distinctOption; 
  }
  void setTableName(String tn)
  {
    tableName = tn;
  }
  public String getTableName()
  {
    return tableName;
  }
  SQLTable execute(Catalog cat) throws Exception
  {
    // Checked before any other work; the project-list check comes only after the tables have been
    // joined.
    if(tables == null || tables.size() == 0) throw new java.lang.Exception("No tables found!");
    SQLTable retval = joinTables(cat, tables);

    SortItems sii = getSortConditions();
    SortItems tmpsii = new SortItems();
    Vector pci = getProjectConditions();
    Vector wci = getWhereConditions();
    Vector hci = getHavingConditions();
    ArrayList gci = getGroupConditions();
    DataIF data = null;

    if(pci == null) throw new SQLEngineException("Project expressions are not specified");

    if(wci != null)
      retval = retval.restrict(wci);
    // HAVING without GROUP BY is tested once against the rows that WHERE kept. A null or false
    // result returns an empty table with the columns of the select list.
    if(hci != null && gci == null)
    {
       Boolean hcires = retval.isHaving(hci);
       if(hcires == null || !hcires.booleanValue())
         return new SQLTable(SQLTable.getColumnsFromFuncs(retval.getColumns(), pci));
    }

    if(sii != null && !sii.isNumbersUsed())
    {
      // Columns the select list will produce, used to find sort items that projection would drop.
      // Example: ORDER BY a, b with only a selected gives tmpsii = {b}; if a and b are both table
      // columns, tmpsii becomes {a, b}.
      Columns tcols = SQLTable.getColumnsFromFuncs(retval.getColumns(), pci);
      // sort items not covered by the projected columns are sorted before projection; when every
      // sort item is a column of the table, the whole list is, so no later sort undoes its order
      tmpsii = sii.minus(tcols.intersect(sii));
      if(tmpsii.size() > 0 && retval.getColumns().intersect(sii).size() == sii.size())
        tmpsii = sii;
      if(tmpsii.size() > 0)
      {
        // The sort works on a copy, a full clone for in-memory tables and a column-wise clone
        // otherwise, and the copy's data is kept for clearing at the end.
        if(retval.isTableInMemoryOnly())
          retval = (SQLTable)retval.clone();
        else
          retval = retval.cloneTableByColumns();
        retval.sort(tmpsii);
        data = retval.getData();
      }
    }



    // Group columns are copied into a Columns set; HAVING filters the groups before the aggregate
    // projection.
    if(gci != null)
    {
      Columns cols = new Columns();
      for(int i = 0; i < gci.size(); i++)
      {
          cols.add((Column)gci.get(i));
      }
      GroupTable2 gt = retval.group(cols);
      if(hci != null)
        gt.having(hci);
      retval = gt.projectAgregate(pci);
    }
    else
    {
      retval = retval.project(pci);
    }


    if(getDistinctOption())
    {
      retval = retval.distinct();
    }

    if(sii != null)
    {
        if(!sii.isNumbersUsed())
        {
        	// Only sort items not already applied before projection are sorted here; numbered sort
        	// items skip the pre-sort and are always applied in full after projection.
        	SortItems tmpsii2 = sii.minus(tmpsii);
        	if(tmpsii2.size() > 0)
                retval.sort(tmpsii2);
        }
        else
            retval.sort(sii);
    }

    // Sets each aliased catalog table's name back to the name recorded in joinTables.
    restoreAliases(cat, tables);
    cat.setRowProcessedCount(-1);


    retval.setTableSpace(cat);
    retval.setMaxRowsType(maxRowsLimitation.maxRowsType);
    retval.setMaxRows(maxRowsLimitation.maxRowsNumber);


    // The pre-sorted copy's data is cleared only now, after projection and the final sort have
    // produced the result from it.
    if(data != null) data.clear();
    return retval;
  }

  private SQLTable joinTables(Catalog cat, Vector tlist)
    throws Exception
  {
    SQLTable retval = null;
    SQLTable ntbl;
    TableDescr td;


      // Tables are processed in FROM order: an entry without a join condition becomes the current
      // result, and one with a join condition is joined to the result built so far using the
      // columns each side owns.
      for(int i = 0; i < tlist.size(); i++)
      {
        td = (TableDescr)tlist.get(i);

        if(td.isSubquery())
        {
          // Subqueries run recursively against the same catalog.
          ntbl = td.getSubquery().getSubquerySQL().execute(cat);
        }
        else if (td.isHashIndex()) {
          // The descriptor's function values become the lookup key list passed to the named hash
          // index.
          Object[] hashValues = SQLTable.getObjectsFromFuncs(td.getFuncs());
          HashIndex hi = cat.getHashIndex(td.name);
          if (hi == null) {
            throw new SQLEngineException("Hash index '" + td.name + "' not found");
          }
          ntbl = hi.getSQLTable(Arrays.asList(hashValues));

        }
        else
        {
          ntbl = cat.getTable(td.name);
        }
        if(ntbl == null) 
          throw new SQLEngineException("Table '"+td.name +"' does not exist");
        // An aliased table is renamed on a column-wise clone, after its original name is saved for
        // restoreAliases.
        if(td.alias != null)
        {
          td.setOldAlias(ntbl.getTableName());
          ntbl = ntbl.cloneTableByColumns();
          ntbl.setTableName(td.alias);
        }

        if(td.joinCond != null)
        {
          // Unknown and ambiguous column names are rejected before the join condition is split
          // into each side's columns.
          td.joinCond.checkForUnknownNames(retval, ntbl);  
          td.joinCond.checkForAmbiguousNames(retval, ntbl);
          Columns jcols1 = td.joinCond.getOwnedCols(retval);
          Columns jcols2 = td.joinCond.getOwnedCols(ntbl);
          retval = retval.join(ntbl, jcols1, jcols2, td.joinCond.getJoinType());
        }
        else
          retval = ntbl;
    }

    return retval;
  }

  private void restoreAliases(Catalog cat, Vector tlist)
  {
    SQLTable ntbl;
    TableDescr td;
    for(int i = 0; i < tlist.size(); i++)
    {
        td = (TableDescr)tlist.get(i);
        // Subquery entries are skipped; for the others, a missing catalog table or a null old
        // alias leaves nothing to restore.
        if(!td.isSubquery())
        {
          ntbl = cat.getTable(td.name);
          if(ntbl != null &&  td.oldAlias != null)
          {
            ntbl.setTableName(td.oldAlias);
          }
        }
    }
  }
  
  /**
   * scan(14) yields only SubqueryFunc objects, which the cast relies on. Names are gathered
   * recursively from subqueries in WHERE and HAVING.
   */
  private java.util.Set getSubqueryTableNames()
  {
  	HashSet tableNames = new HashSet();
  	Vector conds = new Vector();
  	if(whereConditions != null) conds.addAll(whereConditions);
  	if(havingConditions != null) conds.addAll(havingConditions);
  	for(int i = 0; i < conds.size(); i++) {
  		Cond cond = (Cond)conds.get(i);
  		Vector scanCond = cond.scan(Func.SUBQUERY_KIND);
  		for(int j = 0; j < scanCond.size(); j++) {
  			SubqueryFunc sqf = (SubqueryFunc)scanCond.get(j);
  			SQL sub = sqf.getSubquerySQL();
  			tableNames.addAll(sub.getUsedTableNames());
  		}
  	}
  	
  	return tableNames;
  }
  
  public java.util.Set getUsedTableNames() {
  	// tables must be set before this runs. The HashSet collapses names used more than once, such
  	// as a table read by both the FROM list and a WHERE subquery.
  	HashSet tableNames = new HashSet();
  	
  	for(int i = 0; i < tables.size(); i++) {
  		TableDescr td = (TableDescr)tables.get(i);
  		if(td.isTable()) {
  			tableNames.add(td.name);
  		}
  		else if(td.isSubquery()) {
  			// For a FROM subquery, table names come from the subquery functions its scan reports,
  			// each resolved recursively.
  			Vector usedSubQueries = td.getSubquery().scan(Func.SUBQUERY_KIND);
  			for(int j = 0; j < usedSubQueries.size();j++) {
  				SQL sub = ((SubqueryFunc)usedSubQueries.get(j)).getSubquerySQL();
  				tableNames.addAll(sub.getUsedTableNames());
  			}
  		}
  	}
  	
  	tableNames.addAll(getSubqueryTableNames());
  	
  	return tableNames;
	}

  void setTables(Vector vtbs)
  {
    tables = vtbs;
  }
 
  Vector getTables() { return tables; }

  public void setMaxRowsLimitation(MaxRowsLimitation mrl) {
   maxRowsLimitation = mrl;
  }
   
  public MaxRowsLimitation getMaxRowsLimitation() {
   return maxRowsLimitation;
  }

 
}
