/*
 * Reads store records one at a time, also giving fields, record count and close.
 */
package xdbc.database;

public interface StoreTableReaderIF
{
	public StoreRecordIF nextRecord() 
		throws StoreException
		;

	public StoreFieldIF[] getFields() 
		throws StoreException
		;
	
	public int getRecordCount() 
		throws StoreException
		;
	
	public void close()
		throws StoreException
		;
	
}
