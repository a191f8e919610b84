/*
 * Holds one batched SQL string and its parameter table for CommonStatement.executeBatch, which
 * passes both to executeUpdate; params is null when the one-argument constructor is used.
 */
package xdbc.jdbc.common;

import java.util.Hashtable;

public class Query  {
    private String strQuery;
    private Hashtable params;
        
	public Query(String newStrQury) {
		this.strQuery = newStrQury;
    }
    public Query(String newStrQury, Hashtable newParams) {
        this.strQuery = newStrQury;
        params = newParams;
    }
    public String getQueryString() {
    	return strQuery;
    }
    public Hashtable getParams() {
    	return params;
    }  
   
}
