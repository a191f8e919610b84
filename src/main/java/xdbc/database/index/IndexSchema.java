package xdbc.database.index;

import java.util.Properties;

import xdbc.database.StoreFieldIF;

/**
 * Interface giving access to the indexes of a schema. The
 * operations that can be made on it are:
 *  - add an index
 *  - drop an index
 *  - re-index an index
 *  - get the indexes of a table
 */
public interface IndexSchema {
/**
 * The property to add to the properties when this as an index type index
 */
	public static final String INDEX_TYPE_PROPERTY="index_type";
	public static final String UNIQUE_PROPERTY="unique";
	/**
	 * Create a new index on the given table with the given name on the given fields.
	 * Fast searches can only be done on the fields in the correct order, ie the primary
	 * search field is the first, the second field is a sub-sort field.
	 */
	public void addIndex(String indexName,String tableName,StoreFieldIF[] fieldsIndexedOn,Properties properties);
	/**
	 * dropIndex and reIndex name no table, so an index name must identify one index within the
	 * schema.
	 */
	public void dropIndex(String indexName);
	/**
	 * force a re-index on the given index. 
	 * Not necessary for use (or maybe ever)as indexes should be automatically maintained as 
	 * they are updated
	 * @param indexName
	 */
	public void reIndex(String indexName);
	
	/**
	 * Get the store index with the given name.
	 */
	public IndexTableIF getStoreIndex(String table_name) 
		;

	/**
	 * returns all indexes on a table 
	 */
	public IndexTableIF[] getStoreIndexes(String table_name) 
		;
	
	/**
	 * Options specific to the index support of the underlying schema.
	 */
	public Properties getSchemaProperties();

}
