/*
 * Buffers store records in a swappable SQLTable so they can be written back later. Each row holds
 * the record's converted field values, then two extra integer columns for the record ID and the
 * change type. Records come in through either addRecord overload, which both funnel into
 * insertRow. They are read back with beforeFirst, hasNext and nextRecord, which rebuild
 * DefaultStoreRecord objects from the same fields.
 */
package xdbc.database;

import java.util.ArrayList;

import xdbc.database.sql.Column;
import xdbc.database.sql.Columns;
import xdbc.database.sql.Record;
import xdbc.database.sql.SQLTable;
import xdbc.utils.swap.SwapManager;

public class StoreRecords {
	private SQLTable sqltable;
	private StoreFieldIF[] fields=null;
	/**
	 * Positions of the two extra columns inside each stored row, set by the constructor; for 3
	 * user columns they are 3 and 4.
	 */
	private int recordIDIndex=-1, changeTypeIndex=-1;
	
	
	private static String[] messages;
	private static Column storeRecordIDColumn;
	private static Column storeOperationColumn;
	
	static {
		final String[] ms = {
				"Unexpected error in StoreRecords.addRecord():", //0
				"Unexpected error in StoreRecords.nextStoreRecord():", //1
				"Unexpected error in StoreRecords():", //2
				".swp",//3
				"str",//4
				"xdbc_STORE_OPERATION",//5
				"xdbc_STORE_RECORD_ID",//6
		};
		messages = ms;

		storeRecordIDColumn = new Column(messages[6], Column.INTEGER);
		storeOperationColumn = new Column(messages[5], Column.INTEGER);
	}

	/**
	 * Counts successful inserts only, since insertRow increments it after insertWithoutChecks
	 * returns.
	 */
	int size = 0;

	
	/**
	 * The extra columns go into columns_tmp rather than the passed columns, so columns.size()
	 * still gives the user column count when the indexes are computed.
	 */
	public StoreRecords(Columns columns) {
		this.fields = DefaultSQLTableAdapter.convertColumns2Fields(columns);
		Columns columns_tmp=(Columns)columns.clone();
		
		try{
			columns_tmp.add(storeRecordIDColumn);
			this.recordIDIndex=columns.size();
			columns_tmp.add(storeOperationColumn);
			this.changeTypeIndex=columns.size()+1;
			}catch(Exception e) {
				throw new UnknownError(messages[2]+e.getMessage());
			}
		sqltable = new SQLTable(columns_tmp, SwapManager.VAR_SWAP_TYPE,messages[4],messages[3]);
	}
	
	public int getSize(){
		return size;
	}
	
	public void addRecord(StoreRecordIF r) {
		
		ArrayList<Object> values=new ArrayList<Object>();
		for(int i=0;i<r.getObjects().length;i++){
			// Values are converted with the flag true on the way in; nextRecord converts them back
			// with false.
			values.add(DefaultSQLTableAdapter.convertObject(r.getObjects()[i], null, true));
		}
		this.insertRow(values,r.getID(),r.getChangeType());
		
	}

	public void addRecord(Record r, int id, int changeType) {
		final ArrayList<Object> row_data = r.getArrayListRow();	
		this.insertRow(row_data,id,changeType);

	}
	/**
	 * The ID is appended before the change type, matching recordIDIndex then changeTypeIndex; any
	 * insert failure is rethrown as UnknownError and leaves size unchanged.
	 */
	private void insertRow(ArrayList row_data, int id, int changeType){
		final ArrayList<Object> currentRow=new ArrayList<Object>();
		for (int n=0; n < row_data.size(); n++){
			currentRow.add(row_data.get(n));
			}
		currentRow.add(new Integer(id));
		currentRow.add(new Integer(changeType));
		try{
			sqltable.insertWithoutChecks(currentRow);
			}catch (Exception x) {
				throw new UnknownError(messages[0]+x.getMessage());
			}
		size++;
	}
	
	public void beforeFirst() {
		sqltable.beforeFirst();
	}

	public boolean hasNext() {
		return sqltable.hasNext();
	}

	/**
	 * Call only after hasNext returns true. The first fields.length values become the record's
	 * objects, and the ID and change type are then read from their fixed positions after them.
	 */
	public StoreRecordIF nextRecord() {
				
		final Record r = sqltable.next();
		final Object[] objects = new Object[fields.length];
		final ArrayList row = r.getArrayListRow();
		
		for(int i=0; i < fields.length; i++) {
			objects[i] = DefaultSQLTableAdapter.convertObject(row.get(i), null, false);
		}
		DefaultStoreRecord dsr=null;
		try{
			 dsr=new DefaultStoreRecord(fields, objects);
			 dsr.setID((Integer)row.get(recordIDIndex));
			 dsr.setChangeType((Integer)row.get(changeTypeIndex));
		}catch (xdbc.database.StoreException se){
			throw new UnknownError(messages[1]+se.getMessage());
		}
		return dsr;
		
	}

	public void flush() {
		sqltable.flushData();
	}

	public void clear() {
	    sqltable.clear();
	}
	
	
	/**
	 * Loading the class runs the static initializer that builds the message table and the two
	 * extra columns.
	 */
	public static void main(String[] args) {
		  try{
				Class.forName("xdbc.database.StoreRecords");
			} catch (ClassNotFoundException x){
				x.printStackTrace();
			}
	}

}
