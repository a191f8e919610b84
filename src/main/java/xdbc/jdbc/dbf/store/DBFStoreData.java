package xdbc.jdbc.dbf.store;

import java.util.ArrayList;

import xdbc.database.DefaultStoreData;
import xdbc.database.StoreTableIF;

/**
 * Implements the StoreData interface for DBF files: rows are read straight from the file, and
 * changes reach it through the connection's commit. Updates are not supported.
 *
 */
public class DBFStoreData extends DefaultStoreData {

	public DBFStoreData(StoreTableIF store) throws Exception {
		super(store);
	}

	/**
	 * Adding and removing do nothing and set() throws, in line with supportsUpdates() returning
	 * false.
	 */
	public void add(ArrayList aRecord) {
	}

	public void set(int position, ArrayList aRecord) {
		throw new UnsupportedOperationException("Method set() is not supported in DBFStoreData.");
	}

	public void remove(int position) {
	}

	public void pack() {
	}

	public boolean supportsPositioningReading() {
		return false;
	}

	public boolean supportsUpdates() {
		return false;
	}
}
