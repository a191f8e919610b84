/*
 * Drives the mdb JDBC driver end to end against an Access 2000 file that setUp builds fresh for
 * each test with Jackcess. Each test opens connections through DriverManager and runs SQL. It then
 * checks the results either over the same connection or through rows(String), whose fresh
 * connection shows what reached the file. Some tests add tables with Jackcess first, and they
 * close that Jackcess database before the driver opens the file. Reflection into SQLTable's
 * private listeners list checks that finished statements leave nothing registered on a table.
 */
package xdbc.jdbc.mdb;

import static org.junit.Assert.*;

import java.io.File;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import xdbc.database.sql.SQLTable;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.healthmarketscience.jackcess.ColumnBuilder;
import com.healthmarketscience.jackcess.DataType;
import com.healthmarketscience.jackcess.Database;
import com.healthmarketscience.jackcess.DatabaseBuilder;
import com.healthmarketscience.jackcess.DateTimeType;
import com.healthmarketscience.jackcess.Table;
import com.healthmarketscience.jackcess.TableBuilder;

public class MDBDriverTest {

    /**
     * TemporaryFolder gives each test its own directory and deletes it afterwards, so no test sees
     * another test's file.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File file;
    private String url;
    /**
     * Midnight on 15 January 2020 in the default time zone; it is written to every row's Added
     * column and compared by its millisecond value.
     */
    private Date day;

    /** shop.mdb with ITEMS: text, integer, double, date, boolean and memo columns, three rows. */
    @Before
    public void setUp() throws Exception {
        // Loads the driver class so that it can register with DriverManager and jdbc:xdbc:mdb:
        // URLs resolve.
        Class.forName("xdbc.jdbc.mdb.MDBDriver");
        // newFile reserves a unique name in the folder, and deleting the empty file leaves the
        // path free for DatabaseBuilder.create.
        file = tmp.newFile("shop.mdb");
        file.delete();
        Calendar cal = Calendar.getInstance();
        // clear() zeroes every field, including the milliseconds, so day is exactly midnight and
        // survives a SHORT_DATE_TIME column unchanged; month 0 is January.
        cal.clear();
        cal.set(2020, 0, 15);
        day = cal.getTime();
        Database db = DatabaseBuilder.create(Database.FileFormat.V2000, file);
        // Makes Jackcess take and return java.util.Date values, which matches the addRow calls
        // below.
        db.setDateTimeType(DateTimeType.DATE);
        // The order of these columns fixes the positions that getObject(n) uses, and the NAME to
        // CAT order expected by the metadata test.
        Table t = new TableBuilder("Items")
            .addColumn(new ColumnBuilder("Name", DataType.TEXT))
            .addColumn(new ColumnBuilder("Qty", DataType.LONG))
            .addColumn(new ColumnBuilder("Price", DataType.DOUBLE))
            .addColumn(new ColumnBuilder("Added", DataType.SHORT_DATE_TIME))
            .addColumn(new ColumnBuilder("Active", DataType.BOOLEAN))
            .addColumn(new ColumnBuilder("Notes", DataType.MEMO))
            .addColumn(new ColumnBuilder("Cat", DataType.TEXT))
            .toTable(db);
        // There are two fruit rows and one veg row, which the GROUP BY and the WHERE Cat = 'fruit'
        // checks depend on; kale's Notes is null.
        t.addRow("apple", 10, 1.5, day, true, "red", "fruit");
        t.addRow("pear", 5, 2.25, day, false, "green", "fruit");
        t.addRow("kale", 3, 4.0, day, true, null, "veg");
        // Closing writes the database out before any driver connection opens the file.
        db.close();
        // the ".mdb" may be left off
        url = "jdbc:xdbc:mdb:" + file.getPath().replaceAll("\\.mdb$", "");
    }

