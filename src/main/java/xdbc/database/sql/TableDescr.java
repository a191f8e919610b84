/*
 * Describes one FROM entry. It is a named table, a subquery, or a hash index (a name with a func
 * list), and may carry an alias, a join condition and a saved previous alias. Which field is set
 * decides the kind.
 */
package xdbc.database.sql;

import java.util.Vector;

class TableDescr{
    String name=null;
    String alias=null;
    
    JoinCond joinCond=null;	

    /**
     * Only stored and returned here.
     */
    String oldAlias=null;

    //子查询，Hash索引表名称等。
    private SubqueryFunc subquery=null;
    private Vector funcs=null;

    TableDescr(String aName,String anAlias){
	name=aName;
	alias=anAlias;
    }

    TableDescr(String aName){
	name=aName;
    }

    TableDescr(String aName,Vector _funcs){
	name=aName;
	funcs=_funcs;
    }

    TableDescr(String aName,Vector _funcs,String anAlias){
	name=aName;
	alias=anAlias;
	funcs=_funcs;
    }


    TableDescr(SubqueryFunc _subquery,String anAlias){
	subquery=_subquery;
	alias=anAlias;
    }

    TableDescr(SubqueryFunc _subquery){
	subquery=_subquery;
    }

    void setJoinCond(JoinCond cond){
	joinCond=cond;
    }

    SubqueryFunc getSubquery(){
	return subquery;
    }

    Vector getFuncs(){
	return funcs;
    }

    String getOldAlias(){
	return oldAlias;
    }

    void setOldAlias(String _alias){
	oldAlias=_alias;
    }

    boolean isSubquery(){
	if(subquery!=null){
	    return true;
	}else{
	    return false;
	}
    }

    boolean isHashIndex(){
	if(funcs!=null){
	    return true;
	}else{
	    return false;
	}
    }

    boolean isTable(){
	// A plain table is any entry with neither a subquery nor a func list, so an entry built from a
	// name alone counts as a table.
	if(isSubquery()||isHashIndex()){
	    return false;
	}else{
	    return true;
	}
    }
}
