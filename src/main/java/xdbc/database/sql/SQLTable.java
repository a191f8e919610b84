package xdbc.database.sql;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import xdbc.database.DefaultSQLTableAdapter;
import xdbc.database.StoreFieldIF;
import xdbc.utils.DateFormatter;
import xdbc.utils.OtherUtils;
import xdbc.utils.swap.SwapData;
import xdbc.utils.swap.SwapList;
import xdbc.utils.swap.SwapManager;

public class SQLTable implements Serializable {
	private Columns tableColumns = new Columns();
	private DataIF data = null;
	private int recordno = -1;
	private String tableName = null;
	private DateFormatter dateFormatter = new DateFormatter();
	private int maxRows = 0;
	private int maxRowsType = 0; // maxRowsType=0 - means in absolute countins
	private Catalog tableSpace = null;
	private Vector listeners = new Vector();

	
	/**
	 *  Use to construct SQLTable with the given data
	 * @param p
	 * @param data
	 */
	public SQLTable(Columns p, DataIF data) {
		setColumns(p);
		setData(data);
	}
	
	/**
	 *  Construct SQLTable from ResultSet
	 * @param rs
	 * @throws Exception
	 */
	public SQLTable(ResultSet rs) throws Exception {
		getDataFromDB(rs);
	}
	
	/**
	 *  Construct SQLTable by executing SQL on a connection
	 * @param con
	 * @param strSQL
	 * @throws Exception
	 */
	public SQLTable(Connection con, String strSQL) throws Exception {
		getDataFromDB(con, strSQL);
	}
	
	/**
	 *  Construct SQLTable with the default data (swap data in swap mode, memory data otherwise)
	 * @param p
	 */
	public SQLTable(Columns p) {
		setColumns(p);
		this.data = createData();
	}
	
	/**
	 *  Construct SQLTable with a swap data specifying the swap type
	 * @param p
	 * @param swapType
	 */
	public SQLTable(Columns p, int swapType) {
		setColumns(p);
		this.data = createData(swapType);
	}
	
	/**
	 *  Construct SQLTable with a swap data specifying the swap type and the names of the temporary files
	 * @param p
	 * @param swapType
	 * @param folder
	 * @param file_suffix
	 */
	public SQLTable(Columns p, int swapType, String folder,
			String file_suffix) {
		setColumns(p);
		this.data = createData(swapType, folder, file_suffix);
	}
	
	/**
	 *  Adds listener
	 * @param listener
	 */
	public void addSQLTableListener(SQLTableListener listener) {
		this.listeners.add(listener);
	}
	
	/**
	 *  Removes a listener
	 * @param listener
	 */
	public void removeSQLTableListener(SQLTableListener listener) {
		this.listeners.remove(listener);
	}
	
	/**
	 *  Notifies listeners of a changed record
	 * @param revent
	 * @throws Exception
	 */
	private void fireRecordChanged(RecordEvent revent) throws Exception {
		SQLTableListener li;
		for (int i = 0; i < this.listeners.size(); i++) {
			// A listener that throws stops the loop, so later listeners are not told of the
			// change.
			li = (SQLTableListener) this.listeners.get(i);
			li.recordChanged(revent);
		}
	}
	
	/**
	 *  Clear the listeners
	 */
	private void clearListeners() {
		this.listeners.clear();
	}
	
	/**
	 *  Returns a new ResultSet from the table
	 * @return
	 */
	public ResultSet getResultSet() {
		ResultSet rs = new SQLTableResultSet(this, this.dateFormatter);
		return rs;
	}
	
	/**
	 *  Returns a new ResultSet from the table for the given Statement
	 * @param st
	 * @return
	 */
	public ResultSet getResultSet(Statement st) {
		SQLTableResultSet rs = new SQLTableResultSet(this, st);
		rs.setFormatter(this.dateFormatter);
		return rs;
	}
	
	/**
	 *  Packs and compress the table's data
	 */
	public void packData() {
		getData().pack();
	}
	
	/**
	 *  Flush the data to the external file
	 *
	 */
	public void flushData() {
		getData().flush();
	}
	
	/**
	 *  Returns the rows in the SQL Table
	 * @return
	 */
	public int getRowCount() {
		// With type 1, maxRows is a percentage and integer division truncates: 250 rows at 40
		// gives 100 rows, and 3 rows at 50 gives 1. Any other type is an absolute cap.
		if (this.maxRows <= 0) {
			return getData().size();
		} else if (this.maxRowsType == 1) { // in percentage
			return (getData().size() * this.maxRows) / 100;
		} else { // in absolute number of rows
			return Math.min(getData().size(), this.maxRows);
		}
	}
	
	/**
	 *  Checks if the table's data is kept in memory only
	 * @return
	 */
	public boolean isTableInMemoryOnly() {
		return this.getData().isMemoryOnly();
	}
	
	/**
	 *  Checks if the table has the same number of columns as other table
	 * @param table2
	 * @return
	 */
	public boolean isTableCompatible(SQLTable table2) {
		// Only the column counts are compared. Names and types are not checked.
		Columns colpar = this.getColumns();
		Columns colpar2 = table2.getColumns();
		if (colpar.size() == colpar2.size()) {
			return true;
		}
		return false;
	}
	