    /**
     * Joins the columns of each row with commas and ends each row with a semicolon, so two rows of
     * two columns give "a,1;b,2;". A null from getString is appended as the text null.
     */
    private static String rows(Connection con, String sql) throws SQLException {
        ResultSet rs = con.createStatement().executeQuery(sql);
        StringBuilder sb = new StringBuilder();
        while (rs.next()) {
            for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++)
                sb.append(i > 1 ? "," : "").append(rs.getString(i));
            sb.append(';');
        }
        return sb.toString();
    }

    /**
     * Opens a fresh connection and closes it after reading, so the check sees what a new
     * connection finds in the file.
     */
    private String rows(String sql) throws SQLException {
        try (Connection con = DriverManager.getConnection(url)) {
            return rows(con, sql);
        }
    }

    @Test
    public void selectGivesTypedRows() throws Exception {
        try (Connection con = DriverManager.getConnection(url)) {
            // Qty > 3 keeps apple (10) and pear (5), and Price DESC puts pear (2.25) before apple
            // (1.5).
            ResultSet rs = con.createStatement().executeQuery(
                "SELECT Name, Qty, Price, Added, Active, Notes FROM Items WHERE Qty > 3 ORDER BY Price DESC");
            assertTrue(rs.next());
            assertEquals("pear", rs.getObject(1));
            assertEquals(Integer.valueOf(5), rs.getObject(2));
            assertEquals(Double.valueOf(2.25), rs.getObject(3));
            assertEquals(day.getTime(), ((Date) rs.getObject(4)).getTime());
            assertEquals(Boolean.FALSE, rs.getObject(5));
            assertEquals("green", rs.getString(6));
            assertTrue(rs.next());
            assertEquals("apple", rs.getString(1));
            assertFalse(rs.next());
            // The fruit group is apple and pear, giving count 2 and 10 + 5 = 15; the veg group is
            // kale alone, giving 1 and 3.
            assertEquals("fruit,2,15;veg,1,3;", rows(con, "SELECT Cat, COUNT(*), SUM(Qty) FROM Items GROUP BY Cat ORDER BY Cat"));
        }
    }

    /** Access currency, numeric, byte, short and float columns come in as Double, Integer and Float. */
    @Test
    public void accessTypesMapToEngineTypes() throws Exception {
        // Adds Nums through Jackcess, and it must be closed before the driver connects.
        Database db = DatabaseBuilder.open(file);
        new TableBuilder("Nums")
            .addColumn(new ColumnBuilder("Cur", DataType.MONEY))
            .addColumn(new ColumnBuilder("Num", DataType.NUMERIC).setPrecision(10).setScale(2))
            .addColumn(new ColumnBuilder("B", DataType.BYTE))
            .addColumn(new ColumnBuilder("S", DataType.INT))
            .addColumn(new ColumnBuilder("F", DataType.FLOAT))
            .toTable(db).addRow(1.25, 3.5, 7, 300, 0.5f);
        db.close();
        try (Connection con = DriverManager.getConnection(url)) {
            ResultSet rs = con.createStatement().executeQuery("SELECT * FROM Nums WHERE S = 300");
            assertTrue(rs.next());
            // MONEY and NUMERIC come back as Double, BYTE and INT as Integer, and FLOAT as Float.
            assertEquals(Double.valueOf(1.25), rs.getObject(1));
            assertEquals(Double.valueOf(3.5), rs.getObject(2));
            assertEquals(Integer.valueOf(7), rs.getObject(3));
            assertEquals(Integer.valueOf(300), rs.getObject(4));
            assertEquals(Float.valueOf(0.5f), rs.getObject(5));
            // With no WHERE clause the single row is updated, so the count is 1; the fresh read
            // below shows 2.5 and 301 in the file.
            assertEquals(1, con.createStatement().executeUpdate("UPDATE Nums SET Cur = 2.5, S = 301"));
        }
        assertEquals("2.5,301;", rows("SELECT Cur, S FROM Nums"));
    }

    @Test
    public void insertUpdateDeleteReachTheFile() throws Exception {
        try (Connection con = DriverManager.getConnection(url)) {
            Statement st = con.createStatement();
            // Notes gets its value through TO_MEMO, and the columns that are not listed stay null.
            assertEquals(1, st.executeUpdate("INSERT INTO Items (Name, Qty, Notes) VALUES ('fig', 7, TO_MEMO('sweet'))"));
            // Only apple and pear are fruit, because fig's Cat is null, so 2 rows change: apple
            // becomes 11 and pear becomes 6.
            assertEquals(2, st.executeUpdate("UPDATE Items SET Qty = Qty + 1 WHERE Cat = 'fruit'"));
            // After executeUpdate there is no further result, so getMoreResults is false and the
            // update count is -1.
            assertFalse(st.getMoreResults());
            assertEquals(-1, st.getUpdateCount());
            assertEquals(1, st.executeUpdate("DELETE FROM Items WHERE Name = 'kale'"));
            // Three rows are left, so HAVING drops the single group, but execute still returns
            // true because the statement produces a result set, even an empty one.
            assertTrue(st.execute("SELECT COUNT(*) FROM Items HAVING COUNT(*) > 5"));
            assertEquals(-1, st.getUpdateCount());
            // No row is named kiwi, so the count is 0 rather than an exception.
            assertEquals(0, st.executeUpdate("UPDATE Items SET Qty = 1 WHERE Name = 'kiwi'"));
            try {
                // Three values for two named columns must be rejected.
                st.executeUpdate("INSERT INTO Items (Name, Qty) VALUES ('a', 1, 2)");
                fail("more values than columns");
            } catch (SQLException e) {
            }
            // Reads SQLTable's private listeners list by reflection; once the statements are done,
            // the Items table must have no listener left.
            Field listeners = SQLTable.class.getDeclaredField("listeners");
            listeners.setAccessible(true);
            assertEquals(0, ((List<?>) listeners.get(((MDBConnection) con).getCatalogObject().getTable("Items"))).size());
        }
        // A new connection sees kale gone, the fruit rows raised by one, and fig with its memo
        // text.
        assertEquals("apple,11,red;pear,6,green;fig,7,sweet;", rows("SELECT Name, Qty, Notes FROM Items"));
    }

    @Test
    public void createTableTakesRowsAndDropTableIsRefused() throws Exception {
        try (Connection con = DriverManager.getConnection(url)) {
            Statement st = con.createStatement();
            // Creates a new table in the file; Day is left out of the INSERT and reads back as
            // null.
            st.executeUpdate("CREATE TABLE Orders (Id INTEGER, Item VARCHAR(20), Total DOUBLE, Day DATE, Paid BOOLEAN, Note MEMO)");
            st.executeUpdate("INSERT INTO Orders (Id, Item, Total, Paid, Note) VALUES (1, 'apple', 9.5, true, TO_MEMO('x'))");
            assertEquals("1,apple,9.5,null,true,x;", rows(con, "SELECT * FROM Orders"));
            try {
                st.executeUpdate("CREATE TABLE Orders (Id INTEGER)");
                fail("a table of that name exists");
            } catch (SQLException e) {
                assertTrue(e.getMessage(), e.getMessage().contains("already exists"));
            }
            try {
                st.executeUpdate("DROP TABLE Orders");
                fail("Jackcess can't drop a table");
            } catch (SQLException e) {
                assertTrue(e.getMessage(), e.getMessage().contains("DROP TABLE is not supported"));
            }
            try {
                st.executeUpdate("CREATE TABLE Copy AS SELECT Id FROM Orders");
                fail("no driver hands on CREATE TABLE ... AS");
            } catch (SQLException e) {
                assertTrue(e.getMessage(), e.getMessage().contains("Unknown DML command!"));
            }
            // Removes only the cached copy, so a second drop fails while the table can still be
            // read from the file here and over a new connection.
            st.executeUpdate("DROP TABLE Orders FROM CACHE");
            try {
                st.executeUpdate("DROP TABLE Orders FROM CACHE");
                fail("no longer cached");
            } catch (SQLException e) {
                assertTrue(e.getMessage(), e.getMessage().contains("doesn't exist in the cache"));
            }
            assertEquals("1,apple;", rows(con, "SELECT Id, Item FROM Orders"));
        }
        assertEquals("1,apple;", rows("SELECT Id, Item FROM Orders"));
    }

    @Test
    public void rollbackLeavesTheFileAndCommitWrites() throws Exception {
        try (Connection con = DriverManager.getConnection(url)) {
            // With autocommit off, changes wait for commit or rollback.
            con.setAutoCommit(false);
            Statement st = con.createStatement();
            st.executeUpdate("INSERT INTO Items (Name, Qty) VALUES ('fig', 7)");
            st.executeUpdate("UPDATE Items SET Qty = 0");
            con.rollback();
            // After the rollback the connection again shows the three original rows unchanged.
            assertEquals("apple,10;pear,5;kale,3;", rows(con, "SELECT Name, Qty FROM Items"));
            // rows are found by position: the UPDATE after the DELETE counts without the deleted row
            st.executeUpdate("DELETE FROM Items WHERE Name = 'apple'");
            st.executeUpdate("UPDATE Items SET Qty = 1 WHERE Name = 'kale'");
            st.executeUpdate("INSERT INTO Items (Name, Qty) VALUES ('fig', 7)");
            st.executeUpdate("DELETE FROM Items WHERE Name = 'pear' OR Name = 'fig'");
            // A fresh connection still reads the original rows, because nothing pending has been
            // written yet.
            assertEquals("apple,10;pear,5;kale,3;", rows("SELECT Name, Qty FROM Items"));
            con.commit();
        }
        // The commit removes apple, pear and fig and sets kale to 1, so only kale with 1 remains.
        assertEquals("kale,1;", rows("SELECT Name, Qty FROM Items"));
    }

    @Test
    public void preparedStatementWithParametersAndBatch() throws Exception {
        try (Connection con = DriverManager.getConnection(url)) {
            // The apostrophe in the first name checks that parameter text is carried through
            // whole; the second batch entry sets Added to null.
            PreparedStatement ps = con.prepareStatement("INSERT INTO Items (Name, Qty, Added) VALUES (?, ?, ?)");
            ps.setString(1, "it's");
            ps.setInt(2, 20);
            ps.setTimestamp(3, new Timestamp(day.getTime()));
            ps.addBatch();
            ps.setString(1, "plum");
            ps.setInt(2, 30);
            ps.setNull(3, java.sql.Types.TIMESTAMP);
            ps.addBatch();
            // Each batch entry reports one inserted row.
            assertArrayEquals(new int[] {1, 1}, ps.executeBatch());
            // Qty >= 20 finds only the two new rows, and "it's" sorts before "plum".
            PreparedStatement q = con.prepareStatement("SELECT Name, Added FROM Items WHERE Qty >= ? ORDER BY Name");
            q.setInt(1, 20);
            ResultSet rs = q.executeQuery();
            assertTrue(rs.next());
            assertEquals("it's", rs.getString(1));
            assertEquals(day.getTime(), rs.getTimestamp(2).getTime());
        }
        assertEquals("it's,20;plum,30;", rows("SELECT Name, Qty FROM Items WHERE Qty >= 20"));
    }

    /** Without caching the table is read through the store, so a row written by INSERT is read back from the file. */
    @Test
    public void noCachingReadsStraightFromTheFile() throws Exception {
        // In this submode, INSERT and DELETE go to the file, while UPDATE and turning autocommit
        // off are refused.
        try (Connection con = DriverManager.getConnection(url + "?caching=false&nonTransactSubMode=true")) {
            Statement st = con.createStatement();
            st.executeUpdate("INSERT INTO Items (Name, Qty) VALUES ('fig', 7)");
            // Qty < 6 removes pear (5) and kale (3), leaving apple (10) and fig (7).
            st.executeUpdate("DELETE FROM Items WHERE Qty < 6");
            assertEquals("apple;fig;", rows(con, "SELECT Name FROM Items"));
            try {
                st.executeUpdate("UPDATE Items SET Qty = 1");
                fail("no UPDATE in this submode");
            } catch (SQLException e) {
                assertTrue(e.getMessage(), e.getMessage().contains("doesn't support UPDATE"));
            }
            try {
                con.setAutoCommit(false);
                fail("no transactions in this submode");
            } catch (SQLException e) {
            }
        }
        assertEquals("apple;fig;", rows("SELECT Name FROM Items"));
    }

    @Test
    public void metaDataListsTablesAndColumns() throws Exception {
        try (Connection con = DriverManager.getConnection(url)) {
            DatabaseMetaData md = con.getMetaData();
            // Other is created before the listing, so getTables returns both tables, Items first.
            con.createStatement().executeUpdate("CREATE TABLE Other (Id INTEGER)");
            ResultSet rs = md.getTables(null, null, "%", null);
            StringBuilder names = new StringBuilder();
            while (rs.next())
                names.append(rs.getString("TABLE_NAME")).append(';');
            assertEquals("Items;Other;", names.toString());
            rs = md.getColumns(null, null, "Items", "%");
            StringBuilder cols = new StringBuilder();
            while (rs.next())
                cols.append(rs.getString("COLUMN_NAME")).append(':').append(rs.getInt("DATA_TYPE")).append(';');
            // The names are upper-cased so their case does not matter. The codes are
            // java.sql.Types values: VARCHAR 12, INTEGER 4, DOUBLE 8, TIMESTAMP 93, BOOLEAN 16 and
            // LONGVARCHAR -1.
            assertEquals("NAME:12;QTY:4;PRICE:8;ADDED:93;ACTIVE:16;NOTES:-1;CAT:12;", cols.toString().toUpperCase());
            // getURL returns the URL exactly as given, without the ".mdb".
            assertEquals(url, md.getURL());
            assertTrue(md.getTypeInfo().next());
        }
    }

    @Test
    public void missingFileOrTableIsAnSQLException() throws Exception {
        try {
            // Points at a file named none that was never created.
            DriverManager.getConnection("jdbc:xdbc:mdb:" + new File(tmp.getRoot(), "none").getPath());
            fail("no such file");
        } catch (SQLException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("doesn't exist"));
        }
        try {
            // The file exists but has no table named Missing; note that this message reads "does
            // not exist".
            rows("SELECT * FROM Missing");
            fail("no such table");
        } catch (SQLException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("does not exist"));
        }
    }

    /** The second DELETE counts its rows among those the first left; the rows go at commit. */
    @Test
    public void deletesInOneTransactionRemoveTheirOwnRows() throws Exception {
        try (Connection con = DriverManager.getConnection(url)) {
            Statement st = con.createStatement();
            // Under autocommit the fig row is written at once, so it is not part of the
            // transaction below.
            st.executeUpdate("INSERT INTO Items (Name) VALUES ('fig')");
            con.setAutoCommit(false);
            st.executeUpdate("DELETE FROM Items WHERE Name = 'apple' OR Name = 'kale'");
            st.executeUpdate("DELETE FROM Items WHERE Name = 'pear'");
            con.commit();
        }
        // Apple, kale and pear go at commit, leaving only fig.
        assertEquals("fig;", rows("SELECT Name FROM Items"));
    }

    @Test
    public void decimalsAreWrittenToCurrencyAndNumericColumns() throws Exception {
        Database db = DatabaseBuilder.open(file);
        new TableBuilder("Prices")
            .addColumn(new ColumnBuilder("Label", DataType.TEXT))
            .addColumn(new ColumnBuilder("Price", DataType.MONEY))
            .addColumn(new ColumnBuilder("Num", DataType.NUMERIC).setPrecision(10).setScale(2))
            .toTable(db).addRow("coffee", new BigDecimal("99.99"), new BigDecimal("1.5"));
        db.close();
        try (Connection con = DriverManager.getConnection(url)) {
            Statement st = con.createStatement();
            // Updating Label alone must leave both decimal columns as they were. The inserted 0.10
            // reads back as 0.1.
            st.executeUpdate("UPDATE Prices SET Label = 'mocha'");
            st.executeUpdate("INSERT INTO Prices (Label, Price, Num) VALUES ('tea', 0.10, 0.7)");
        }
        assertEquals("mocha,99.99,1.5;tea,0.1,0.7;", rows("SELECT * FROM Prices"));
    }

    /** charset is the swap files' one, so an Access 2000 file still opens with its own encoding. */
    @Test
    public void charsetIsNotHandedToJackcess() throws Exception {
        // A charset is given in the URL, and the file must still open and answer the query.
        try (Connection con = DriverManager.getConnection(url + "?charset=UTF-8")) {
            assertEquals("apple;", rows(con, "SELECT Name FROM Items WHERE Qty = 10"));
        }
    }

    /** Only text columns take their length from the file; numbers keep the engine's sizes. */
    @Test
    public void numericColumnsKeepTheEngineSizes() throws Exception {
        try (Connection con = DriverManager.getConnection(url)) {
            ResultSetMetaData md = con.createStatement().executeQuery("SELECT * FROM Items").getMetaData();
            // Column 2 is Qty, a LONG column, with precision 10; column 3 is Price, a DOUBLE
            // column, with precision 17.
            assertEquals("10,17", md.getPrecision(2) + "," + md.getPrecision(3));
        }
    }
}
