/*
 * Runs an UPDATE. execute looks up the table, sets the alias on its columns for the duration of
 * the update, and stores the updated row count on the catalog. getUsedTableNames gives the target
 * table plus each table read by subqueries in the conditions.
 */
package xdbc.database.sql;

import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

public class UpdateDML extends DML{
    Vector v_set=null;
    Vector v_conds=null;
    String tableName=null;
    String alias=null;

    UpdateDML(Vector _v_set,Vector _v_conds,String _tableName,String _alias){
	v_set=_v_set;
	v_conds=_v_conds;
	tableName=_tableName;
	alias=_alias;
    }

    void execute(Catalog cat) throws Exception{
	SQLTable table=cat.getTable(tableName);
	if(table==null)throw new SQLEngineException("Table '"+tableName+"' does not exist");
	// While the statement runs, the columns answer to the alias, as an aliased table in a SELECT does.
	if(alias!=null)table.getColumns().setTableAlias(alias);
	try{
	    int count=table.update(v_set,v_conds);
	    cat.setRowProcessedCount(count);
	}finally{
	    // This runs in finally, so the alias is restored even when the update throws and later
	    // statements do not see it.
	    if(alias!=null)table.getColumns().setTableAlias(table.getTableName());
	}
    }

    public String getPrimaryTableName(){
	return tableName;
    }

    public Set getUsedTableNames(){
	// A set drops duplicates, such as a subquery reading the target table itself.
	Set nameList=new HashSet();
	nameList.add(getPrimaryTableName());
	if(v_conds!=null){
	    for(int i=0;i<v_conds.size();i++){
		Cond cond=(Cond) v_conds.get(i);
		// scan type 14 collects the subqueries inside the condition
		Vector vector=cond.scan(Func.SUBQUERY_KIND);
		for(int j=0;j<vector.size();j++){
		    SubqueryFunc subquery=(SubqueryFunc) vector.get(j);
		    SQL subsql=subquery.getSubquerySQL();
		    Set set=subsql.getUsedTableNames();
		    nameList.addAll(set);
		}
	    }
	}
	return nameList;
    }
    
}