	/**
	 *  Checks if the table has no rows
	 * @return
	 */
	public boolean isTableEmpty() {
		// This uses the raw data size, so a table limited by maxRows to 0 rows still counts as
		// non-empty.
		if (this.getData().size() == 0) {
			return true;
		}
		return false;
	}
	
	/**
	 *  Copies a list by references; nested lists are copied the same way
	 * @param origin
	 * @return
	 */
	static ArrayList ArrayListCopyLinks(ArrayList origin) {
		ArrayList newArr = new ArrayList();
		for (int i = 0; i < origin.size(); i++) {
			// Nested lists are copied recursively. All other elements are shared with the
			// original.
			if (origin.get(i) instanceof ArrayList) {
				newArr.add(ArrayListCopyLinks((ArrayList) origin.get(i)));
			} else {
				newArr.add(origin.get(i));
			}
		}
		return newArr;
	}
	
	/**
	 *  Gets the columns of this table
	 * @return
	 */
	public Columns getColumns() {
		return this.tableColumns;
	}
	
	void setColumns(Columns c) {
		this.tableColumns = c;
	}
	
	DataIF getData() {
		return this.data;
	}
	
	void setData(DataIF data) {
		this.data = data;
	}
	
	private DataIF createData() {
		// Swap mode is read when the data is created. Tables made earlier keep their storage kind.
		if (Catalog.isSwapMode()) {
			StoreFieldIF[] sfs = DefaultSQLTableAdapter
					.convertColumns2Fields(getColumns());
			return new SwapData(new SwapList(sfs));
		} else {
			return new MemoryData();
		}
	}
	
	private DataIF createData(int swapType) {
		return createData(swapType, "tbl", ".swp");
	}
	
	private DataIF createData(int swapType, String folder, String filesuffix) {
		if (Catalog.isSwapMode()) {
			StoreFieldIF[] sfs = DefaultSQLTableAdapter
					.convertColumns2Fields(getColumns());
			return new SwapData(new SwapList(sfs, swapType, folder, filesuffix));
		} else {
			return new MemoryData();
		}
	}
	
	Record convertToRecord(ArrayList row) {
		return new Record(getColumns(), row);
	}
	
	void updateRecord(int pos, Record dr) {
		getData().set(pos, dr.getArrayListRow());
	}
	
	void deleteRecord(int pos) {
		getData().remove(pos);
	}
	
	private void deleteCurrentRecord() {
		getData().remove(this.getCursorPos());
	}
	
	/**
	 *  Checks if the class1 = class2 or is extended from class2
	 * @param class1
	 * @param class2
	 * @return
	 */
	private static boolean isSameOrSubclass(Class class1, Class class2) {
		Class currentClass = class1;
		if (currentClass == class2) {
			return true;
		} else {
			Class parent = currentClass.getSuperclass();
			while (parent != null) {
				if (parent == class2) {
					return true;
				} else {
					parent = parent.getSuperclass();
				}
			}
		}
		return false;
	}
	
	/**
	 *  positions the cursor before the first record
	 */
	public void beforeFirst() {
		// -1 is the before-first position and getRowCount() is the after-last one. The other
		// cursor tests compare against these two values.
		this.recordno = -1;
		getData().beforeFirst();
	}
	
	/**
	 *  Tests if there is a next record to read.
	 * @return
	 */
	public boolean hasNext() {
		// next() raises recordno, so this stops sequential reading once getRowCount() records have
		// been read (maxRows rows, or maxRows percent), whatever the underlying data still holds.
		if ((this.maxRows > 0) && (this.recordno + 1 >= getRowCount())) {
			return false;
		}
		return getData().hasNext();
	}
	
	/**
	 *  Get the next data record.
	 * @return
	 */
	public Record next() {
		this.recordno++;
		return convertToRecord(getData().next());
	}
	
	/**
	 *  positions the cursor at the first record
	 */
	public void firstRecord() {
		// Only the record number changes here. The sequential reader used by hasNext()/next() is
		// not repositioned.
		this.recordno = 0;
	}
	
	/**
	 *  positions the cursor at the last record
	 */
	public void lastRecord() {
		this.recordno = getRowCount() - 1;
	}
	
	/**
	 *  moves the cursor froward one row from its current position
	 */
	public Record nextRecord() {
		this.recordno++;
		return getRecord(this.recordno);
	}
	
	/**
	 *  moves the cursor froward more than one row from its current position
	 */
	public Record nextRecord(int inc) {
		this.recordno += inc;
		return getRecord(this.recordno);
	}
	
	/**
	 *  moves the cursor backward one row from its current position
	 */
	public Record prevRecord() {
		this.recordno--;
		return getRecord(this.recordno);
	}
	
	/**
	 *  moves the cursor backward more than one row from its current position
	 */
	public Record prevRecord(int inc) {
		this.recordno -= inc;
		return getRecord(this.recordno);
	}
	
	/**
	 *  returns the first Record 
	 * @return
	 */
	public Record getFirstRecord() {
		return getRecord(0);
	}
	
	/**
	 *  returns the last Record 
	 * @return
	 */
	public Record getLastRecord() {
		return getRecord(getRowCount() - 1);
	}
	
