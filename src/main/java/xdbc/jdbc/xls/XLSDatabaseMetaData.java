package xdbc.jdbc.xls;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import xdbc.database.StoreSchemaIF;
import xdbc.database.sql.Column;
import xdbc.database.sql.Columns;
import xdbc.database.sql.SQLTable;
import xdbc.jdbc.common.CommonMetaData;
import xdbc.jdbc.xls.store.XLSSchema;

/**
 * implements the java.sql.DatabaseMetaData interface for XLS files. The tables are the sheets of
 * the current workbook and the catalogs the workbooks. Rows are added and removed in the file;
 * an update rewrites the whole sheet.
 */
public class XLSDatabaseMetaData extends CommonMetaData {

	private XLSConnection xlsConnection;

	public XLSDatabaseMetaData(XLSConnection xlsConnection) {
		super(xlsConnection, xlsConnection.commonDriver.getDriverName(),
				xlsConnection.commonDriver.getMajorVersion(),
				xlsConnection.commonDriver.getMinorVersion());
		this.xlsConnection = xlsConnection;
	}

	/**
	 * The schema of the connection, read each time because setInputStream replaces it.
	 */
	@Override
	protected StoreSchemaIF getStoreSchema() throws SQLException {
		return xlsConnection.getStoreSchemaIF();
	}

	@Override
	public String getURL() throws SQLException {
		return xlsConnection.url;
	}

	@Override
	protected boolean supportsInsert() {
		return true;
	}

	/**
	 * XLSTableWriter refuses row updates, so XLSConnection.commit saves the whole sheet instead.
	 */
	@Override
	protected boolean supportsUpdate() {
		return false;
	}

	@Override
	protected boolean supportsDelete() {
		return true;
	}

	public boolean isInsertSupported() {
		return supportsInsert();
	}

	public boolean isUpdateSupported() {
		return supportsUpdate();
	}

	public boolean isDeleteSupported() {
		return supportsDelete();
	}

	/**
	 * A workbook read from the stream given to XLSConnection.setInputStream has no file to write
	 * to; the schema then has no name.
	 */
	@Override
	public boolean isReadOnly() throws SQLException {
		return getStoreSchema().getName() == null;
	}

	/**
	 * One row for each workbook the connection can switch to.
	 */
	@Override
	public ResultSet getCatalogs() throws SQLException {
		try {
			Columns columns = new Columns();
			columns.add(new Column("TABLE_CAT"));
			SQLTable table = new SQLTable(columns);
			List names = ((XLSSchema) getStoreSchema()).getWorkbookNames();
			for (int i = 0; i < names.size(); i++)
				table.insert(columns, new Object[] { names.get(i) });
			return table.getResultSet();
		} catch (Exception e) {
			throw xlsConnection.commonDriver.createException(e.getMessage());
		}
	}
}
