package xdbc.database.index;

import xdbc.database.StoreException;
import xdbc.database.StoreTableIF;
import xdbc.database.StoreTableReaderIF;

/**
 * extends StoreTableIF - so includes getReader(),getWriter() etc...
 */
public interface IndexTableIF extends StoreTableIF {
	/**
	 * Returns a reader over the records matching the given values.
	 */
	public StoreTableReaderIF findRecords(Object[] partialValue) throws StoreException;

   	/**
	 * force a re-index. 
	 * Not necessary for use (or maybe ever)as indexes should be automatically maintained as 
	 * they are updated
	 */
	public void reIndex() throws StoreException;
}
