/*
 * SUM aggregate whose running total lives in value across calls to exec, one call per record. A
 * caller must call reset between groups, or the totals carry over.
 */
package xdbc.database.sql;

import java.util.Vector;

class SumFunc extends Func{
    String name="SUM";
    String rename="SUM";
    
    Value value=null;
    
    public SumFunc(Func aInsideFunc) throws Exception{
	addInsideFunc(aInsideFunc);
    }
    
    public String getName(){
	return name;
    }
    
    public String getAlias(){
	return rename;
    }
    
    public void setAlias(String anAls){
	rename=anAls;
    }
    
    public void reset(){
	value=null;
	super.reset();
    }

    Vector scan(int condType){
	Vector vec;
	if(outsideFunc!=null){
	    // The outer function's scan results come first; this function is appended only for the
	    // aggregate scan type.
	    vec=outsideFunc.scan(condType);
	}else{
	    vec=new Vector();
	}
	switch(condType){
	case AGREGATE_KIND:
	    vec.add(this);
	    break;
	default:
	    //do nothing
	}
	return vec; 
    }
    
    public Value exec(SQLTable _table,Record _rec) throws Exception{
	Value v=insideFunc.exec(_table,_rec);
	
	if(value==null){
	    // The first value is taken as it is, even when it is null.
	    value=v;
	}else{
	    // null+x=x
	    if(v.isNull()){
		// null+null=null
	    }else{
		// Null values are skipped, so the inputs 3, null, 4 give totals of 3, 3, then 7.
		if(value.isNull()) value=v;
		else value=Value.execInstr(value,v,PLUS_FUNC);
	    }
	}
	if(outsideFunc!=null){
	    // The outer function's result is combined with the total only in the returned value; value
	    // itself keeps the plain sum.
	    return Value.execInstr(value,outsideFunc.exec(_table,_rec),instr);
	}else{
	    return value;
	}
    }
    
}
