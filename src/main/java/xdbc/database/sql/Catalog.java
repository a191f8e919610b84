package xdbc.database.sql;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
* This class manages SQL tables and hash indexes and executes SQL statements against them.
* <p/>
* To execute SQL SELECT statements please use <code>executeQuery(String sql)</code>,
* for INSERT, DELETE and UPDATE statements use <code>executeUpdate(String sql)</code>.
*/
public class Catalog {
    
    /**
     * Shared by every catalog. 0 selects memory mode and 1 selects swap mode; the setters write
     * only these two values.
     */
    private static int memoryOrSwapMode = 0;
	static boolean functionsAreReset = false;

    private Hashtable tables = new Hashtable();
    private Hashtable hashIndex = new Hashtable();	// hash indexes on columns
	private Hashtable vars = new Hashtable();	
	
	/** Registered aggregation functions and transform functions. 
   	* When we use the SQL select with target columns containing function calls, the 
    * function name is searched in the functions Hashtable. And if the name is found - 
    * the proper class is executed */
    private static Hashtable     functions = new Hashtable();
    private SimpleFuncs simpleFuncs = null;
    private AvgFunc avgFunc = null;
    private BooleanValue booleanValue = null;
    private CountFunc countFunc = null;
    private MaxFunc maxFunc = null;
    private MinFunc minFunc = null;
    private SortFunc sortFunc = null;
    private SumFunc sumFunc = null;
	static Catalog catalog;
	
    /**
     * Default constructor
     */
    public Catalog(){}
    
    
    static {
    	catalog = new Catalog();
    	
        functions.put("SUM","xdbc.database.sql.SumFunc");
        functions.put("MAX","xdbc.database.sql.MaxFunc");
        functions.put("MIN","xdbc.database.sql.MinFunc");
        functions.put("AVG","xdbc.database.sql.AvgFunc");
        functions.put("COUNT","xdbc.database.sql.CountFunc");
        functions.put("TO_CHAR","xdbc.database.sql.SimpleFuncs.to_char");
        functions.put("TO_INT","xdbc.database.sql.SimpleFuncs.to_int");
        functions.put("TO_FLOAT","xdbc.database.sql.SimpleFuncs.to_float");
        functions.put("TO_LONG","xdbc.database.sql.SimpleFuncs.to_long");
        functions.put("TO_DOUBLE","xdbc.database.sql.SimpleFuncs.to_double");
        functions.put("TO_STRING","xdbc.database.sql.SimpleFuncs.to_string");
        functions.put("TO_DATE","xdbc.database.sql.SimpleFuncs.to_date");
        functions.put("TO_MEMO","xdbc.database.sql.SimpleFuncs.to_memo");
        functions.put("TO_LOGICAL","xdbc.database.sql.SimpleFuncs.to_logical");
        functions.put("TO_BOOLEAN","xdbc.database.sql.SimpleFuncs.to_logical");
        functions.put("ROWNUM","xdbc.database.sql.RowCountFunc");

        // Simple math functions
        functions.put("ABS","xdbc.database.sql.SimpleFuncs.abs");
        functions.put("COS","xdbc.database.sql.SimpleFuncs.cos");
        functions.put("SIN","xdbc.database.sql.SimpleFuncs.sin");
        functions.put("TAN","xdbc.database.sql.SimpleFuncs.tan");
        functions.put("ROUND","xdbc.database.sql.SimpleFuncs.round");
        functions.put("SGN","xdbc.database.sql.SimpleFuncs.sgn");
        // Date manipulation functions
        functions.put("CURRENT_DATE","xdbc.database.sql.SimpleFuncs.current_date");

        // Some string manipulation functions
        functions.put("NVL","xdbc.database.sql.SimpleFuncs.nvl");
        functions.put("TRIM","xdbc.database.sql.SimpleFuncs.trim");
        functions.put("SUB_STRING","xdbc.database.sql.SimpleFuncs.sub_string");
        functions.put("REPLACE_STRING","xdbc.database.sql.SimpleFuncs.replace_string");
        functions.put("UPPER","xdbc.database.sql.SimpleFuncs.upper");
        functions.put("LOWER","xdbc.database.sql.SimpleFuncs.lower");
        functions.put("LENGTH","xdbc.database.sql.SimpleFuncs.length");
        functions.put("INDEX_OF","xdbc.database.sql.SimpleFuncs.index_of");
        functions.put("MATCHES","xdbc.database.sql.SimpleFuncs.matches");
        functions.put("LAST_INDEX_OF","xdbc.database.sql.SimpleFuncs.last_index_of");
        functions.put("SHELL","xdbc.database.sql.SimpleFuncs.shell");
		functions.put("SWAP","xdbc.database.sql.SimpleFuncs.swap");
        
        // create the table 'table_stat'
        try {
        	// getState reads this static catalog, whichever instance it is called on.
        	catalog = new Catalog();
        	catalog.executeUpdate("create table table_stat(stat string,name string,temp string)");
        	SQLTable t = catalog.getTable("table_stat");
	        Columns cols = new Columns();
	        cols.add(new Column("stat"));
     	    cols.add(new Column("name"));
	        cols.add(new Column("temp"));	        
	        Object[] vals = new Object[3];
	        vals[0] = "1";
	        vals[1] = "sampledb";
	        vals[2] = "enterprise";
	        t.insert(cols,vals);
        } catch (Exception e) {
        	
        } 
        
    }
    
