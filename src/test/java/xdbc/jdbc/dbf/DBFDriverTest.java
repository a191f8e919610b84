/*
 * Exercises the DBF driver through DriverManager on a fresh temporary folder. setUp creates people
 * with a column of each type it uses and three rows, leaving Cid's price, born, ok and note NULL.
 * The names helpers collect column 1 of a query as strings. headerCount reads the record count
 * straight from the file to show whether deleted records stay in it. The tests cover typed reads,
 * updates, refusals, charsets, packing, transactions, batches, caching, metadata, the data source
 * and the Example command.
 */
package xdbc.jdbc.dbf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.sql.BatchUpdateException;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import xdbc.database.sql.SQLTable;
import xdbc.jdbc.Example;
import xdbc.jdbc.common.CommonConnection;

public class DBFDriverTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private String url;

    @Before
    public void setUp() throws Exception {
        Class.forName("xdbc.jdbc.dbf.DBFDriver");
        // The URL has no query string; tests append options such as "?packDBF=true" to it.
        url = "jdbc:xdbc:dbf:" + folder.getRoot().getPath();
        // try-with-resources closes the statement and the connection before any test opens its
        // own.
        try (Connection c = DriverManager.getConnection(url); Statement s = c.createStatement()) {
            s.executeUpdate("CREATE TABLE people (name CHAR(20), age INTEGER, price DOUBLE, born DATE, ok BOOLEAN, note MEMO)");
            // to_date and to_memo turn the literals into DATE and MEMO values for the insert.
            s.executeUpdate("INSERT INTO people VALUES ('Ann', 30, 1.5, to_date('2001-02-03','yyyy-MM-dd'), true, to_memo('memo a'))");
            s.executeUpdate("INSERT INTO people VALUES ('Bob', 40, 2.25, to_date('1990-12-31','yyyy-MM-dd'), false, to_memo('memo b'))");
            s.executeUpdate("INSERT INTO people VALUES ('Cid', 20, NULL, NULL, NULL, NULL)");
        }
    }

    private List<String> names(String jdbcUrl, String sql) throws Exception {
        try (Connection c = DriverManager.getConnection(jdbcUrl)) {
            // Opens and closes its own connection, so the result shows what the files hold as
            // other connections left them.
            return names(c, sql);
        }
    }

    private static List<String> names(Connection c, String sql) throws Exception {
        List<String> result = new ArrayList<String>();
        ResultSet rs = c.createStatement().executeQuery(sql);
        while (rs.next())
            result.add(rs.getString(1));
        return result;
    }

    private File file(String name) {
        return new File(folder.getRoot(), name);
    }

    /** The record count the file's header gives, deleted records included. */
    private static int headerCount(File f) throws Exception {
        try (RandomAccessFile raf = new RandomAccessFile(f, "r")) {
            raf.seek(4);
            // The count at offset 4 is 32-bit little-endian, while readInt reads big-endian. Bytes
            // 03 00 00 00 give 0x03000000, and reverseBytes turns that into 3.
            return Integer.reverseBytes(raf.readInt());
        }
    }

    @Test
    public void createInsertSelectGivesTypesBackFromTheFile() throws Exception {
        try (Connection c = DriverManager.getConnection(url)) {
            // Only Ann (30) and Bob (40) pass, and descending age puts Bob first.
            ResultSet rs = c.createStatement().executeQuery("SELECT * FROM people WHERE age >= 30 ORDER BY age DESC");
            assertTrue(rs.next());
            assertEquals("Bob", rs.getObject(1));
            assertEquals(Integer.valueOf(40), rs.getObject(2));
            assertEquals(Double.valueOf(2.25), rs.getObject(3));
            // A DATE comes back as a Timestamp at midnight, and the other columns as Integer,
            // Double and Boolean.
            assertEquals(Timestamp.valueOf("1990-12-31 00:00:00"), rs.getObject(4));
            assertEquals(Boolean.FALSE, rs.getObject(5));
            assertEquals("memo b", rs.getString(6));
            assertTrue(rs.next());
            assertEquals("Ann", rs.getString(1));
            assertEquals(Boolean.TRUE, rs.getObject(5));
            assertFalse(rs.next());
            rs = c.createStatement().executeQuery("SELECT price, born, ok, note FROM people WHERE name = 'Cid'");
            assertTrue(rs.next());
            // For each NULL column, wasNull is true after getObject.
            for (int i = 1; i <= 4; i++) {
                rs.getObject(i);
                assertTrue("column " + i + " is NULL", rs.wasNull());
            }
        }
    }

    @Test
    public void updateAndDeleteChangeTheFileAndDropRemovesIt() throws Exception {
        try (Connection c = DriverManager.getConnection(url); Statement s = c.createStatement()) {
            assertEquals(1, s.executeUpdate("UPDATE people SET age = 41, note = to_memo('new') WHERE name = 'Bob'"));
            // After the update count is read, getMoreResults returns false and the count drops to
            // -1.
            assertFalse(s.getMoreResults());
            assertEquals(-1, s.getUpdateCount());
            assertEquals(1, s.executeUpdate("DELETE FROM people WHERE name = 'Ann'"));
            // HAVING filters out the only group, yet execute still reports a result set.
            assertTrue(s.execute("SELECT count(*) FROM people HAVING count(*) > 5"));
            assertEquals(-1, s.getUpdateCount());
        }
        try (Connection c = DriverManager.getConnection(url)) {
            ResultSet rs = c.createStatement().executeQuery("SELECT age, note FROM people WHERE name = 'Bob'");
            assertTrue(rs.next());
            assertEquals(41, rs.getInt(1));
            assertEquals("new", rs.getString(2));
            assertEquals(List.of("Bob", "Cid"), names(c, "SELECT name FROM people ORDER BY name"));
            c.createStatement().executeUpdate("DROP TABLE people");
        }
        // DROP TABLE removes both the .dbf file and its .dbt memo file.
        assertFalse(file("people.dbf").exists());
        assertFalse(file("people.dbt").exists());
    }

    @Test
    public void statementsTheDispatchDoesNotHandleAreRefused() throws Exception {
        try (Connection c = DriverManager.getConnection(url); Statement s = c.createStatement()) {
            // CREATE TABLE ... AS SELECT and CREATE HASH INDEX are both refused with "Unknown DML
            // command!", and no cp.dbf is made.
            for (String sql : new String[] {"CREATE TABLE cp AS SELECT name FROM people", "CREATE HASH INDEX byname ON people (name)"}) {
                try {
                    s.executeUpdate(sql);
                    fail(sql);
                } catch (SQLException e) {
                    assertTrue(e.getMessage(), e.getMessage().contains("Unknown DML command!"));
                }
            }
        }
        assertFalse(file("cp.dbf").exists());
    }

    @Test
    public void updatesLeaveNoListenerOnTheTable() throws Exception {
        try (Connection c = DriverManager.getConnection(url); Statement s = c.createStatement()) {
            assertEquals(0, s.executeUpdate("UPDATE people SET age = 1 WHERE name = 'nobody'"));
            try {
                s.executeUpdate("UPDATE people SET nosuch = 1");
                fail();
            } catch (SQLException e) {
            }
            Field listeners = SQLTable.class.getDeclaredField("listeners");
            listeners.setAccessible(true);
            // After an update matching nothing and a failed one, SQLTable's private listeners list
            // for people, reached through getTableCatalog, must be empty.
            assertEquals(0, ((List<?>) listeners.get(((CommonConnection) c).getTableCatalog().getTable("people"))).size());
        }
    }

    @Test
    public void createTableOverAnExistingTableIsRefused() throws Exception {
        try (Connection c = DriverManager.getConnection(url)) {
            c.createStatement().executeUpdate("CREATE TABLE people (b INTEGER)");
            fail();
        } catch (SQLException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("already exists"));
        }
        // The refused CREATE left the existing three rows intact, as read on a new connection.
        assertEquals(List.of("Ann", "Bob", "Cid"), names(url, "SELECT name FROM people ORDER BY name"));
    }

    @Test
    public void textAndMemoAreBytesOfTheCharset() throws Exception {
        String utf8 = url + "?charset=UTF-8";
        try (Connection c = DriverManager.getConnection(utf8); Statement s = c.createStatement()) {
            s.executeUpdate("CREATE TABLE notes (t CHAR(20), m MEMO)");
            s.executeUpdate("INSERT INTO notes VALUES ('Grüße', TO_MEMO('Grüße мир'))");
        }
        assertEquals(List.of("Grüße"), names(utf8, "SELECT t FROM notes"));
        assertEquals(List.of("Grüße мир"), names(utf8, "SELECT m FROM notes"));
        // The memo file holds the text as UTF-8 bytes followed by two 0x1A bytes.
        assertTrue(new String(Files.readAllBytes(file("notes.dbt").toPath()), "UTF-8").contains("Grüße мир\u001a\u001a"));
    }

    @Test
    public void packDBFLeavesNoDeletedRecordAndTrimsTheFile() throws Exception {
        try (Connection c = DriverManager.getConnection(url + "?packDBF=true")) {
            // age < 35 deletes Ann (30) and Cid (20).
            c.createStatement().executeUpdate("DELETE FROM people WHERE age < 35");
        }
        File f = file("people.dbf");
        assertEquals(1, headerCount(f));
        DBFFile dbfFile = new DBFFile(f.getPath());
        // With packDBF the header counts only Bob, and the file size equals calculateTrueSize(1).
        assertEquals(dbfFile.calculateTrueSize(1), dbfFile.getSize());
        dbfFile.close();
        assertEquals(List.of("Bob"), names(url, "SELECT name FROM people"));
    }

    @Test
    public void deletesFindTheirRowsPastDeletedRecords() throws Exception {
        try (Connection c = DriverManager.getConnection(url); Statement s = c.createStatement()) {
            c.setAutoCommit(false);
            s.executeUpdate("DELETE FROM people WHERE name = 'Ann'");
            // Cid is the second row left after the first delete, the third in the file
            s.executeUpdate("DELETE FROM people WHERE name = 'Cid'");
            c.commit();
        }
        // without packDBF the deleted records stay in the file
        assertEquals(3, headerCount(file("people.dbf")));
        try (Connection c = DriverManager.getConnection(url); Statement s = c.createStatement()) {
            // Dan is appended after the deleted records and then deleted again, leaving only Bob.
            s.executeUpdate("INSERT INTO people (name, age) VALUES ('Dan', 50)");
            s.executeUpdate("DELETE FROM people WHERE name = 'Dan'");
        }
        assertEquals(List.of("Bob"), names(url, "SELECT name FROM people"));
    }

    @Test
    public void rollbackLeavesTheFileAndCommitWrites() throws Exception {
        File f = file("people.dbf");
        long length = f.length();
        try (Connection c = DriverManager.getConnection(url); Statement s = c.createStatement()) {
            c.setAutoCommit(false);
            s.executeUpdate("INSERT INTO people (name, age) VALUES ('Dan', 50)");
            s.executeUpdate("DELETE FROM people WHERE name = 'Ann'");
            // Inside the transaction the connection sees its own insert and delete.
            assertEquals(List.of("Bob", "Cid", "Dan"), names(c, "SELECT name FROM people ORDER BY name"));
            c.rollback();
            // After the rollback the file length is unchanged and the original three rows are
            // back.
            assertEquals(length, f.length());
            assertEquals(List.of("Ann", "Bob", "Cid"), names(c, "SELECT name FROM people ORDER BY name"));
            s.executeUpdate("INSERT INTO people (name, age) VALUES ('Eve', 60)");
            // Eve is not yet visible to a separate connection before the commit.
            assertEquals(List.of("Ann", "Bob", "Cid"), names(url, "SELECT name FROM people ORDER BY name"));
            c.commit();
        }
        assertEquals(List.of("Ann", "Bob", "Cid", "Eve"), names(url, "SELECT name FROM people ORDER BY name"));
    }

    @Test
    public void commitRetriedAfterALaterTableFailedAppendsOnce() throws Exception {
        File people = file("people.dbf"), kept = file("kept");
        try (Connection c = DriverManager.getConnection(url); Statement s = c.createStatement()) {
            s.executeUpdate("CREATE TABLE towns (city CHAR(10))");
            c.setAutoCommit(false);
            s.executeUpdate("INSERT INTO towns VALUES ('Rome')");
            s.executeUpdate("UPDATE people SET age = 31 WHERE name = 'Ann'");
            // people is written after towns, and fails while its file is a folder
            assertTrue(people.renameTo(kept) && people.mkdir());
            try {
                c.commit();
                fail();
            } catch (SQLException e) {
            }
            assertTrue(people.delete() && kept.renameTo(people));
            c.commit();
        }
        // After the retried commit, towns holds Rome once and Ann's age is 31.
        assertEquals(List.of("Rome"), names(url, "SELECT city FROM towns"));
        assertEquals(List.of("Ann"), names(url, "SELECT name FROM people WHERE age = 31"));
    }

    @Test
    public void preparedStatementWithParametersAndBatch() throws Exception {
        try (Connection c = DriverManager.getConnection(url)) {
            PreparedStatement ps = c.prepareStatement("INSERT INTO people (name, age, born) VALUES (?, ?, ?)");
            ps.setString(1, "Dan");
            ps.setInt(2, 50);
            ps.setDate(3, java.sql.Date.valueOf("2010-05-06"));
            ps.addBatch();
            // The quote and '?' here are parameter values, stored as they are.
            ps.setString(1, "Eve '?'");
            ps.setInt(2, 60);
            ps.setNull(3, java.sql.Types.DATE);
            ps.addBatch();
            assertEquals(2, ps.executeBatch().length);

            // The '?' inside the quoted literal is not a parameter, so there are two: age and
            // born. Eve fails the test because her born is null.
            ps = c.prepareStatement("SELECT name, born FROM people WHERE age > ? AND name <> '?' AND born = ? ");
            ps.setInt(1, 45);
            ps.setDate(2, java.sql.Date.valueOf("2010-05-06"));
            ResultSet rs = ps.executeQuery();
            assertTrue(rs.next());
            assertEquals("Dan", rs.getString(1));
            assertFalse(rs.next());
        }
        assertEquals(List.of("Eve '?'"), names(url, "SELECT name FROM people WHERE age = 60"));
    }

    @Test
    public void failedBatchEntryKeepsTheOthers() throws Exception {
        try (Connection c = DriverManager.getConnection(url)) {
            PreparedStatement ps = c.prepareStatement("INSERT INTO people (name, age) VALUES (?, ?)");
            ps.setString(1, "Dan");
            ps.setInt(2, 50);
            ps.addBatch();
            ps.setString(1, "Eve");
            // Eve reuses age 50 from Dan, since parameters stay set between addBatch calls.
            ps.addBatch();
            // clearParameters drops the age too, so Fay's entry has only a name. It fails and is
            // marked EXECUTE_FAILED at index 2.
            ps.clearParameters();
            ps.setString(1, "Fay");
            ps.addBatch();
            try {
                ps.executeBatch();
                fail();
            } catch (BatchUpdateException e) {
                assertEquals(Statement.EXECUTE_FAILED, e.getUpdateCounts()[2]);
            }
        }
        // The failed entry leaves Dan and Eve inserted.
        assertEquals(List.of("Ann", "Bob", "Cid", "Dan", "Eve"), names(url, "SELECT name FROM people ORDER BY name"));
    }

    @Test
    public void withoutCachingTheFileIsReadDirectly() throws Exception {
        // direct reads the file on each query, while cached uses the default caching.
        try (Connection direct = DriverManager.getConnection(url + "?caching=false");
                Connection cached = DriverManager.getConnection(url)) {
            assertEquals(List.of("Ann"), names(direct, "SELECT name FROM people WHERE age = 30"));
            assertEquals(List.of("Ann"), names(cached, "SELECT name FROM people WHERE age = 30"));
            try (Connection other = DriverManager.getConnection(url)) {
                other.createStatement().executeUpdate("INSERT INTO people (name, age) VALUES ('Dan', 30)");
            }
            // The insert made by another connection shows up through direct but not through
            // cached.
            assertEquals(List.of("Ann", "Dan"), names(direct, "SELECT name FROM people WHERE age = 30"));
            assertEquals(List.of("Ann"), names(cached, "SELECT name FROM people WHERE age = 30"));
            direct.createStatement().executeUpdate("DELETE FROM people WHERE name = 'Ann'");
        }
        // The delete through direct reached the file and left only Dan aged 30.
        assertEquals(List.of("Dan"), names(url, "SELECT name FROM people WHERE age = 30"));
    }

    @Test
    public void metaDataListsTablesColumnsAndTypes() throws Exception {
        try (Connection c = DriverManager.getConnection(url)) {
            c.createStatement().executeUpdate("CREATE TABLE other (id BIGINT)");
            DatabaseMetaData md = c.getMetaData();
            // "peo%" matches people but not the new table other.
            ResultSet rs = md.getTables(null, null, "peo%", null);
            assertTrue(rs.next());
            assertEquals("people", rs.getString("TABLE_NAME"));
            assertEquals("TABLE", rs.getString("TABLE_TYPE"));
            assertFalse(rs.next());
            List<String> columns = new ArrayList<String>();
            rs = md.getColumns(null, null, "people", null);
            while (rs.next())
                columns.add(rs.getString("COLUMN_NAME") + " " + rs.getInt("DATA_TYPE") + " " + rs.getString("TYPE_NAME"));
            // Column names come back upper-case. CHAR is reported as VARCHAR (12), and MEMO as
            // type code -1.
            assertEquals(List.of("NAME 12 VARCHAR", "AGE 4 INTEGER", "PRICE 8 DOUBLE", "BORN 91 DATE",
                    "OK 16 BOOLEAN", "NOTE -1 MEMO"), columns);
            rs = md.getColumns(null, null, "other", "ID");
            assertTrue(rs.next());
            assertEquals("BIGINT", rs.getString("TYPE_NAME"));
            List<String> types = new ArrayList<String>();
            rs = md.getTypeInfo();
            while (rs.next())
                types.add(rs.getString("TYPE_NAME"));
            assertEquals(List.of("INTEGER", "BIGINT", "DOUBLE", "DATE", "VARCHAR", "BOOLEAN", "MEMO"), types);
        }
    }

    @Test
    public void dataSourceAndOneRebuiltFromItsReference() throws Exception {
        DBFDataSource ds = new DBFDataSource();
        ds.setPath(folder.getRoot().getPath());
        try (Connection c = ds.getConnection()) {
            assertEquals(List.of("Ann"), names(c, "SELECT name FROM people WHERE age = 30"));
        }
        // The object factory rebuilds a data source from the Reference with the same path, and it
        // connects to the same tables.
        DBFDataSource rebuilt = (DBFDataSource) new DBFObjectFactory().getObjectInstance(ds.getReference(), null, null, null);
        assertEquals(folder.getRoot().getPath(), rebuilt.getPath());
        try (Connection c = rebuilt.getConnection()) {
            assertEquals(List.of("Bob"), names(c, "SELECT name FROM people WHERE age = 40"));
        }
    }

    @Test
    public void exampleCommandPrintsTheRows() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream stdout = System.out;
        // Redirects System.out to capture what Example prints; finally restores it even if main
        // throws.
        System.setOut(new PrintStream(out, true));
        try {
            // The arguments are the driver class, the URL and the SQL to run.
            Example.main(new String[]{"xdbc.jdbc.dbf.DBFDriver", url, "SELECT name, age FROM people ORDER BY age"});
        } finally {
            System.setOut(stdout);
        }
        // Example prints a header of column names, then one tab-separated line per row. '\r' is
        // removed so the comparison holds on any platform.
        assertEquals("NAME\tAGE\nCid\t20\nAnn\t30\nBob\t40\n", out.toString().replace("\r", ""));
    }
}
