package xdbc.database;

import java.sql.Types;
import java.util.ArrayList;

import xdbc.database.sql.Column;
import xdbc.database.sql.Columns;
import xdbc.database.sql.NullValue;
import xdbc.database.sql.Record;
import xdbc.database.sql.SQLTable;
import xdbc.database.types.MemoType;

/**
 * Moves tables between a store and the engine: fields to columns and back, store records into an
 * SQL table, and a whole SQL table back into its store table.
 */
public class DefaultSQLTableAdapter implements SQLTableAdapterIF {

	public static StoreFieldIF[] convertColumns2Fields(Columns columns) {
		StoreFieldIF[] fields = new StoreFieldIF[columns.size()];
		for (int i = 0; i < fields.length; i++) {
			Column column = columns.get(i);
			DefaultStoreField field = new DefaultStoreField(column.getName(), column.getSQLType());
			field.setLength(column.getLength());
			field.setDecimalCount(column.getDecimalCount());
			fields[i] = field;
		}
		return fields;
	}

	/**
	 * BOOLEAN and LONGVARCHAR fields give OBJECT columns of class Boolean and MemoType.
	 */
	public static Columns convertFields2Columns(StoreFieldIF[] fields) throws Exception {
		Columns columns = new Columns();
		for (int i = 0; i < fields.length; i++) {
			Column column = new Column(fields[i].getName(), Column.getKindFromSQLType(fields[i].getSQLType()));
			if (fields[i].getSQLType() == Types.BOOLEAN)
				column.setColumnClass(Boolean.class);
			else if (fields[i].getSQLType() == Types.LONGVARCHAR)
				column.setColumnClass(MemoType.class);
			column.setLength(fields[i].getLength());
			column.setDecimalCount(fields[i].getDecimalCount());
			columns.add(column);
		}
		return columns;
	}

	/**
	 * Reads every record of the reader into the table.
	 */
	public static void pumpSQLTable(SQLTable table, StoreTableReaderIF reader, StoreFieldIF[] fields) throws Exception {
		StoreRecordIF record;
		while ((record = reader.nextRecord()) != null) {
			Object[] objects = record.getObjects();
			Object[] values = new Object[objects.length];
			for (int i = 0; i < objects.length; i++)
				values[i] = convertObject(objects[i], fields[i], true);
			table.insertWithoutChecks(values);
		}
		table.flushData();
	}

	/**
	 * Rewrites the whole store table from the SQL table, under the names its fields have in the
	 * store (the engine holds them in upper case).
	 */
	public static void saveSQLTable(SQLTable table, StoreTableIF storeTable) throws Exception {
		StoreFieldIF[] fields = convertColumns2Fields(table.getColumns());
		StoreTableReaderIF reader = storeTable.getReader();
		StoreFieldIF[] stored = reader.getFields();
		reader.close();
		for (int i = 0; i < fields.length && i < stored.length; i++)
			if (stored[i].getName().equalsIgnoreCase(fields[i].getName()))
				((DefaultStoreField)fields[i]).setName(stored[i].getName());
		storeTable.create(fields);
		ArrayList records = new ArrayList();
		table.beforeFirst();
		while (table.hasNext()) {
			ArrayList row = table.next().getArrayListRow();
			Object[] objects = new Object[fields.length];
			for (int i = 0; i < fields.length; i++)
				objects[i] = convertObject(row.get(i), fields[i], false);
			records.add(new DefaultStoreRecord(fields, objects));
		}
		StoreTableWriterIF writer = storeTable.getWriter(fields);
		writer.insertRecords((StoreRecordIF[])records.toArray(new StoreRecordIF[records.size()]));
		writer.close();
	}

	/**
	 * Converts a store value to the engine's (toSQL true) or back. The engine holds NULL as
	 * NullValue and a memo text as a MemoType; the store holds null and the memo text as it reads
	 * it (a String, or the MemoType it was given).
	 */
	public static Object convertObject(Object value, StoreFieldIF field, boolean toSQL) {
		if (toSQL) {
			if (value == null)
				return NullValue.getNullValue();
			if (field != null && field.getSQLType() == Types.LONGVARCHAR && value instanceof String)
				return new MemoType((String)value);
			return value;
		}
		return value instanceof NullValue ? null : value;
	}
}
