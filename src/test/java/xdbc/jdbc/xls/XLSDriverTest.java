/*
 * Drives the xls JDBC driver against workbooks written with jxl; setUp writes book.xls with a
 * people sheet and a Cities sheet before each test. Tests connect through DriverManager, using the
 * sheet names as tables and the header cells as column names. They check results over the same
 * connection, through names(), which opens and closes its own connection, or by reading the
 * workbook back with jxl to see what reached the file. Further tests cover catalogs over a
 * directory or an input stream, caching turned off, transactions, and refused statements.
 */
package xdbc.jdbc.xls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jxl.CellType;
import jxl.Workbook;
import jxl.write.DateTime;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import xdbc.database.sql.SQLTable;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class XLSDriverTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Rebuilt for each test in the temporary folder, so edits never carry over.
	 */
	private File book;

	/** 2020-01-02T00:00:00Z, as jxl reads a date cell. */
	private static final Date DAY = new Date(1577923200000L);

	@Before
	public void setUp() throws Exception {
		// Loads the driver class so that it can register with DriverManager and jdbc:xdbc:xls:
		// URLs resolve.
		Class.forName("xdbc.jdbc.xls.XLSDriver");
		book = makeBook(new File(folder.getRoot(), "book.xls"), "Ann");
	}

	/**
	 * A workbook with the sheets people (ID, Name, BORN, ACTIVE; the row of Cid ends after NAME)
	 * and Cities (CITY, POP, NOTE; no row has a NOTE).
	 */
	private static File makeBook(File file, String firstName) throws Exception {
		// Row 0 holds the headers and rows 1 to 4 the data. IDs are written as numbers, so they
		// read back as Double. firstName lets two books in one folder be told apart, with Ann in
		// one and Zoe in the other.
		WritableWorkbook w = Workbook.createWorkbook(file);
		WritableSheet s = w.createSheet("people", 0);
		String[] head = { "ID", "Name", "BORN", "ACTIVE" };
		for (int i = 0; i < head.length; i++)
			s.addCell(new Label(i, 0, head[i]));
		// Cid's entry has only two elements, so the check below writes no BORN or ACTIVE cell for
		// it.
		Object[][] rows = { { 1, firstName, DAY, true }, { 2, "Bob", DAY, false }, { 3, "Cid" }, { 4, "Dan", DAY, true } };
		for (int r = 0; r < rows.length; r++) {
			s.addCell(new jxl.write.Number(0, r + 1, (Integer) rows[r][0]));
			s.addCell(new Label(1, r + 1, (String) rows[r][1]));
			if (rows[r].length > 2) {
				// DateTime.GMT writes the date without a time zone shift, so it reads back as DAY.
				s.addCell(new DateTime(2, r + 1, (Date) rows[r][2], DateTime.GMT));
				s.addCell(new jxl.write.Boolean(3, r + 1, (Boolean) rows[r][3]));
			}
		}
		// Cities has one data row, Oslo; NOTE has a header but no cells.
		WritableSheet c = w.createSheet("Cities", 1);
		c.addCell(new Label(0, 0, "CITY"));
		c.addCell(new Label(1, 0, "POP"));
		c.addCell(new Label(2, 0, "NOTE"));
		c.addCell(new Label(0, 1, "Oslo"));
		c.addCell(new jxl.write.Number(1, 1, 700000));
		// write() puts the workbook on disk, and close() must follow before anything reads the
		// file.
		w.write();
		w.close();
		return file;
	}

	private Connection connect() throws SQLException {
		return DriverManager.getConnection("jdbc:xdbc:xls:" + book.getPath());
	}

	/**
	 * Collects the first column of every row; String.valueOf shows null as "null" and numbers as,
	 * for example, "2.0".
	 */
	private static List<String> column(Connection con, String sql) throws SQLException {
		List<String> list = new ArrayList<String>();
		ResultSet rs = con.createStatement().executeQuery(sql);
		while (rs.next())
			list.add(String.valueOf(rs.getObject(1)));
		return list;
	}

	/**
	 * Uses a separate connection closed in finally, so the list shows what another connection
	 * finds.
	 */
	private List<String> names() throws SQLException {
		Connection con = connect();
		try {
			return column(con, "SELECT NAME FROM people ORDER BY NAME");
		} finally {
			con.close();
		}
	}

	@Test
	public void selectGivesTypedRowsAndNullForMissingCells() throws Exception {
		Connection con = connect();
		ResultSet rs = con.createStatement().executeQuery(
				"SELECT ID, NAME, BORN, ACTIVE FROM people WHERE ID > 1 ORDER BY NAME DESC");
		rs.next();
		assertEquals(Double.valueOf(4), rs.getObject(1));
		assertEquals("Dan", rs.getObject(2));
		assertEquals(DAY.getTime(), ((Date) rs.getObject(3)).getTime());
		assertEquals(Boolean.TRUE, rs.getObject(4));
		rs.next();
		assertEquals("Cid", rs.getString(2));
		// Cid has no BORN or ACTIVE cells, so both read as null.
		assertNull(rs.getObject(3));
		assertNull(rs.getObject(4));
		rs.next();
		assertEquals("Bob", rs.getString(2));
		assertFalse(rs.next());
		con.close();
	}

	@Test
	public void insertDeleteAndUpdateReachTheFile() throws Exception {
		Connection con = connect();
		Statement st = con.createStatement();
		// Under autocommit the new row is visible at once to names() over another connection.
		assertEquals(1, st.executeUpdate("INSERT INTO people (ID, NAME, BORN, ACTIVE) VALUES (5, 'Eve', NULL, true)"));
		assertEquals("[Ann, Bob, Cid, Dan, Eve]", names().toString());
		assertEquals(2, st.executeUpdate("DELETE FROM people WHERE ID = 2 OR ID = 4"));
		// Three rows are left, so HAVING drops the group, yet execute returns true for the result
		// set.
		assertTrue(st.execute("SELECT COUNT(*) FROM people HAVING COUNT(*) > 5"));
		assertEquals(-1, st.getUpdateCount());
		assertEquals("[Ann, Cid, Eve]", names().toString());
		assertEquals(1, st.executeUpdate("UPDATE people SET NAME = 'Abe' WHERE ID = 1"));
		assertFalse(st.getMoreResults());
		assertEquals(-1, st.getUpdateCount());
		assertEquals(0, st.executeUpdate("DELETE FROM people WHERE ID = 99"));
		try {
			st.executeUpdate("INSERT INTO people (ID, NAME) VALUES (6, 'a', 'b')");
			fail();
		} catch (SQLException e) {
		}
		// Reflection reads SQLTable's private listeners list; no listener may remain on the people
		// table.
		Field listeners = SQLTable.class.getDeclaredField("listeners");
		listeners.setAccessible(true);
		assertEquals(0, ((List<?>) listeners.get(((XLSConnection) con).getCatalogObject().getTable("people"))).size());
		con.close();
		// The header cell keeps its written case, "Name", even though the statements used NAME.
		assertEquals("Name", Workbook.getWorkbook(book).getSheet("people").getCell(1, 0).getContents());
		con = connect();
		ResultSet rs = con.createStatement().executeQuery("SELECT ID, NAME, BORN, ACTIVE FROM people ORDER BY ID");
		assertTrue(rs.next());
		assertEquals("Abe", rs.getString(2));
		// The UPDATE changed only NAME, so Abe keeps the original BORN date.
		assertEquals(DAY.getTime(), ((Date) rs.getObject(3)).getTime());
		rs.next();
		assertEquals("Cid", rs.getString(2));
		rs.next();
		assertEquals("Eve", rs.getString(2));
		// Eve was inserted with a NULL BORN and true ACTIVE, and both come back that way.
		assertNull(rs.getObject(3));
		assertEquals(Boolean.TRUE, rs.getObject(4));
		assertFalse(rs.next());
		con.close();
	}

	@Test
	public void withoutCachingTheSheetIsReadAgainAfterAWrite() throws Exception {
		// With caching off, the SELECT after the INSERT reads the sheet again and finds Rome.
		Connection con = DriverManager.getConnection("jdbc:xdbc:xls:" + book.getPath() + "?caching=false");
		assertEquals("[Oslo]", column(con, "SELECT CITY FROM Cities").toString());
		con.createStatement().executeUpdate("INSERT INTO Cities (CITY) VALUES ('Rome')");
		assertEquals("[Oslo, Rome]", column(con, "SELECT CITY FROM Cities").toString());
		con.close();
	}

	@Test
	public void createTableAddsASheetAndDropTableIsRefused() throws Exception {
		Connection con = connect();
		Statement st = con.createStatement();
		// The new sheet has only a header, so the first SELECT returns nothing.
		st.executeUpdate("CREATE TABLE pets (NAME VARCHAR(20), KIND VARCHAR(10))");
		assertEquals("[]", column(con, "SELECT NAME FROM pets").toString());
		st.executeUpdate("INSERT INTO pets (NAME, KIND) VALUES ('Rex', 'dog')");
		try {
			st.executeUpdate("DROP TABLE pets");
			fail();
		} catch (SQLException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("DROP TABLE is not supported!"));
		}
		// Only the cached copy is dropped; a new connection still finds Rex, and the file has KIND
		// as the second header cell.
		st.executeUpdate("DROP TABLE pets FROM CACHE");
		con.close();
		con = connect();
		assertEquals("[Rex]", column(con, "SELECT NAME FROM pets WHERE KIND = 'dog'").toString());
		Workbook w = Workbook.getWorkbook(book);
		assertEquals("KIND", w.getSheet("pets").getCell(1, 0).getContents());
		w.close();
		con.close();
	}

	@Test
	public void catalogsOfADirectoryAndOfAStream() throws Exception {
		// A second book in the same folder, with Zoe in place of Ann.
		makeBook(new File(folder.getRoot(), "other.xls"), "Zoe");
		String dir = folder.getRoot().getPath();
		// The URL names a directory, and catalogname chooses which workbook in it is used.
		XLSConnection con = (XLSConnection) DriverManager.getConnection("jdbc:xdbc:xls:" + dir + "?catalogname=other.xls");
		assertEquals("other.xls", con.getCatalog());
		assertTrue(column(con, "SELECT NAME FROM people").contains("Zoe"));
		List<String> catalogs = new ArrayList<String>();
		// getCatalogs lists the workbooks; the test takes book.xls's index from the list, without
		// assuming any order, and passes it to changeCatalog(int).
		ResultSet rs = con.getMetaData().getCatalogs();
		while (rs.next())
			catalogs.add(rs.getString(1));
		int other = catalogs.indexOf("book.xls");
		assertTrue(catalogs.toString(), other >= 0);
		con.changeCatalog(other);
		assertEquals("book.xls", con.getCatalog());
		assertTrue(column(con, "SELECT NAME FROM people").contains("Ann"));
		con.close();

		// The URL has no path, so the workbook comes from setInputStream. The stream is closed
		// before the first query, so the test expects the workbook to be read during that call.
		con = (XLSConnection) DriverManager.getConnection("jdbc:xdbc:xls:?catalogname=book.xls");
		FileInputStream in = new FileInputStream(book);
		con.setInputStream(in);
		in.close();
		assertEquals("[Oslo]", column(con, "SELECT CITY FROM Cities").toString());
		try {
			// A catalog read from a stream refuses writes with a read-only message.
			con.createStatement().executeUpdate("DELETE FROM Cities");
			fail();
		} catch (SQLException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("read-only"));
		}
		con.close();
	}

	/** A note right of the header's last column, and an error cell (a boolean cell turned into #DIV/0!). */
	@Test
	public void strayAndErrorCellsAreRead() throws Exception {
		File odd = new File(folder.getRoot(), "odd.xls");
		WritableWorkbook w = Workbook.createWorkbook(odd);
		WritableSheet s = w.createSheet("Odd", 0);
		s.addCell(new Label(0, 0, "K"));
		s.addCell(new Label(1, 0, "V"));
		s.addCell(new Label(0, 1, "a"));
		s.addCell(new jxl.write.Boolean(1, 1, false));
		s.addCell(new Label(3, 1, "note"));
		w.write();
		w.close();
		// Patches the written bytes in place: wherever the four-byte pattern occurs, the two bytes
		// ten and eleven past its start are overwritten, and the loop bound keeps i + 11 inside
		// the array.
		byte[] b = Files.readAllBytes(odd.toPath());
		for (int i = 0; i + 12 <= b.length; i++)
			if (b[i] == 5 && b[i + 1] == 2 && b[i + 2] == 8 && b[i + 3] == 0) {
				b[i + 10] = 7;
				b[i + 11] = 1;
			}
		Files.write(odd.toPath(), b);
		Connection con = DriverManager.getConnection("jdbc:xdbc:xls:" + odd.getPath());
		ResultSet rs = con.createStatement().executeQuery("SELECT K, V FROM Odd");
		assertTrue(rs.next());
		assertEquals("a", rs.getString(1));
		// The expected text is whatever jxl itself shows for that cell. assertFalse(rs.next())
		// then checks that the note in column D does not add a second row.
		assertEquals(Workbook.getWorkbook(odd).getSheet("Odd").getCell(1, 1).getContents(), rs.getString(2));
		assertFalse(rs.next());
		con.close();
	}

	@Test
	public void aFileThatIsNoWorkbookIsRefused() throws Exception {
		File bad = folder.newFile("bad.xls");
		// A plain text file with the .xls name must fail to open.
		Files.write(bad.toPath(), "not a workbook".getBytes());
		try {
			DriverManager.getConnection("jdbc:xdbc:xls:" + bad.getPath());
			fail();
		} catch (SQLException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("Can't open an XLS file"));
		}
	}

	@Test
	public void rollbackLeavesTheFileAndCommitWrites() throws Exception {
		Connection con = connect();
		con.setAutoCommit(false);
		Statement st = con.createStatement();
		st.executeUpdate("DELETE FROM people WHERE ID = 1");
		con.rollback();
		assertEquals("[Ann, Bob, Cid, Dan]", names().toString());
		st.executeUpdate("DELETE FROM people WHERE ID = 1");
		st.executeUpdate("DELETE FROM people WHERE ID = 3");
		// Before the commit, another connection still sees all four names.
		assertEquals("[Ann, Bob, Cid, Dan]", names().toString());
		con.commit();
		// The commit removes ID 1 (Ann) and ID 3 (Cid).
		assertEquals("[Bob, Dan]", names().toString());
		con.close();
	}

	@Test
	public void createTableOverASheetIsRefused() throws Exception {
		Connection con = connect();
		try {
			// The name is already used by a sheet; the new connection below checks that Cities is
			// left unchanged.
			con.createStatement().executeUpdate("CREATE TABLE Cities (X INTEGER)");
			fail();
		} catch (SQLException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("already exists"));
		}
		con.close();
		con = connect();
		assertEquals("[Oslo]", column(con, "SELECT CITY FROM Cities").toString());
		con.close();
	}

	@Test
	public void createdTableKeepsItsTypes() throws Exception {
		Connection con = connect();
		Statement st = con.createStatement();
		// The INSERTs without a column list fill the columns in their declared order; the date
		// uses the JDBC escape syntax.
		st.executeUpdate("CREATE TABLE Cages (Id INTEGER, Label VARCHAR(20), Built DATE, Open BOOLEAN)");
		st.executeUpdate("INSERT INTO Cages VALUES (1, 'a', {d '2020-01-02'}, true)");
		st.executeUpdate("INSERT INTO Cages VALUES (2, 'b', NULL, false)");
		con.close();
		Workbook w = Workbook.getWorkbook(book);
		jxl.Sheet sheet = w.getSheet("Cages");
		// Row 0 holds the headers, so row 1 and row 2 are the two inserted records; each cell must
		// have been written with the type of its column.
		assertEquals(CellType.NUMBER, sheet.getCell(0, 2).getType());
		assertEquals(CellType.DATE, sheet.getCell(2, 1).getType());
		assertEquals(CellType.BOOLEAN, sheet.getCell(3, 2).getType());
		w.close();
		con = connect();
		// Id was stored as a number, so it comes back as 2.0.
		assertEquals("[2.0]", column(con, "SELECT Id FROM Cages WHERE Label = 'b'").toString());
		con.close();
	}

	@Test
	public void changeCatalogByName() throws Exception {
		makeBook(new File(folder.getRoot(), "other.xls"), "Zoe");
		// Starts on book.xls, then switches to other.xls by name.
		XLSConnection con = (XLSConnection) DriverManager.getConnection("jdbc:xdbc:xls:" + folder.getRoot().getPath() + "?catalogname=book.xls");
		assertTrue(column(con, "SELECT NAME FROM people").contains("Ann"));
		con.changeCatalog("other.xls");
		assertEquals("other.xls", con.getCatalog());
		assertTrue(column(con, "SELECT NAME FROM people").contains("Zoe"));
		con.close();
	}

	@Test
	public void preparedStatementWithParametersAndBatch() throws Exception {
		Connection con = connect();
		// ID = 2 matches Bob and NAME = 'Dan' matches Dan, and they come back in sheet order.
		PreparedStatement ps = con.prepareStatement("SELECT NAME FROM people WHERE ID = ? OR NAME = ?");
		ps.setInt(1, 2);
		ps.setString(2, "Dan");
		ResultSet rs = ps.executeQuery();
		List<String> found = new ArrayList<String>();
		while (rs.next())
			found.add(rs.getString(1));
		assertEquals("[Bob, Dan]", found.toString());
		ps = con.prepareStatement("INSERT INTO Cities (CITY, POP) VALUES (?, ?)");
		ps.setString(1, "Rome");
		ps.setDouble(2, 2800000);
		ps.addBatch();
		ps.setString(1, "Bern");
		ps.setDouble(2, 130000);
		ps.addBatch();
		// Only the number of batch entries is checked, not their counts.
		assertEquals(2, ps.executeBatch().length);
		con.close();
		con = connect();
		// A new connection finds both batch rows next to Oslo, sorted by name.
		assertEquals("[Bern, Oslo, Rome]", column(con, "SELECT CITY FROM Cities ORDER BY CITY").toString());
		con.close();
	}

	@Test
	public void metaDataListsSheetsAndColumns() throws Exception {
		Connection con = connect();
		DatabaseMetaData md = con.getMetaData();
		List<String> tables = new ArrayList<String>();
		ResultSet rs = md.getTables(null, null, "%", null);
		while (rs.next())
			tables.add(rs.getString("TABLE_NAME"));
		// Sheets are listed in workbook order, people before Cities.
		assertEquals("[people, Cities]", tables.toString());
		List<String> cols = new ArrayList<String>();
		rs = md.getColumns(null, null, "Cities", "%");
		while (rs.next())
			cols.add(rs.getString("COLUMN_NAME") + ":" + rs.getInt("DATA_TYPE"));
		// NOTE has no data cells yet is reported as VARCHAR (12), like CITY; POP is DOUBLE (8).
		assertEquals("[CITY:12, POP:8, NOTE:12]", cols.toString());
		// getURL returns the URL exactly as it was passed to DriverManager.
		assertEquals("jdbc:xdbc:xls:" + book.getPath(), md.getURL());
		assertTrue(md.getTypeInfo().next());
		con.close();
	}
}