    /**
     * Sets a variable of this catalog.
     * @param name the name of the variable
     * @param val the value for this variable
     */
    void setVar(String name, Object val) {
    	vars.put(name, val);
    }
	
    /**
     * Returns the value for the variable with the given name
     * @param name the name of the variable
     * @return the value of this variable, or null, if no such variable
     */
    Object getVar(String name) {
    	return vars.get(name);
    }
    
    /**
     * Table 'table_stat' contains the state, name and edition of the db
     * @return record
     * @throws Exception
     */
    public Record getState() throws Exception {
    	// Reads row 0 of table_stat in the static catalog, not in this instance.
    	return catalog.getTable("table_stat").getRecord(0);
    }
    
    /** 
     * Removes all tables, indexes and variables from this catalog. 
     */
    public void clear() {
    	// Each table and index is cleared before its reference is dropped. Clearing vars also
    	// makes getRowProcessedCount return -1 until the next update.
    	Enumeration en = tables.elements();
    	while (en.hasMoreElements()) {
    		SQLTable t = (SQLTable)en.nextElement();
    		t.clear();
    	}
    	tables.clear();
    	
    	Enumeration en1 = hashIndex.elements();
    	while (en1.hasMoreElements()) {
    		HashIndex i = (HashIndex)en1.nextElement();
    		i.clear();
    	}
    	hashIndex.clear();
    	
    	vars.clear();
    }
    
    /**
    * Set the number of rows processed after inserting, deleting, or updating
    * @param count of rows
    */
    public void setRowProcessedCount(int count) {
    	setVar("row_processed", new Integer(count));
    }
    
    /**
    * Returns the number of rows processed after inserting, deleting, or updating    
    */
    public int getRowProcessedCount() {
    	Object val = getVar("row_processed");
    	if (val == null) return -1;
    	return ((Integer)val).intValue();
    }
    
    
    /**
     * Returns a SQLTable from this table space
     * @param tableName a name of the table to be returned
     * @return a table with the given name or null if the table does not exist
     */
    public SQLTable getTable(String tableName) {
        // Names are stored upper case, so lookups ignore case.
        Object table = tables.get(tableName.toUpperCase());
        if (table != null)
            return (SQLTable) table;
        return null;
    }
    
