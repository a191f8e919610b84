package xdbc.database;

import java.util.Properties;

/**
 * Interface implemented by the Store Table. The
 * operations that can be done on it are: create_fields,
 * modify_fields, open, delete.
 */
public interface StoreTableIF
{
	/**
	 * Name of this table. getWriter takes the fields again, so records are written in the order of
	 * those fields.
	 */
	public String getName();
	
	/**
	 * This method returns a reader on the table. 
	 * This reader is a StoreTableReaderIF.
	 */
	public StoreTableReaderIF getReader() 
		throws StoreException
		;
	/**
	 * This method creates the fields of the table.
	 */
	public void create(StoreFieldIF[] fields) 
		throws StoreException 
		;
	/**
	 * This method return a writer over the table.
	 * In this method the fields must be given in order
	 * to set the records one by one.
	 * This writer is a StoreTableWriterIF.
	 */
	public StoreTableWriterIF getWriter(StoreFieldIF[] fields)
		throws StoreException
		;
	
	/**
	 * @return true if and only if the table is set to read only.
	 */
	public boolean isReadOnly();
	
	/**
	 * @return a Properties object that gives access to any special options of the
	 * underlying database table.
	 */
	public Properties getTableProperties();
}
