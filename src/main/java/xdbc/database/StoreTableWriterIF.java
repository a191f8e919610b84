package xdbc.database;

/**
 * Interface implemented by the Store Table writer. The
 * operations that can be made on it are: insert, update,
 * delete records inside the store table.
 */
public interface StoreTableWriterIF
{
	/**
	 * The array forms take plain records. The StoreRecords forms take a buffer whose rows also
	 * carry an ID and a change type.
	 */
	public void insertRecords(StoreRecordIF[] records) 
		throws StoreException
		;
	
	public void updateRecords(StoreRecordIF[] records) 
		throws StoreException
	;
	
	public void deleteRecords(StoreRecordIF[] records) 
		throws StoreException
		;
	
	public void insertRecords(StoreRecords records) 
		throws StoreException
		;
	
	public void updateRecords(StoreRecords records) 
		throws StoreException
	;
	
	public void deleteRecords(StoreRecords records) 
		throws StoreException
		;
	
	
	public void close() 
		throws StoreException
		;
}
