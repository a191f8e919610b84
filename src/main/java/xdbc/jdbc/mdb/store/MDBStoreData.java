package xdbc.jdbc.mdb.store;

import xdbc.database.DefaultStoreData;
import xdbc.database.StoreTableIF;

/**
 * Implements the StoreData interface for MDB files: the rows are read straight from the file, and
 * changes reach it through the table's writer when the connection commits.
 *
 */
public class MDBStoreData extends DefaultStoreData{

	public MDBStoreData(StoreTableIF store) throws Exception{
		super(store);
	}
}
