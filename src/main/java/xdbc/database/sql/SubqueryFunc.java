/*
 * Wraps a nested SQL statement so it can be used as a single value. exec runs the subquery at most
 * once between resets through getResult and caches the first column of the first row. If no rows
 * come back, the cached value is a STRING-typed null. reset clears both caches, so the next exec
 * runs the query again.
 */
package xdbc.database.sql;

import java.util.Vector;

public class SubqueryFunc extends Func{
    static String name="SUBQUERY";

    private SQL sql=null;
    private Value value=null;
    private SQLTable result=null;

    public SubqueryFunc(SQL aSql){
	sql=aSql;
    }

    public SQL getSubquerySQL(){
	return sql;
    }
    
    public Value exec(SQLTable _table,Record _rec) 
	throws Exception{
	// Repeated calls for later records reuse the cached value and do not run the query again.
	if(value!=null) return value;
	value=Value.createNullValue(Column.STRING);
	SQLTable t=getResult(_table);
	t.beforeFirst();
	if(t.hasNext()) {
	    value=t.next().getValue(0);
	}
	return value;
    }

    /** Runs the subquery once; SQLTable runs it before a scan, as it may read the scanned table. */
    SQLTable getResult(SQLTable _table) throws Exception{
	if(result==null) result=sql.execute(_table.getTableSpace());
	return result;
    }

    public void reset(){	
	value=null;
	result=null;
	super.reset();
    }

    public String getName(){
	return name;
    }

    public String getAlias(){
	return name;
    }

    public void setAlias(String as){
    }

    Vector scan(int condType){
	Vector vec=new Vector();
	// 14 is the scan type that collects subqueries
	if(condType!=SUBQUERY_KIND) return vec;
	Vector conds = sql.getWhereConditions();
	if(conds!=null){
	    for(int i=0;i<conds.size();i++){
		Cond cond=(Cond) conds.get(i);
		vec.addAll(cond.scan(condType));
	    }
	}
	// Nested subqueries from the WHERE list are added before this one, so inner queries come first
	// in the vector.
	vec.add(this);
	return vec;
    }

}