    /**
     * Returns a list of names of tables in this catalog
     */
    public Vector getTables() {
    	Vector result = new Vector();
    	Enumeration keys = tables.keys();
    	while (keys.hasMoreElements()) {
    		result.add(keys.nextElement());
    	}
    	return result;
    }
    
    
    /**
    * Register this table in this table space
    *
    * @param table a table to be added
    * @param name table name
    */
    public void registerTable(SQLTable table, String name) {
            // Replaces any table already registered under the same name in any case. The table
            // keeps the name exactly as given.
            tables.put(name.toUpperCase(), table);
            table.setTableName(name);
            table.setTableSpace(this);
    }
    
    public void registerHashIndex(HashIndex index, String indexName) throws Exception {

    	// check for duplicates
        if (getHashIndex(indexName)!=null)
           throw new Exception("Hash index '" + indexName + "' already exists");

    	hashIndex.put(indexName.toUpperCase(), index);

    }

    /**
     * Returns a HashIndex from this table space
     * @param indexName a name of the index to be returned
     * @return a hash index with the given name or null if the index does not exist
     */
    public HashIndex getHashIndex(String indexName) {
        Object i = hashIndex.get(indexName.toUpperCase());
        if (i != null)
            return (HashIndex) i;
        return null;
    }
    
    /** 
     * Register user-defined function.
     * 
     * The fully qualified name of the method is passed as a parameter of this method.
     * For example:<BR>
     * <code>Catalog.registerFunction("ToUpper","com.MyClass.Utils.toUpper");</code>
     * 
     * The function can then be used in the query:<BR>
     * <code>SELECT ToUpper(col) FROM MyTable</code>
     *
     * @param functionName the name of the function to be used in the SQL query
     * @param functionHandler the full name of the method that implements the function
     */
    public static void registerFunction(String functionName, String functionHandler) throws Exception {
    	
    	boolean handlerFound = false;
    	
        // Check if such function already exists
        if (functions.containsKey(functionName.toUpperCase())) {
            throw new Exception("Function '" + functionName + "' is already defined");
        }
        
        // check format of the function handler
        int lastPos = functionHandler.lastIndexOf(".");
        if ( lastPos < 0 ) {
        	throw new Exception("Incorrect full name of the method: '" + functionHandler + "'");
        }
        // check the class exists
	    String className = functionHandler.substring(0, lastPos);
	    try {
    		Class.forName(className);
    	} catch(ClassNotFoundException e) {
    		throw new Exception("Can't register method '"+functionHandler+"'. Class '"+className+"' not found");
    	}
        functions.put(functionName.toUpperCase(),functionHandler);
    	
    }

	/** Add a SQLTableListener that gets notifications about the table changes */
	public void addSQLTableListener(String tableName, SQLTableListener listener) throws Exception {
		
		SQLTable tab = getTable(tableName);
		if (tab==null) {
			throw new Exception("Table '"+tableName+"' does not exist!");
		}
		tab.addSQLTableListener(listener);
	}

	/** Remove a SQLTableListener */
	public void removeSQLTableListener(String tableName, SQLTableListener listener) throws Exception {
		
		SQLTable tab = getTable(tableName);
		if (tab==null) {
			throw new Exception("Table '"+tableName+"' does not exist!");
		}
		tab.removeSQLTableListener(listener);
	}



