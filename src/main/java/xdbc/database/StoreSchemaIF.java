package xdbc.database;

import java.util.Properties;

import xdbc.database.index.IndexSchema;

/**
 * Interface implemented by the User Database Schema Type. The
 * operations that can be made on it are:
 *  - create_store_table
 *  - delete_store_table
 *  - get_store_table
 *  - get all store tables
 */
public interface StoreSchemaIF
{
	/**
	 * Name of this schema. A table name can match several tables, so the plural lookups return
	 * arrays and the type argument narrows the match.
	 */
	public String getName();
	
	/**
	 * Create a new StoreTable with the given name.
	 */
	public void createStoreTable(String table_name, StoreFieldIF[] fields, Properties properties)
		 throws StoreException
		 ;
	/**
	 * Delete the StoreTable with a given name.
	 */
	public void deleteStoreTable(String table_name) 
		throws StoreException
		;
	
	///=========================================================
	//TODO
	// The following methods actually belong somewhere else.
	// The limitation that the IndexSchema methods must have a 
	// a String for the indexName is difficult to fix.
	// The interface would have to be changed in a non-trivial way.
	// Probably a query interface should be used. 
	///=========================================================

	/**
	 * Get the store table with the given name.
	 */
	public StoreTableIF getStoreTable(String table_name) 
		throws StoreException
		;

	/**
	 * Get the store table with the given name and type.
	 */
	public StoreTableIF getStoreTable(String table_name, String type)
	        throws StoreException
	        ;

	/**
	 * Get all the store tables with the given name.
	 */
	public StoreTableIF[] getStoreTables(String table_name)
	        throws StoreException
	        ;

	/**
	 * Get all the store tables with the given name and of the given type.
	 */
	public StoreTableIF[] getStoreTables(String table_name, String type)
	        throws StoreException
	        ;

	/**
	 * @return a Properties object that gives access to any special options of the
	 * underlying database schema.
	 */
	public Properties getSchemaProperties();
	
/**
 * @return true if and only if the schema supports indexes
 */
	public boolean supportsIndexes();
	
	/**
	 * @return an IndexSchema object that gives access to indexes
	 */
	public IndexSchema getIndexSchema();
	///======================================================
		
	public void close();
	
}