	/**
	 *  Gets current record number
	 * @return
	 */
	public int getCursorPos() {
		return this.recordno;
	}
	
	/**
	 *  Sets current record number
	 */
	public void setCursorPos(int recno) {
		this.recordno = recno;
	}
	
	/**
	 *  Gets record with the given number
	 */
	public Record getRecord(int recno) {
		// Positions outside 0..getRowCount()-1 return null instead of throwing. The cursor methods
		// rely on this because they move recordno without clamping it.
		if (recno >= getRowCount() || recno < 0) {
			return null;
		} else {
			return convertToRecord(getData().get(recno));
		}
	}
	
	/**
	 *  positions the cursor after the last row
	 */
	public void afterLastRecord() {
		this.recordno = getRowCount();
	}
	
	/**
	 *  Checks if the cursor is positions on the first record
	 */
	public boolean isFirst() {
		if (getCursorPos() == 0) {
			return true;
		}
		return false;
	}
	
	/**
	 *  Checks if the cursor is positions before the first record
	 */
	public boolean isBeforeFirst() {
		if (getCursorPos() == -1 && getRowCount() > 0) {
			return true;
		}
		return false;
	}
	
	/**
	 *  Checks if the cursor is positions on the last record
	 */
	public boolean isLast() {
		if (this.recordno == getRowCount() - 1) {
			return true;
		}
		return false;
	}
	
	/**
	 *  Checks if the cursor is positions after the last record
	 */
	public boolean isAfterLast() {
		if (getCursorPos() == getRowCount() && getRowCount() > 0) {
			return true;
		}
		return false;
	}
	