    /** 
     * Removes table from this catalog. 
     * @param tableName the name of the table to be removed
     */
    public void dropTable(String tableName) throws Exception {

        try {
        
            // A missing table is silently ignored. This table's hash indexes stay registered;
            // dropHashIndexesByTableName removes them.
            SQLTable table = (SQLTable)tables.get(tableName.toUpperCase());
            if (table != null)
            	table.clear();
            tables.remove(tableName.toUpperCase());
        
        } catch (Exception e) {
        	throw new SQLEngineException("Can't drop table '"+tableName+"'");
        }
 
    }
    /** 
     * Removes index from this catalog. 
     * @param indexName the name of the hash index to be removed
     */
    public void dropHashIndex(String indexName) throws Exception {

        try {
           	hashIndex.remove(indexName.toUpperCase());
        } catch (Exception e) {
        	throw new SQLEngineException("Can't drop hash index '"+indexName+"'");
        }
 
    }
    /** 
     * drop all hashIndexes for the particular tableName
     * @param tableName the name of the table whose hash indexes are removed
     */
    public void dropHashIndexesByTableName(String tableName) throws Exception {

        try {
        	// Names are collected first and removed afterwards, so the Hashtable is not changed
        	// while its keys are being enumerated. Table names are matched ignoring case.
        	Vector toDelete = new Vector();
        	
        	Enumeration e = hashIndex.keys();
        	while (e.hasMoreElements()){
        		String name = (String)e.nextElement();
        		// An index with a null table name throws here, and the error is reported as a
        		// failure to drop.
        		HashIndex hI = (HashIndex)hashIndex.get(name);
        		String hITableName = hI.getTableName();
        		if (hITableName.equalsIgnoreCase( tableName ))
        			toDelete.add(name);
        	}
        	
        	for (int i=0; i<toDelete.size(); i++){
        		hashIndex.remove( toDelete.get(i) );
        	}          
        	
        } catch (Exception e) {
        	throw new SQLEngineException("Can't drop hash index related with the table '"+tableName+"'");
        }
    }    
    
    /** Executed SQL query and returns table with results. This method is used for SELECT sql statements only.
    * @param sql query
    */
    public SQLTable executeQuery(SQL sql) throws Exception {
    	return sql.execute(this);
    }
    
    /** Executed SQL query and returns the table with results. This method is used for SELECT sql statements only.
    * @param query SQL Query to be executed
    */
    public SQLTable executeQuery(String query) throws Exception {
    	return executeQuery(query, null);
    }
    
    /** Executed SQL query and returns the table with results. This method is used for SELECT sql statements only.
    * @param query SQL Query to be executed
    * @param dataSources Hashtable passed to the parser
    */
    public SQLTable executeQuery(String query, Hashtable dataSources) throws Exception {
    	return prepareQuery(query, dataSources).execute(this);
    }
    
    /** Executed update SQL query. Returns the number of modified rows. 
    * This method is used for INSERT, DELETE, and UPDATE sql statements only.
    * 
    * @param dml SQL Query to be executed
    * @throws Exception thrown if any SQL error occurs
    */
    public int executeUpdate(DML dml) throws Exception {
    	// Returns whatever row_processed holds after execution. That is -1 if nothing has ever set
    	// it.
    	dml.execute(this);
    	return getRowProcessedCount();
    } 
    
    /** Executed update SQL query. Returns the number of modified rows. 
     * This method is used for INSERT, DELETE, and UPDATE sql statements only.
     * 
     * @param update SQL Update to be executed
     */
    public int executeUpdate(String update) throws Exception {
    	return executeUpdate(update, null);
    }
     
    /** Executed update SQL query. Returns the number of modified rows. 
     * This method is used for INSERT, DELETE, and UPDATE sql statements only.
     * 
     * @param update SQL Update to be executed
     * @param dataSources Hashtable passed to the parser
     */
     public int executeUpdate(String update, Hashtable dataSources) throws Exception {
     	prepareUpdate(update, dataSources).execute(this);
     	return getRowProcessedCount();
     }
          
    
    /** Executed SQL Script. 
     * Returns SQL Table as a result of the last executed query.
     */
    public SQLTable execute(String script) throws Exception {
        // Statements are split at every ';', including any inside quoted text. An empty script
        // throws. A script holding only blanks or "//" pieces returns null.
        StringTokenizer tokenizer = new StringTokenizer(script, ";");
        SQLTable table = null;
        if (tokenizer.countTokens() == 0)
            throw new SQLEngineException("SQL query is empty");
        while (tokenizer.hasMoreTokens()) {
            String sql = tokenizer.nextToken();
            if ((sql.trim().length()==0) || (sql.trim().startsWith("//")))
                continue;
                
            DMLParser parser = new DMLParser(sql);
            parser.yyparse();
            int type = parser.getCompiledType();
            // 0 - SELECT statement, 1 - update statement
            if (type == DMLParser.QUERY_TYPE) {
                table = executeQuery(parser.getSQL());
            } else if (type == DMLParser.UPDATE_TYPE) {
                executeUpdate(parser.getDML());
            } else 
                throw new SQLEngineException("SQL query is invalid");
        }
        // Holds the result of the last SELECT in the script. It is null if there was none.
        return table;
    }
    
