package xdbc.jdbc.dbf.store;

import java.util.ArrayList;

import org.xBaseJ.DBF;
import org.xBaseJ.fields.Field;

import xdbc.database.DefaultSQLTableAdapter;
import xdbc.database.StoreException;
import xdbc.database.StoreFieldIF;
import xdbc.database.StoreRecordIF;
import xdbc.database.StoreRecords;
import xdbc.database.StoreTableWriterIF;

/**
 * Implements the StoreTableWriterIF for DBF files. The ID of an updated or deleted record is its
 * position, from 0, among the records as read (deleted records skipped).
 *
 */
public class DBFTableWriter implements StoreTableWriterIF {
	/** The table which is used. */
	private DBFTable dbfTable = null;

	/** The open file. */
	private DBF dbf = null;

	/** The file's fields in the order of the values of the records written. */
	private Field[] fields = null;

	/**
	 * Creates a DBFTableWriter instance.
	 *
	 * @param dbfTable The table to write to.
	 * @param targetFields The fields of the records' values, in their order; null for the
	 *            table's own fields.
	 * @exception StoreException If an error occurs.
	 */
	public DBFTableWriter(DBFTable dbfTable, StoreFieldIF[] targetFields) throws StoreException {
		this.dbfTable = dbfTable;
		this.dbf = dbfTable.open(false);
		try {
			if (targetFields == null) {
				fields = new Field[dbf.getFieldCount()];
				for (int i = 0; i < fields.length; i++)
					fields[i] = dbf.getField(i + 1);
			} else {
				fields = new Field[targetFields.length];
				for (int i = 0; i < fields.length; i++)
					for (int j = 1; j <= dbf.getFieldCount(); j++)
						if (dbf.getField(j).getName().equalsIgnoreCase(targetFields[i].getName()))
							fields[i] = dbf.getField(j);
			}
		} catch (Exception e) {
			throw fail("Can't read fields from the table '", e);
		}
	}

	private StoreException fail(String message, Exception e) {
		try {
			dbf.close();
		} catch (Exception ex) {
		}
		return new StoreException(message + dbfTable.getName() + "'. [xBaseJ] " + e.getMessage());
	}

	/**
	 * Packs the file when the schema's packDBF is on, then closes it and, with packDBF, cuts it to
	 * the length its header gives.
	 */
	public void close() throws StoreException {
		int recordCount;
		try {
			if (dbfTable.dbfSchema.packDBF)
				dbf.pack();
			recordCount = dbf.getRecordCount();
			dbf.close();
		} catch (Exception e) {
			throw fail("Can't write the table '", e);
		}
		if (dbfTable.dbfSchema.packDBF)
			dbfTable.trimFile(recordCount);
	}

	private void putValues(StoreRecordIF record) throws Exception {
		Object[] values = record.getObjects();
		for (int i = 0; i < fields.length; i++)
			if (fields[i] != null)
				DBFTable.putValue(fields[i], DefaultSQLTableAdapter.convertObject(values[i], null, false),
						dbfTable.dbfSchema.charset);
	}

	/**
	 * The numbers (from 1) of the records that are not deleted, in their order.
	 */
	private int[] getRecordNumbers() throws Exception {
		int[] numbers = new int[dbf.getRecordCount()];
		int count = 0;
		for (int i = 1; i <= dbf.getRecordCount(); i++) {
			dbf.gotoRecord(i);
			if (!dbf.deleted())
				numbers[count++] = i;
		}
		int[] result = new int[count];
		System.arraycopy(numbers, 0, result, 0, count);
		return result;
	}

	/**
	 * The records are added after the last one.
	 */
	public void insertRecords(StoreRecordIF[] records) throws StoreException {
		try {
			for (int i = 0; i < records.length; i++) {
				// blank the fields the record has no value for
				for (int j = 1; j <= dbf.getFieldCount(); j++)
					DBFTable.putValue(dbf.getField(j), null, null);
				putValues(records[i]);
				dbf.write();
			}
		} catch (Exception e) {
			throw fail("Can't write the table '", e);
		}
	}

	public void updateRecords(StoreRecordIF[] records) throws StoreException {
		try {
			int[] numbers = getRecordNumbers();
			for (int i = 0; i < records.length; i++) {
				dbf.gotoRecord(numbers[records[i].getID()]);
				putValues(records[i]);
				dbf.update();
			}
		} catch (Exception e) {
			throw fail("Can't write the table '", e);
		}
	}

	public void deleteRecords(StoreRecordIF[] records) throws StoreException {
		try {
			int[] numbers = getRecordNumbers();
			for (int i = 0; i < records.length; i++) {
				dbf.gotoRecord(numbers[records[i].getID()]);
				dbf.delete();
			}
		} catch (Exception e) {
			throw fail("Can't write the table '", e);
		}
	}

	public void insertRecords(StoreRecords records) throws StoreException {
		insertRecords(toArray(records));
	}

	public void updateRecords(StoreRecords records) throws StoreException {
		updateRecords(toArray(records));
	}

	public void deleteRecords(StoreRecords records) throws StoreException {
		deleteRecords(toArray(records));
	}

	/**
	 * Reads the records of the buffer from its first one.
	 */
	private static StoreRecordIF[] toArray(StoreRecords records) {
		ArrayList list = new ArrayList();
		records.beforeFirst();
		while (records.hasNext())
			list.add(records.nextRecord());
		return (StoreRecordIF[]) list.toArray(new StoreRecordIF[list.size()]);
	}
}