	/**
	 *  Generates a dump of the table
	 */
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer("\n");
		List columns_list = getColumns().getColumnList();
		Column column;
		int n = columns_list.size();
		for (int i = 0; i < n; i++) {
			column = (Column) columns_list.get(i);
			sb = sb.append(column.getName() + "\t");
		}
		DataIF data = getData();
		// The empty check uses the raw size, while the rows printed are limited by getRowCount().
		if (data.size() == 0) {
			sb = sb.append("\n 0 row(s) affected");
			return sb.toString();
		}
		int rows = 0;
		for (rows = 0; rows < getRowCount(); rows++) {
			sb = sb.append("\n");
			ArrayList row = data.get(rows);
			for (int i = 0; i < n; i++) {
				Object obj = row.get(i);
				sb = sb.append((obj != null) ? (obj.toString() + "\t") : "NULL");
			}
		}
		sb = sb.append("\t \n" + rows + " row(s) affected");
		return sb.toString();
	}
	
	/**
	 *  Clears the data, columns and listeners of the SQL Table
	 */
	public void clear() {
		// The Columns object can be shared with tables built by restrict(), so clearing it here
		// empties theirs too.
		this.tableColumns.clear();
		this.data.clear();
		clearListeners();
	}
	
	/**
	 *  Reads the table from ResultSet 
	 * @param rs
	 * @throws Exception
	 */
	public void getDataFromDB(ResultSet rs) throws Exception {
		ResultSetMetaData metadata;
		metadata = rs.getMetaData();
		int num_fields = metadata.getColumnCount();
		// Create the columns
		for (int k = 1; k <= num_fields;) {
			this.tableColumns.add(new Column(metadata.getColumnName(k)
					.toUpperCase(), Column.getKindFromSQLType(metadata
					.getColumnType(k))));
			k++;
		}
		// create the table's data
		this.data = createData(SwapManager.FIXED_SWAP_TYPE);
		// insert data from the ResultSet
		while (rs.next()) {
			ArrayList item = new ArrayList();
			for (int i = 1; i <= num_fields; i++) {
				Column c = this.tableColumns.get(i - 1);
				Object obj = null;
				switch (c.getKind()) {
				case Column.STRING: // string
					obj = rs.getString(i);
					break;
				case Column.FLOAT: // float
					float f = rs.getFloat(i);
					// The primitive getters return 0 for SQL NULL, so wasNull() is the only way to
					// tell NULL from a real zero.
					if (!rs.wasNull()) {
						obj = new Float(f);
					}
					break;
				case Column.DOUBLE: // double
					double d = rs.getDouble(i);
					if (!rs.wasNull()) {
						obj = new Double(d);
					}
					break;
				case Column.INTEGER: // int
					int integ = rs.getInt(i);
					if (!rs.wasNull()) {
						obj = new Integer(integ);
					}
					break;
				case Column.LONG: // long
					long l = rs.getLong(i);
					if (!rs.wasNull()) {
						obj = new Long(l);
					}
					break;
				case Column.DATETIME: // date and time
					Timestamp ts = rs.getTimestamp(i);
					if (!rs.wasNull())
						obj = new Date(ts.getTime());
					break;
				default:
					obj = rs.getString(i);
				}
				// A SQL NULL is stored as NullValue, so loaded rows never hold Java null.
				if (obj == null) {
					obj = NullValue.getNullValue();
				}
				item.add(obj);
			}
			this.data.add(item);
		}
		this.data.flush();
	}
	
	/**
	 *  Reads the data from ResultSet returned by executing strSQL statement on a connection
	 * @param con
	 * @param strSQL
	 * @throws Exception
	 */
	public void getDataFromDB(Connection con, String strSQL) throws Exception {
		ResultSet rs = null;
		Statement st = null;
		st = con.createStatement();
		try {
			rs = st.executeQuery(strSQL);
			getDataFromDB(rs);
		} finally {
			if (rs != null)
				rs.close();
			st.close();
		}
	}
	
	/**
	 *  Groups the given table for thw given columns
	 * @param columns - column names on which the table is grouped
	 * @return
	 * @throws Exception
	 */
	GroupTable2 group(Columns columns) throws Exception {
		return new GroupTable2(this, columns);
	}
	
	/**
	 *  Returns if should be used the data of the table given the HAVING clause (checks for Conditions in the conds vector))
	 * @param conds
	 * @return
	 * @throws Exception
	 */
	Boolean isHaving(Vector conds) throws Exception {
		if (isTableEmpty()) {
			return true;
		}
		if (conds == null) {
			return true;
		}
		if (conds.size() == 0) {
			return true;
		}
		// Only the first condition is evaluated. It is evaluated once per row, and the value after
		// the last row is returned, so aggregates inside it have seen every row. An empty table or
		// no conditions always passes.
		Cond cond = (Cond) conds.get(0);
		Record record;
		Boolean result = new Boolean(false);
		beforeFirst();
		while (hasNext()) {
			record = next();
			result = cond.compareSupportNull(this, record);
		}
		// Reset so accumulated aggregate state does not carry into the next evaluation of the same
		// condition.
		cond.reset();
		return result;
	}
	
	/**
	 * Runs the subqueries of the conditions before a scan: one over this table would move the read
	 * cursor of the scan.
	 */
	private void runSubqueries(Vector conds) throws Exception {
		for (int i = 0; i < conds.size(); i++) {
			Vector subqueries = ((Cond) conds.get(i)).scan(Func.SUBQUERY_KIND);
			for (int j = 0; j < subqueries.size(); j++) {
				((SubqueryFunc) subqueries.get(j)).getResult(this);
			}
		}
	}

	/**
	 *  Deletes from the table the data which satisfy the Conditions of conds
	 * @param conds
	 * @return
	 * @throws Exception
	 */
	int delete(Vector conds) throws Exception {
		if (conds == null) {
			conds = new Vector();
		}
		int i = 0, affectedrows = 0;
		Record dr;
		runSubqueries(conds);
		beforeFirst();
		while (hasNext()) {
			dr = next();
			// Starting at true means an empty condition list deletes every row. A null (unknown)
			// result counts as not matching.
			Boolean b = true;
			for (int j = 0; j < conds.size(); j++) {
				Cond cond = (Cond) conds.get(j);
				b = cond.compareSupportNull(this, dr);
				if (b == null) {
					break;
				}
				if (b.booleanValue() == false) {
					break;
				}
			}
			if (b != null && b.booleanValue() == true) {
				deleteRecord(i);
				affectedrows++;
				// Event kind 2 marks a delete, 1 an update and 0 an insert.
				fireRecordChanged(new RecordEvent(i, dr, RecordEvent.DELETED));
			}
			i++;
		}
		if (Catalog.functionsAreReset) {
			for (int j = 0; j < conds.size(); j++) {
				((Cond) conds.get(j)).reset();
			}
		}
		// Packing after the scan compacts the data once the deletions are done.
		getData().pack();
		return affectedrows;
	}
	
	/**
	 *  Update the data in the table using set instructions (sets) given conditions (conds)
	 * @param sets
	 * @param conds
	 * @return
	 * @throws Exception
	 */
	int update(Vector sets, Vector conds) throws Exception {
		if (conds == null) {
			conds = new Vector();
		}
		int i = 0, affectedrows = 0;
		Record dr;
		Record previousDr; // for the listeners
		runSubqueries(conds);
		beforeFirst();
		while (hasNext()) {
			dr = next();
			// The old values are cloned before the SET functions run so listeners receive the row
			// as it was. The second clone keeps later edits of dr out of the event.
			previousDr = dr.cloneByValues();
			// Starting at true means an empty condition list matches every row. A null result is
			// SQL "unknown" and counts as not matching.
			Boolean b = true;
			int j = 0;
			// Check for condition satisfaction
			for (; j < conds.size(); j++) {
				Cond cond = (Cond) conds.get(j);
				b = cond.compareSupportNull(this, dr);
				if (b == null) {
					break;
				}
				if (b.booleanValue() == false) {
					break;
				}
			}
			// Execute the sets
			if (b != null && b.booleanValue() == true) {
				for (j = 0; j < sets.size(); j++) {
					Set set = (Set) sets.get(j);
					Column c = set.getColumn();
					Func f = set.getFunc();
					Value val = f.exec(this, dr);
					dr.setValue(c, val); // not very good if the field does
											// not exist
				}
				updateRecord(i, dr);
				affectedrows++;
				fireRecordChanged(new RecordEvent(i, previousDr, dr
						.cloneByValues(), RecordEvent.UPDATED));
			}
			i++;
		}
		getData().flush();
		// Flushes the updated rows first, then ends the sequential read begun by beforeFirst().
		getData().closeReader();
		if (Catalog.functionsAreReset) {
			for (int j = 0; j < conds.size(); j++) {
				((Cond) conds.get(j)).reset();
			}
		}
		return affectedrows;
	}
	
	/**
	 *  Performs selection on the table with conds Conditions
	 * @param conds
	 * @return
	 * @throws Exception
	 */
	SQLTable restrict(Vector conds) throws Exception {
		// The result shares this table's Columns instance, so clearing either table's columns
		// affects both.
		SQLTable result = new SQLTable(getColumns(), createData());
		result.tableSpace = tableSpace;
		Record dr;
		runSubqueries(conds);
		beforeFirst();
		while (hasNext()) {
			dr = next();
			// An empty condition list keeps every row. A null (unknown) result drops the row, as
			// false does.
			Boolean b = true;
			for (int i = 0; i < conds.size(); i++) {
				Cond c = (Cond) conds.get(i);
				b = c.compareSupportNull(this, dr);
				if (b == null) {
					break;
				}
				if (b.booleanValue() == false) {
					break;
				}
			}
			if (b != null && b.booleanValue() == true) {
				result.insertWithoutChecks(dr);
			}
		}
		if (Catalog.functionsAreReset) {
			for (int i = 0; i < conds.size(); i++) {
				Cond c = (Cond) conds.get(i);
				c.reset();
			}
		}
		result.getData().flush();
		return result;
	}
	
	/**
	 *  Performs Decart multiplication on the table and sqlt2 table
	 * @param sqlt2
	 * @return
	 * @throws Exception
	 */
	SQLTable decartMultiply(SQLTable sqlt2) throws Exception {
		// The result has n*m rows, for example 3 rows times 4 rows giving 12, with this table's
		// columns first.
		Columns generatedColumns = (Columns) getColumns().clone();
		generatedColumns.add(sqlt2.getColumns());
		SQLTable result = new SQLTable(generatedColumns);
		beforeFirst();
		while (hasNext()) {
			ArrayList row1 = next().getArrayListRow();
			sqlt2.beforeFirst();
			while (sqlt2.hasNext()) {
				ArrayList row2 = sqlt2.next().getArrayListRow();
				result.getData()
						.add(OtherUtils.createCommonList(row1, row2));
			}
		}
		result.getData().flush();
		return result;
	}
	
	/**
	 *  Performs join on the table and sqlt2 on link between conds1 and conds2 with join kind joinKind
	 * @param sqlt2
	 * @param conds1
	 * @param conds2
	 * @param joinKind
	 * @return
	 * @throws Exception
	 */
	SQLTable join(SQLTable sqlt2, Columns conds1, Columns conds2, int joinKind)
			throws Exception {
		for (int i = 0; i < conds1.size(); i++) {
			Column column1 = conds1.get(i);
			Column column2 = conds2.get(i);
			// Key columns must match kind pair by pair, and conds2 needs at least as many entries
			// as conds1.
			if (column1.getKind() != column2.getKind()) {
				throw new SQLEngineException(
						"Error in the condition of join: columns "
								+ column1.getFullName() + " and "
								+ column2.getFullName()
								+ " are not compatible on type");
			}
		}
		int i, j;
		Vector key1;
		GroupTable2 gt1 = group(conds1);
		GroupTable2 gt2 = sqlt2.group(conds2);
		SQLTable subSqlt, subSqlt2, result;
		// Generate the result table
		Columns c = (Columns) getColumns().clone();
		c.add(sqlt2.getColumns()); // Important: can be conflicts in the column
								// names
		result = new SQLTable(c);
		result.tableSpace = tableSpace;
		for (i = 0; i < gt1.getKeySize(); i++) {
			key1 = gt1.getKey(i);
			boolean nulls = false;
			for (j = 0; j < key1.size(); j++) {
				// A key containing NULL never matches, as in SQL, even if the other side holds an
				// equal NULL key.
				if ((key1.get(j) == null)
						|| (key1.get(j) instanceof NullValue)) {
					nulls = true;
					break;
				}
			}
			if (nulls || !gt2.keyExists(key1)) {
				// Inner and right joins drop unmatched left groups. Left and full joins pair them
				// with one all-NULL right row.
				if ((joinKind == JoinCond.INNER_JOIN)
						|| (joinKind == JoinCond.RIGHT_OUTER_JOIN)) {
					continue;
				} else {
					ArrayList fakeRow = new ArrayList();
					for (j = 0; j < sqlt2.getColumns().size(); j++) {
						fakeRow.add(NullValue.getNullValue());
					}
					subSqlt = new SQLTable(sqlt2.getColumns());
					subSqlt.getData().add(fakeRow);
				}
			} else {
				subSqlt = gt2.getTable(key1);
			}
			subSqlt2 = gt1.getTable(key1);
			subSqlt2 = subSqlt2.decartMultiply(subSqlt);
			result.unionFast(subSqlt2);
		}
		// Second pass: each right group with no left match is paired with one all-NULL left row.
		if ((joinKind == JoinCond.RIGHT_OUTER_JOIN)
				|| (joinKind == JoinCond.FULL_OUTER_JOIN)) {
			for (i = 0; i < gt2.getKeySize(); i++) {
				key1 = gt2.getKey(i);
				boolean nulls = false;
				for (j = 0; j < key1.size(); j++) {
					if ((key1.get(j) == null)
							|| (key1.get(j) instanceof NullValue)) {
						nulls = true;
						break;
					}
				}
				if (nulls || !gt1.keyExists(key1)) {
					ArrayList fakeRow = new ArrayList();
					for (j = 0; j < this.getColumns().size(); j++) {
						fakeRow.add(NullValue.getNullValue());
					}
					subSqlt = new SQLTable(this.getColumns());
					subSqlt.getData().add(fakeRow);
					subSqlt = subSqlt.decartMultiply(gt2.getTable(key1));
					result.unionFast(subSqlt);
				}
			}
		}
		return result;
	}
	
	/**
	 *  Performs projections on the table using the given vector of functions
	 * @param functions vector of funcs (columns, literal constants, expressions with columns and literals)
	 * @return
	 * @throws Exception
	 */
	SQLTable project(Vector functions) throws Exception {
		SQLTable result = null;
		boolean withAgregate = false;
		boolean havingColumns = false;
		for (int i = 0; i < functions.size(); i++) {
			Func func = (Func) functions.get(i);
			Vector agrFunctions = func.scan(Func.AGREGATE_KIND);
			if (agrFunctions.size() > 0) {
				withAgregate = true;
			} else {
				agrFunctions = func.scan(Func.COLUMN_KIND);
				if (agrFunctions.size() > 0) {
					havingColumns = true;
				}
			}
		}
		// scan(10) finds aggregate functions and scan(11) finds column references. Mixing them in
		// one projection without GROUP BY is rejected.
		if (withAgregate && havingColumns) {
			throw new SQLEngineException(
					"Not correctly to use both aggregate functions and columns without using the GROUP BY expression");
		}
		if (withAgregate) {
			result = projectAgregate(functions);
		} else {
			result = projectSimple(functions);
		}
		return result;
	}
	
	/**
	 *  Performs projection on the table using the given vector of scalar functions
	 * @param functions vector of funcs (columns, literal constants, expressions with columns and literals)
	 * @return
	 * @throws Exception
	 */
	SQLTable projectSimple(Vector functions) throws Exception {
		Columns generatedColumns = getColumnsFromFuncs(getColumns(), functions);
		SQLTable result = new SQLTable(generatedColumns);
		beforeFirst();
		while (hasNext()) {
			ArrayList objs = new ArrayList();
			Record rec = next();
			for (int i = 0; i < functions.size(); i++) {
				Func function = (Func) functions.get(i);
				Value value = function.exec(this, rec);
				// A wildcard expands into several values through nextValues, and the single
				// returned value is ignored.
				if (function instanceof WildcardFunc) {
					Vector wildValues = ((WildcardFunc) function).nextValues;
					for (int j = 0; j < wildValues.size(); j++) {
						Value v = (Value) wildValues.get(j);
						objs.add(v.getObject());
					}
				} else {
					objs.add(value.getObject());
				}
			}
			result.insertWithoutChecks(new Record(generatedColumns, objs));
		}
		if (Catalog.functionsAreReset) {
			Func.resetAllFunc(functions);
		}
		result.getData().flush();
		return result;
	}
	
	/**
	 *  Performs projection on the table using the given vector of aggregate functions
	 * @param functions vector of funcs (columns, literal constants, expressions with columns and literals)
	 * @return
	 * @throws Exception
	 */
	SQLTable projectAgregate(Vector functions) throws Exception {
		Columns generatedColumns = new Columns();
		SQLTable result = new SQLTable(generatedColumns);
		// Remember the values of functions on the row
		Object[] objs = new Object[functions.size()];
		Record drTmp = new Record(this.getColumns());
		Column c;
		Func func;
		for (int i = 0; i < functions.size(); i++) {
			func = (Func) functions.get(i);
			// Probe run against an empty table and record, used only to learn each function's
			// alias, type and class.
			Value val = func.exec(new SQLTable(this.getColumns()), drTmp);
			objs[i] = val.getObject();
			c = new Column(func.getAlias(), val.getType());
			c.setColumnClass(val.getValueClass());
			if (func instanceof ColumnFunc) {
				c.setTableAlias(((ColumnFunc) func).col.getTableAlias());
			}
			generatedColumns.add(c);
		}
		// Clears whatever the probe run accumulated so the real pass starts from zero.
		Func.resetAllFunc(functions);
		this.beforeFirst();
		while (this.hasNext()) {
			Record dr = this.next();
			for (int i = 0; i < functions.size(); i++) {
				Func f = (Func) functions.get(i);
				Value val = f.exec(this, dr);
				// Each row overwrites the stored values, so the values from the last row are the
				// accumulated aggregate results. An empty source still yields one row, holding the
				// probe values.
				objs[i] = val.getObject();
			}
		}
		Func.resetAllFunc(functions);
		result.insertWithoutChecks(new Record(this.getColumns(), objs));
		result.getData().flush();
		return result;
	}
	
	/**
	 *  Performs eliminates duplicate rows from the table 
	 * @return
	 * @throws Exception
	 */
	SQLTable distinct() throws Exception {
		Hashtable h = new Hashtable();
		Vector vector = new Vector();
		DataIF data = getData();
		beforeFirst();
		while (hasNext()) {
			Record record = next();
			// ArrayList compares by element, so duplicate rows are found by value. The first
			// occurrence and its order are kept.
			if (!h.containsKey(record.getArrayListRow())) {
				h.put(record.getArrayListRow(), "");
				vector.add(record.getArrayListRow());
			}
		}
		DataIF distinctdata = createData();
		for (int i = 0; i < vector.size(); i++) {
			ArrayList r = (ArrayList) vector.get(i);
			distinctdata.add(r);
		}
		// This table's own data is emptied. Only the returned table holds the distinct rows.
		data.clear();
		distinctdata.flush();
		return new SQLTable(getColumns(), distinctdata);
	}
	
	/**
	 *  Inserts an ArrayList to the table without checking if the data conforms to the format of the rest of the data
	 * @param obj
	 * @throws Exception
	 */
	public void insertWithoutChecks(ArrayList obj) throws Exception {
		getData().add(obj);
	}
	
	/**
	 *  Inserts a Record to the table without checking if the data conforms to the format of the rest of the data
	 * @param obj
	 * @throws Exception
	 */
	void insertWithoutChecks(Record obj) throws Exception {
		insertWithoutChecks(obj.getArrayListRow());
	}
	
	/**
	 *  Inserts an array of Objects to the table without checking if the data conforms to the format of the rest of the data
	 * @param obj
	 * @throws Exception
	 */
	public void insertWithoutChecks(Object[] obj) throws Exception {
		ArrayList l = new ArrayList();
		for (int i = 0; i < obj.length; i++) {
			l.add(obj[i]);
		}
		insertWithoutChecks(l);
	}
	
	public int insert(Record row) throws Exception {
		Object[] values = row.getRecordObjects();
		return insert(values);
	}
	
	/**
	 *  Inserts values into table given the columns in cols
	 * @param cols
	 * @param values
	 * @return
	 * @throws Exception
	 */
	int insert(Columns cols, Vector values) throws Exception {
		for (int i = 0; i < values.size(); i++) {
			Func func = (Func) values.get(i);
			if (func.scan(Func.COLUMN_KIND).size() > 0) {
				throw new SQLEngineException(
						"Column names are not permitted in the INSERT clause");
			}
		}
		Object[] obs = getObjectsFromFuncs(values);
		return insert(cols, obs);
	}
	
	/**
	 *  Converts a set of Funcs to array of Objects
	 * @param funcs
	 * @return
	 * @throws Exception
	 */
	static Object[] getObjectsFromFuncs(Vector funcs) throws Exception {
		Object[] objs = new Object[funcs.size()];
		for (int i = 0; i < objs.length; i++) {
			Func f = (Func) funcs.get(i);
			// Executed with a null table, so only functions that need no table data (such as
			// literals) can be used here, which the scan(11) check in insert(Columns, Vector)
			// enforces. NULL becomes Java null, which insert turns into NullValue.
			Value val = f.exec(null, new Record());
			// not very solid location, be sure it is not NULL sensitive
			// function.
			if (val.isNull()) {
				objs[i] = null;
			} else {
				objs[i] = val.getObject();
			}
		}
		return objs;
	}
	
	/**
	 *  Gets columns from set of funcs
	 * @param columns
	 * @param funcs
	 * @return
	 * @throws Exception
	 */
	static Columns getColumnsFromFuncs(Columns columns, Vector funcs)
			throws Exception {
		Columns ret = new Columns();
		Record dr = new Record(columns);
		for (int i = 0; i < funcs.size(); i++) {
			Func f = (Func) funcs.get(i);
			// Run against an empty table only to infer the resulting column types. The reset
			// afterwards discards any state this leaves behind.
			Value val = f.exec(new SQLTable(columns), dr);
			if (f instanceof WildcardFunc) {
				Vector vals = ((WildcardFunc) f).nextValues;
				Vector cols = ((WildcardFunc) f).nextCols;
				for (int j = 0; j < vals.size(); j++) {
					Column c = (Column) cols.get(j);
					ret.add(c);
				}
			} else {
				Column c = new Column(f.getAlias(), val.getType());
				c.setColumnClass(val.getValueClass());
				if (f instanceof ColumnFunc) {
					c.setTableAlias(((ColumnFunc) f).col.getTableAlias());
				}
				ret.add(c);
			}
		}
		Func.resetAllFunc(funcs);
		return ret;
	}
	
	/**
	 *  Inserts a row with the given values for the given columns, converting the values to the column types
	 * @param cols
	 * @param values
	 * @return
	 * @throws Exception
	 */
	public int insert(Columns cols, Object[] values) throws Exception {
		ArrayList newRow = new ArrayList();
		Columns tableColumns = getColumns();
		// Both validations run before anything is built, so a bad column list leaves the table
		// unchanged.
		if (cols.size() != values.length)
			throw new SQLEngineException(
					"The number of values must match the number of INSERT columns");
		for (int i = 0; i < cols.size(); i++) {
			Column c = cols.get(i);
			if (tableColumns.get(c) == null)
				throw new SQLEngineException("Column " + c.getFullName()
						+ " is invalid");
		}
		for (int i = 0; i < tableColumns.size(); i++) {
			Column c = tableColumns.get(i);
			// Table columns not named in cols are filled with NullValue.
			Object obj = NullValue.getNullValue();
			int pos = cols.getColumnPos(c);
			if (pos != -1) {
				if (values[pos] != null && !(values[pos] instanceof NullValue)) {
					Object original = values[pos];
					Value val = new Value(original);
					int t = val.getType();
					if (c.isObjectType()) {
						// isSameOrSubclass walks only the superclass chain, so a value whose class
						// merely implements the column's interface is rejected.
						boolean compatible = isSameOrSubclass(val.getValueClass(),
								c.getColumnClass());
						if (!compatible)
							throw new SQLEngineException(
									"The inserted instance of  "
											+ val.getValueClass()
											+ " is not compatible with  "
											+ c.getColumnClass());

					} else {
						if (c.getKind() != t) {
							// Convert
							val.convertType(c.getKind(), dateFormatter);
						}
					}
					obj = val.getObject();
				}
			}
			newRow.add(obj);
		}
		// Listeners are notified before the row is stored, with position -1 and a copy of the row,
		// so they cannot alter what gets stored.
		fireRecordChanged(new RecordEvent(-1, new Record(tableColumns,
				(ArrayList) newRow.clone()), RecordEvent.INSERTED));
		getData().add(
				newRow);
		getData().flush();
		return 1;
	}
	
	int insert(SQLTable table) throws Exception {
		return insert(getColumns(), table);
	}
	
	public int insert(Object[] values) throws Exception {
		return insert(getColumns(), values);
	}
	
	int insert(Columns cols, SQLTable table) throws Exception {
		table.beforeFirst();
		while (table.hasNext()) {
			Record dr = table.next();
			// for each rec, insert in this table.
			insert(cols, dr.getRecordObjects());
		}
		// The returned count is the source's getRowCount(), which already reflects its maxRows
		// limit, the same limit that stopped the loop.
		return table.getRowCount();
	}
	
	public SQLTable cloneTableByColumns() {
		Columns c = (Columns) getColumns().clone();
		SQLTable tbl = new SQLTable(c);
		// The copy shares this table's data object, so row changes through either table show in
		// both. The columns and the row limit are copied.
		tbl.setData(this.getData());
		tbl.tableName = tableName;
		tbl.tableSpace = this.tableSpace;
		tbl.maxRows = maxRows;
		tbl.maxRowsType = maxRowsType;
		return tbl;
	}
	
	@Override
	public Object clone() {
		// Unlike cloneTableByColumns, the data is copied through cloneData().
		DataIF dat = getData().cloneData();
		SQLTable tbl = new SQLTable((Columns) getColumns().clone(), dat);
		return tbl;
	}
	
	void unionAll(SQLTable table) throws Exception {
		if (isTableCompatible(table) == false)
			throw new SQLEngineException(
					"Each SELECT query in UNION block must contain the same number of fields");
		insert(table);
	}
	
	void unionFast(SQLTable inserted) throws Exception {
		// Only the number of columns is checked. Rows are appended without any type conversion.
		if (isTableCompatible(inserted) == false)
			throw new SQLEngineException(
					"United tables should contain identical number of fields");
		DataIF data = this.getData();
		DataIF insData = inserted.getData();
		insData.beforeFirst();
		while (insData.hasNext()) {
			data.add(insData.next());
		}
		data.flush();
	}
	
	public void sort(SortItems si) throws Exception {
		if (si == null || si.size() == 0 || getData().size() == 0)
			return;
		DataIF data = getData();
		SQLTableComparator sqltc = new SQLTableComparator(this, si);
		// The comparator records an error instead of throwing. It is checked only after the sorted
		// data has already replaced this.data.
		this.data = data.sort(sqltc);
		if (sqltc.error != null)
			throw new SQLEngineException("Sort error. Error was: "
					+ sqltc.error);
	}
	
	public String getTableName() {
		return this.tableName;
	}
	
	void setTableName(String strTableName) {
		this.tableName = strTableName;
		// Every column takes the table name as its alias, so column lookups by table alias match
		// this name.
		getColumns().setTableAlias(this.tableName); // Very important tableName
													// and tableAlias are
													// refering the same things
	}
	
	public DateFormatter getFormatter() {
		return this.dateFormatter;
	}
	
	public void setDateFormatter(DateFormatter dateFormatter) {
		this.dateFormatter = dateFormatter;
	}
	
	public void setMaxRowsType(int type) {
		this.maxRowsType = type;
	}
	
	/**
	 * Call setMaxRowsType before this, since the cap of 100 applies only when the type is already
	 * 1 (percentage). A negative value becomes 0, which means no row limit.
	 */
	public void setMaxRows(int maxRows) {
		if (maxRows < 0) {
			this.maxRows = 0;
		} else {
			if (this.maxRowsType == 1) { // in percentage
				if (maxRows > 100) {
					this.maxRows = 100;
				} else {
					this.maxRows = maxRows;
				}
			} else {
				this.maxRows = maxRows;
			}
		}
	}
	
	public Catalog getTableSpace() {
		return this.tableSpace;
	}
	
	public void setTableSpace(Catalog tableSpace) {
		this.tableSpace = tableSpace;
	}
	
}