    /**
     * Prepares a SQL query. Returns a prepared SQL object that can be later executed.
     */
    public static SQL prepareQuery(String query) throws Exception {
    	return prepareQuery(query, null);
    }
        
        
    /**
     * Prepares a SQL query. Returns a prepared SQL object that can be later executed.
     */
    public static SQL prepareQuery(String query, Hashtable dataSources) throws Exception {
    	// Static: parsing needs no catalog. The result can be run later against any catalog.
    	DMLParser parser = new DMLParser(query, dataSources);
    	parser.yyparse();
    	if (parser.getCompiledType() != DMLParser.QUERY_TYPE) {
    		throw new SQLEngineException("Incorrect query. The executeQuery() method " +
    				"should be used for SELECT statements only.");
    	} 
    	return parser.getSQL();
    }
    
     /**
      * Prepares a SQL update. Returns a prepared object that can be later executed.
      */
     public static DML prepareUpdate(String update) throws Exception {
     	return prepareUpdate(update, null);
     }
     
     /**
      * Prepares a SQL update. Returns a prepared object that can be later executed.
      */
      public static DML prepareUpdate(String update, Hashtable dataSources) throws Exception {
     	DMLParser parser = new DMLParser(update, dataSources);
     	parser.yyparse();
     	if (parser.getCompiledType() != DMLParser.UPDATE_TYPE) {
     		throw new SQLEngineException("Incorrect query. The executeUpdate() method " +
     				"should not be used for SELECT statements.");
     	} 
     	return parser.getDML();
     }
    
    /**
     * Method-style handlers such as "...SimpleFuncs.upper" are not class names, so Class.forName
     * throws for them here.
     */
    static Class getFunctionHandlerClass(String funcName) throws Exception {
        
        Object funcHandler = functions.get(funcName.toUpperCase());
        if (funcHandler==null) {
            throw new Exception("Function handler "+funcName+" not registered");
        }
	    String className = (String)funcHandler;
	    return Class.forName(className);
    }
    
    /**
     * Returns a Class when the whole handler string names a class. Otherwise it returns the
     * handler string itself, so callers must handle both types.
     */
    static Object getFunctionHandler(String funcName) throws Exception {
        
        Object funcHandler = functions.get(funcName.toUpperCase());
        if (funcHandler==null) throw new Exception("Function handler "+funcName+" is not registered");
        Object   object  = null;
        try {
        	object = Class.forName((String)funcHandler);
        } catch (Exception ex) {
        	object = (String)funcHandler;
        }
	    
        return object;
    }    
    

    static String[] getFuncHandlerList() {

        // The order follows Hashtable enumeration and is not sorted.
        String[] func = new String[functions.size()];
        Enumeration names = functions.keys();
        int i = 0;
        while(names.hasMoreElements()){
        	func[i] = (String)names.nextElement();
        	i++;
        }
        
        return func;
    }
    
    public static boolean isMemoryMode() {
        boolean mode;
        if (memoryOrSwapMode == 0) {
            mode = true;
        } else {
            mode = false;
        }
        return mode;
    }
    
    public static boolean isSwapMode() {
        boolean mode;
        if (memoryOrSwapMode == 1) {
            mode = true;
        } else {
            mode = false;
        }
        return mode;
    }
    
    public static void setMemoryMode() {
        memoryOrSwapMode =0;
    }
    
    public static void setSwapMode() {
        memoryOrSwapMode = 1;
    }


}
