package xdbc.database;

import java.util.ArrayList;
import java.util.Comparator;

import xdbc.database.sql.DataIF;
import xdbc.database.sql.MemoryData;

/**
 * Data of an SQL table read straight from a store table through its reader, with nothing copied.
 * The rows are read in order only; changes reach the store through the connection's commit, so
 * adding and removing rows here do nothing.
 */
public class DefaultStoreData implements DataIF {

	protected StoreTableIF store;
	private StoreTableReaderIF reader = null;
	private StoreFieldIF[] fields = null;
	private ArrayList nextRow = null;

	public DefaultStoreData(StoreTableIF store) throws Exception {
		this.store = store;
	}

	public void beforeFirst() {
		closeReader();
		try {
			reader = store.getReader();
			fields = reader.getFields();
		} catch (StoreException e) {
			throw new RuntimeException(e.getMessage());
		}
	}

	public boolean hasNext() {
		if (nextRow == null) {
			if (reader == null)
				beforeFirst();
			nextRow = readRow();
		}
		return nextRow != null;
	}

	public ArrayList next() {
		hasNext();
		ArrayList row = nextRow;
		nextRow = null;
		return row;
	}

	private ArrayList readRow() {
		try {
			StoreRecordIF record = reader.nextRecord();
			if (record == null)
				return null;
			Object[] objects = record.getObjects();
			ArrayList row = new ArrayList(objects.length);
			for (int i = 0; i < objects.length; i++)
				row.add(DefaultSQLTableAdapter.convertObject(objects[i], fields[i], true));
			return row;
		} catch (StoreException e) {
			throw new RuntimeException(e.getMessage());
		}
	}

	public ArrayList get(int i) {
		throw new UnsupportedOperationException("This type of data doesn't support the get() operation");
	}

	public void add(ArrayList l) {
	}

	public void set(int i, ArrayList value) {
		throw new UnsupportedOperationException("Method set() is not supported in DefaultStoreData.");
	}

	public void remove(int i) {
	}

	/**
	 * A new reader over the same store table.
	 */
	public DataIF cloneData() {
		try {
			return new DefaultStoreData(store);
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage());
		}
	}

	public void closeReader() {
		nextRow = null;
		if (reader != null) {
			try {
				reader.close();
			} catch (StoreException e) {
				throw new RuntimeException(e.getMessage());
			}
			reader = null;
		}
	}

	public void closeWriter() {
	}

	public void close() {
		closeReader();
	}

	public void clear() {
		closeReader();
	}

	public int size() {
		try {
			StoreTableReaderIF counter = store.getReader();
			int count = counter.getRecordCount();
			counter.close();
			return count;
		} catch (StoreException e) {
			throw new RuntimeException(e.getMessage());
		}
	}

	public boolean isMemoryOnly() {
		return false;
	}

	public boolean supportsUpdates() {
		return false;
	}

	public boolean supportsPositioningReading() {
		return false;
	}

	public void flush() {
	}

	public void pack() {
	}

	/**
	 * Reads every row into memory and sorts them there.
	 */
	public DataIF sort(Comparator comp) throws Exception {
		MemoryData sorted = new MemoryData();
		beforeFirst();
		while (hasNext())
			sorted.add(next());
		closeReader();
		return sorted.sort(comp);
	}
}
