/*
 * Runs the CSV JDBC driver end to end against a fresh temporary folder for each test. setUp loads
 * the driver class and writes people.csv and towns.csv. Each test then connects through a
 * jdbc:xdbc:csv URL whose query string carries the file-format settings. The helpers rows and
 * query flatten a result into one string, so each expectation is a single comparison. Tests check
 * both the SQL results and the raw file text read back with read, which shows whether a write
 * appended lines or rewrote the whole file. A few tests reach into driver state through reflection
 * or a cast to CSVConnection.
 */
package xdbc.jdbc.csv;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Types;

import javax.sql.ConnectionEvent;
import javax.sql.ConnectionEventListener;
import javax.sql.PooledConnection;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The CSV driver end to end, through DriverManager and the data sources, on files each test makes.
 */
public class CsvDriverTest {

    /**
     * TemporaryFolder gives each test a new empty root and removes it afterwards, so files written
     * by one test never reach another.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * The root of that folder, set in setUp. Every helper resolves file names against it, and
     * connect puts it into the URL.
     */
    File dir;

    /** Used as user functions. */
    public static String twice(String s) {
        // Matches the shape userFunctions registers as class name plus ".twice". For null it
        // returns null rather than the "nullnull" that s + s would give.
        return s == null ? null : s + s;
    }

    public static String shout(String s) {
        // For "Ann" this gives "ANN!". Null passes through as null instead of raising a
        // NullPointerException.
        return s == null ? null : s.toUpperCase() + "!";
    }

    @Before
    public void setUp() throws Exception {
        // Loads the driver class by name so it is initialised before DriverManager is asked for a
        // jdbc:xdbc:csv URL.
        Class.forName("xdbc.jdbc.csv.CsvDriver");
        dir = tmp.getRoot();
        // Bob's name is quoted because it holds the separator, so it reads back as the single
        // value "Bob, Jr.". The ages 30, 9 and 10 are distinct, which the GROUP BY age test
        // depends on.
        write("people.csv", "id,name,age\n1,Ann,30\n2,\"Bob, Jr.\",9\n3,Cy,10\n");
        // Links towns.pid to people.id: Ann (1) to Oslo and Cy (3) to Rome. Bob (2) has no town,
        // so inner joins drop him.
        write("towns.csv", "pid,city\n1,Oslo\n3,Rome\n");
    }

    void write(String name, String text) throws Exception {
        // Writes the text as UTF-8 and replaces any existing file. Tests use it both to seed
        // tables and to change a file under an open connection.
        Files.write(new File(dir, name).toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    String read(String name) throws Exception {
        // Reads the whole file as UTF-8 so the exact text the driver wrote, quoting and line ends
        // included, can be compared.
        return new String(Files.readAllBytes(new File(dir, name).toPath()), StandardCharsets.UTF_8);
    }

    Connection connect(String params) throws Exception {
        // Every connection fixes separator=, and params is appended as is. A non-empty params must
        // therefore start with '&', as in "&caching=false".
        return DriverManager.getConnection("jdbc:xdbc:csv:" + dir + "?separator=," + params);
    }

    /** The rows of a query, values separated by '|' and rows by ';'. */
    static String rows(ResultSet rs) throws Exception {
        StringBuilder sb = new StringBuilder();
        // The column count is read once, and each row then reads columns 1..n with getString. An
        // SQL NULL gives a null String, which StringBuilder appends as the text "null", e.g.
        // "b|null|null;".
        int n = rs.getMetaData().getColumnCount();
        while (rs.next()) {
            for (int i = 1; i <= n; i++)
                sb.append(i > 1 ? "|" : "").append(rs.getString(i));
            sb.append(";");
        }
        return sb.toString();
    }

    static String query(Connection c, String sql) throws Exception {
        // An empty result gives the empty string, which createAndDropTables relies on.
        return rows(c.createStatement().executeQuery(sql));
    }

    @Test
    public void selectsWithWhereOrderGroupJoinAndFunction() throws Exception {
        Connection c = connect("");
        // The WHERE clause leaves Ann and "Bob, Jr.". Descending string order puts "Bob, Jr."
        // first.
        assertEquals("Bob, Jr.;Ann;", query(c, "SELECT name FROM people WHERE name <> 'Cy' ORDER BY name DESC"));
        // All three names differ, so each group counts exactly one row.
        assertEquals("1;1;1;", query(c, "SELECT count(*) FROM people GROUP BY name"));
        // Bob's id 2 has no towns row, so the inner join yields only Ann/Oslo and Cy/Rome, ordered
        // by name.
        assertEquals("Ann|Oslo;Cy|Rome;",
                query(c, "SELECT p.name, t.city FROM people AS p INNER JOIN towns AS t ON p.id = t.pid ORDER BY p.name"));
        assertEquals("CY;", query(c, "SELECT upper(name) FROM people WHERE id = '3'"));
        c.close();
    }

    @Test
    public void updateDeleteRewriteAndInsertAppends() throws Exception {
        Connection c = connect("");
        Statement st = c.createStatement();
        // The INSERT appends one line and leaves the existing lines untouched, with its values
        // written quoted.
        assertEquals(1, st.executeUpdate("INSERT INTO towns (pid, city) VALUES ('4', 'Bergen')"));
        assertEquals("pid,city\n1,Oslo\n3,Rome\n\"4\",\"Bergen\"\n", read("towns.csv"));
        assertEquals(1, st.executeUpdate("UPDATE people SET age = '31' WHERE name = 'Ann'"));
        assertEquals(1, st.executeUpdate("DELETE FROM people WHERE id = '3'"));
        // Closing and reconnecting means the checks below run on a connection other than the one
        // that made the changes.
        c.close();
        c = connect("");
        // Ann's age is now 31, Bob keeps 9, and Cy's row is gone.
        assertEquals("1|31;2|9;", query(c, "SELECT id, age FROM people"));
        assertEquals("Bergen;", query(c, "SELECT city FROM towns WHERE pid = '4'"));
        c.close();
    }

    @Test
    public void createAndDropTables() throws Exception {
        Connection c = connect("");
        Statement st = c.createStatement();
        // CREATE TABLE writes a header-only file with upper-cased column names and no types.
        st.executeUpdate("CREATE TABLE pets (id INTEGER, name VARCHAR(10))");
        assertEquals("ID,NAME\n", read("pets.csv"));
        // A header-only file reads as a table with no rows, so query gives "".
        assertEquals("", query(c, "SELECT * FROM pets"));
        // DROP TABLE ... FROM CACHE leaves pets.csv on disk, while plain DROP TABLE deletes the
        // file.
        st.executeUpdate("DROP TABLE pets FROM CACHE");
        assertTrue(new File(dir, "pets.csv").exists());
        st.executeUpdate("DROP TABLE pets");
        assertFalse(new File(dir, "pets.csv").exists());
        c.close();
    }

    @Test
    public void rollbackLeavesTheFileCommitWrites() throws Exception {
        // A snapshot of the seed file, compared after the rollback and again before the commit.
        String before = read("towns.csv");
        Connection c = connect("");
        c.setAutoCommit(false);
        Statement st = c.createStatement();
        st.executeUpdate("INSERT INTO towns (pid, city) VALUES ('9', 'Bergen')");
        // The rollback drops the pending insert: the file is unchanged and the connection again
        // counts 2 towns.
        c.rollback();
        assertEquals(before, read("towns.csv"));
        assertEquals("2;", query(c, "SELECT count(*) FROM towns"));
        st.executeUpdate("UPDATE towns SET city = 'Roma' WHERE pid = '3'");
        // Before commit, the update has not reached the file.
        assertEquals(before, read("towns.csv"));
        c.commit();
        // The commit rewrites the whole file, so every value comes out quoted, not just the
        // updated row, while the header stays bare.
        assertEquals("pid,city\n\"1\",\"Oslo\"\n\"3\",\"Roma\"\n", read("towns.csv"));
        c.close();
    }

    @Test
    public void commitRetriedAfterALaterTableFailedAppendsOnce() throws Exception {
        Connection c = connect("");
        c.setAutoCommit(false);
        Statement st = c.createStatement();
        st.executeUpdate("INSERT INTO towns (pid, city) VALUES ('4', 'Bergen')");
        st.executeUpdate("UPDATE people SET age = '31' WHERE name = 'Ann'");
        // people is written after towns, and fails while its file is a folder
        String people = read("people.csv");
        File f = new File(dir, "people.csv");
        // Replacing the file with a folder of the same name makes writing people fail during the
        // commit.
        assertTrue(f.delete() && f.mkdir());
        try {
            c.commit();
            fail("people.csv is a folder");
        } catch (java.sql.SQLException e) {
        }
        assertTrue(f.delete());
        // Restores the original people text so the retried commit can succeed.
        write("people.csv", people);
        c.commit();
        // Towns holds Bergen once and its old rows stay unquoted, so the retry did not append the
        // towns change a second time.
        assertEquals("pid,city\n1,Oslo\n3,Rome\n\"4\",\"Bergen\"\n", read("towns.csv"));
        c.close();
    }

    @Test
    public void preparedStatementParametersAndBatches() throws Exception {
        write("ev.csv", "id,name,day,price\n");
        // The schema types id as INTEGER, day as DATE and price as DOUBLE. The name column is not
        // listed.
        write("schema.xml", "<schema><table name=\"ev\"><column name=\"id\" type=\"INTEGER\"/>"
                + "<column name=\"day\" type=\"DATE\"/><column name=\"price\" type=\"DOUBLE\"/></table></schema>");
        // dateFormat sets the form in which DATE values are written and parsed, here 2020-05-06.
        Connection c = connect("&dateFormat=yyyy-MM-dd");
        PreparedStatement ps = c.prepareStatement("INSERT INTO ev (id, name, day, price) VALUES (?, ?, ?, ?)");
        ps.setInt(1, 1);
        // The apostrophe must survive parameter binding; it is written as "it's" inside quotes.
        ps.setString(2, "it's");
        ps.setDate(3, java.sql.Date.valueOf("2020-05-06"));
        ps.setDouble(4, 2.5);
        assertEquals(1, ps.executeUpdate());
        ps.setInt(1, 2);
        // setNull writes the bare word NULL into the file.
        ps.setNull(2, Types.VARCHAR);
        ps.setDate(3, java.sql.Date.valueOf("2021-01-02"));
        ps.setDouble(4, 3);
        ps.addBatch();
        ps.setInt(1, 3);
        ps.setString(2, "c");
        ps.setNull(3, Types.DATE);
        ps.setNull(4, Types.DOUBLE);
        ps.addBatch();
        // Each batched insert reports one row.
        assertArrayEquals(new int[] {1, 1}, ps.executeBatch());
        // Strings are quoted, while dates, numbers and NULL are bare. setDouble(4, 3) comes out as
        // 3.0.
        assertEquals("id,name,day,price\n1,\"it's\",2020-05-06,2.5\n2,NULL,2021-01-02,3.0\n3,\"c\",NULL,NULL\n",
                read("ev.csv"));
        // Row 1 matches on name, and row 2 matches because price 3.0 > 2.9. Row 3 has a null name
        // and a null price, so neither test holds.
        PreparedStatement q = c.prepareStatement("SELECT id FROM ev WHERE name = ? OR price > ?");
        q.setString(1, "it's");
        q.setDouble(2, 2.9);
        assertEquals("1;2;", rows(q.executeQuery()));
        Statement st = c.createStatement();
        // A Statement batch mixes an insert and a delete. The insert adds id 7, and id < 3 removes
        // ids 1 and 2, hence counts {1, 2}, leaving ids 3 and 7.
        st.addBatch("INSERT INTO ev (id) VALUES (7)");
        st.addBatch("DELETE FROM ev WHERE id < 3");
        assertArrayEquals(new int[] {1, 2}, st.executeBatch());
        assertEquals("3;7;", query(c, "SELECT id FROM ev"));
        c.close();
    }

    @Test
    public void settingsOfTheFileFormat() throws Exception {
        // The file has a comment line, blanks around values, a quoted value holding the separator,
        // a " - " cell, an empty line, and a blank last value.
        write("data.txt", "# a comment\n a ;\"x;y\"; - \n\n  b ; ;\n");
        Connection c = DriverManager.getConnection("jdbc:xdbc:csv:" + dir
                + "?separator=;&suppressHeaders=true&commentLine=#&nullString=-&fileExtension=txt");
        // Without trimBlanks or emptyStringAsNull given, " a " reads as "a", " - " trims to the
        // nullString "-" and becomes null, and the blank value is null. The comment line and the
        // empty line give no rows.
        assertEquals("a|x;y|null;b|null|null;", query(c, "SELECT * FROM data"));
        c.close();
        c = DriverManager.getConnection("jdbc:xdbc:csv:" + dir
                + "?separator=;&suppressHeaders=true&commentLine=#&fileExtension=txt&trimBlanks=false&emptyStringAsNull=false");
        // With both settings off and no nullString, blanks stay and " - " is plain text. "  b ; ;"
        // splits into "  b ", " " and "", i.e. "  b | |".
        assertEquals(" a |x;y| - ;  b | |;", query(c, "SELECT * FROM data"));
        c.close();

        write("u.csv", "name\tborn\nJosé\t05.06.2020\n");
        write("schema.xml", "<schema><table name=\"u\"><column name=\"born\" type=\"DATE\"/></table></schema>");
        // No separator is given here, yet the tab-separated file reads as name and born. With
        // dd.MM.yyyy, 05.06.2020 is 5 June 2020, later than 2020-01-01, so José matches.
        c = DriverManager.getConnection("jdbc:xdbc:csv:" + dir + "?charset=UTF-8&dateFormat=dd.MM.yyyy");
        assertEquals("José;", query(c, "SELECT name FROM u WHERE born > to_date('2020-01-01', 'yyyy-MM-dd')"));
        c.createStatement().executeUpdate("INSERT INTO u (name, born) VALUES ('Ørjan', to_date('2021-02-03', 'yyyy-MM-dd'))");
        // The new date is written back in dd.MM.yyyy as 03.02.2021 and the name is quoted, while
        // the earlier line stays unchanged and Ø survives as UTF-8.
        assertEquals("name\tborn\nJosé\t05.06.2020\n\"Ørjan\"\t03.02.2021\n", read("u.csv"));
        c.close();
    }

    @Test
    public void executionErrorsReachTheCaller() throws Exception {
        Connection c = connect("");
        Statement st = c.createStatement();
        // Each statement must fail with its cause in the message: an unknown column for the UPDATE
        // and an existing table for the CREATE. The first letter of the SQL picks the expected
        // text.
        for (String sql : new String[] {"UPDATE people SET nosuch = 1", "CREATE TABLE people (a INTEGER)"}) {
            try {
                st.executeUpdate(sql);
                fail(sql);
            } catch (java.sql.SQLException e) {
                assertTrue(e.getMessage(), e.getMessage().contains(sql.startsWith("U") ? "NOSUCH is invalid" : "already exists"));
            }
        }
        // An update that matches no row returns 0 rather than failing.
        assertEquals(0, st.executeUpdate("UPDATE people SET age = '1' WHERE id = '9'"));
        // Reads SQLTable's private listeners list by reflection. After the failed and empty
        // updates it must be empty for people.
        java.lang.reflect.Field listeners = xdbc.database.sql.SQLTable.class.getDeclaredField("listeners");
        listeners.setAccessible(true);
        assertEquals(0, ((java.util.List<?>) listeners.get(((CSVConnection) c).catalog.getTable("people"))).size());
        // The second entry fails, and the BatchUpdateException still carries 1 for the insert that
        // ran before it.
        st.addBatch("INSERT INTO towns (pid, city) VALUES ('5', 'Bergen')");
        st.addBatch("UPDATE towns SET nosuch = 1");
        try {
            st.executeBatch();
            fail("the second entry fails");
        } catch (java.sql.BatchUpdateException e) {
            assertEquals(1, e.getUpdateCounts()[0]);
        }
        c.close();
    }

    @Test
    public void statementAndResultSetAnswerAsJdbcSays() throws Exception {
        Connection c = connect("");
        Statement st = c.createStatement();
        // An update makes execute return false with a count of 1. getMoreResults then returns
        // false and the count turns to -1, which marks no more results in JDBC.
        assertFalse(st.execute("UPDATE people SET age = '8' WHERE id = '2'"));
        assertEquals(1, st.getUpdateCount());
        assertFalse(st.getMoreResults());
        assertEquals(-1, st.getUpdateCount());
        assertFalse(st.execute("UPDATE people SET age = '8' WHERE id = '2'"));
        // HAVING filters out the single group of 3, yet execute still returns true because a
        // SELECT yields a result set, possibly empty.
        assertTrue(st.execute("SELECT count(*) FROM people HAVING count(*) > 5"));
        assertEquals(-1, st.getUpdateCount());
        ResultSet rs = st.executeQuery("SELECT * FROM people");
        assertSame(st, rs.getStatement());
        assertEquals(ResultSet.CONCUR_READ_ONLY, rs.getConcurrency());
        assertEquals(ResultSet.FETCH_FORWARD, rs.getFetchDirection());
        // The row number is 0 before the first next and 1 on the first row.
        assertEquals(0, rs.getRow());
        rs.next();
        assertEquals(1, rs.getRow());
        try {
            rs.findColumn("NOSUCH");
            fail("no such column");
        } catch (java.sql.SQLException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("NOSUCH"));
        }
        ResultSet empty = st.executeQuery("SELECT * FROM people WHERE id = '9'");
        // For a result with no rows, JDBC has isBeforeFirst return false, and isAfterLast stays
        // false even after next fails.
        assertFalse(empty.isBeforeFirst());
        assertFalse(empty.next());
        assertFalse(empty.isAfterLast());
        c.close();
    }

    @Test
    public void topPercentStaysUnderTheStatementCap() throws Exception {
        // big.csv holds the header "id" and 2100 rows, 0 to 2099.
        StringBuilder big = new StringBuilder("id\n");
        for (int i = 0; i < 2100; i++)
            big.append(i).append('\n');
        write("big.csv", big.toString());
        Connection c = connect("");
        // split drops the trailing empty piece after the last ';', so its length is the row count.
        // 50 percent of 2100 would be 1050, but the result holds 1000 rows.
        assertEquals(1000, query(c, "SELECT TOP 50 PERCENT * FROM big").split(";").length);
        // 10 percent of 2100 is 210, below 1000, so nothing is cut.
        assertEquals(210, query(c, "SELECT TOP 10 PERCENT * FROM big").split(";").length);
        Statement st = c.createStatement();
        // An explicit setMaxRows(10) cuts the 210 rows down to 10.
        st.setMaxRows(10);
        assertEquals(10, rows(st.executeQuery("SELECT TOP 10 PERCENT * FROM big")).split(";").length);
        c.close();
    }

    @Test
    public void withoutCachingReadsTheFile() throws Exception {
        Connection c = connect("&caching=false");
        Statement st = c.createStatement();
        assertEquals("3;", query(c, "SELECT count(*) FROM people"));
        // The file is rewritten under the open connection, without a trailing line end. The next
        // query already sees only Ann.
        write("people.csv", "id,name,age\n1,Ann,30");
        assertEquals("Ann;", query(c, "SELECT name FROM people"));
        st.executeUpdate("INSERT INTO people (id, name, age) VALUES ('2', 'Bo', '5')");
        // The old last line had no line end, yet the appended row starts on a line of its own.
        assertEquals("id,name,age\n1,Ann,30\n\"2\",\"Bo\",\"5\"\n", read("people.csv"));
        // In this mode UPDATE is refused, and setAutoCommit(false) fails while autocommit stays
        // on. Inserts keep working afterwards.
        try {
            st.executeUpdate("UPDATE people SET age = '1'");
            fail("the read-only submode refuses UPDATE");
        } catch (java.sql.SQLException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("doesn't support UPDATE and DELETE"));
        }
        try {
            c.setAutoCommit(false);
            fail("the read-only submode has no transactions");
        } catch (java.sql.SQLException e) {
            assertTrue(c.getAutoCommit());
        }
        st.executeUpdate("INSERT INTO people (id, name, age) VALUES ('3', 'Cy', '6')");
        assertEquals("id,name,age\n1,Ann,30\n\"2\",\"Bo\",\"5\"\n\"3\",\"Cy\",\"6\"\n", read("people.csv"));
        c.close();

        File swap = tmp.newFolder("swap");
        // With ReadOnlySubMode=false and an existing tempPath folder, UPDATE is allowed and
        // rewrites the file whole, every value quoted.
        c = connect("&caching=false&ReadOnlySubMode=false&tempPath=" + swap);
        assertEquals(1, c.createStatement().executeUpdate("UPDATE people SET age = '1' WHERE name = 'Bo'"));
        assertEquals("id,name,age\n\"1\",\"Ann\",\"30\"\n\"2\",\"Bo\",\"1\"\n\"3\",\"Cy\",\"6\"\n", read("people.csv"));
        c.close();
    }

    @Test
    public void metaDataListsFilesAndColumns() throws Exception {
        Connection c = connect("");
        DatabaseMetaData md = c.getMetaData();
        // "%" matches every table. The list is people then towns, named after the files without
        // the extension.
        ResultSet rs = md.getTables(null, null, "%", null);
        StringBuilder tables = new StringBuilder();
        while (rs.next())
            tables.append(rs.getString("TABLE_NAME")).append(";");
        assertEquals("people;towns;", tables.toString());
        rs = md.getColumns(null, null, "towns", null);
        StringBuilder columns = new StringBuilder();
        while (rs.next())
            columns.append(rs.getString("COLUMN_NAME")).append(";");
        assertEquals("pid;city;", columns.toString());
        // getURL gives the prefix and folder without the query string.
        assertEquals("jdbc:xdbc:csv:" + dir, md.getURL());
        rs = md.getTypeInfo();
        StringBuilder types = new StringBuilder();
        while (rs.next())
            types.append(rs.getString("TYPE_NAME")).append(";");
        assertEquals("INTEGER;BIGINT;DOUBLE;DATE;VARCHAR;BOOLEAN;MEMO;", types.toString());
        c.close();
    }

    @Test
    public void dataSourceAndItsReference() throws Exception {
        CsvDataSource ds = new CsvDataSource();
        ds.setPath(dir.getPath());
        ds.setSeparator(",");
        ds.setReadOnlySubmode(false);
        Connection c = ds.getConnection();
        assertEquals("3;", query(c, "SELECT count(*) FROM people"));
        c.close();

        // The Reference from getReference, passed to the object factory, yields a data source with
        // the same path and readOnlySubmode.
        CsvDataSource rebuilt = (CsvDataSource) new CsvObjectFactory().getObjectInstance(ds.getReference(), null, null, null);
        assertEquals(dir.getPath(), rebuilt.getPath());
        assertFalse(rebuilt.isReadOnlySubmode());
        c = rebuilt.getConnection();
        assertEquals("Oslo;Rome;", query(c, "SELECT city FROM towns"));
        c.close();

        // A data source with only a path set also survives the round trip and can read people.
        CsvDataSource defaults = new CsvDataSource();
        defaults.setPath(dir.getPath());
        rebuilt = (CsvDataSource) new CsvObjectFactory().getObjectInstance(defaults.getReference(), null, null, null);
        c = rebuilt.getConnection();
        assertEquals("3;", query(c, "SELECT count(*) FROM people"));
        c.close();
    }

    @Test
    public void pooledConnectionTellsItsListener() throws Exception {
        CsvConnectionPoolDataSource ds = new CsvConnectionPoolDataSource();
        ds.setPath(dir.getPath());
        ds.setSeparator(",");
        PooledConnection pc = ds.getPooledConnection();
        // A one-element array lets the anonymous listener change the count, since a captured local
        // must be effectively final.
        final int[] closed = {0};
        pc.addConnectionEventListener(new ConnectionEventListener() {
            public void connectionClosed(ConnectionEvent event) {
                closed[0]++;
            }

            public void connectionErrorOccurred(ConnectionEvent event) {
            }
        });
        Connection c = pc.getConnection();
        assertEquals("Oslo;", query(c, "SELECT city FROM towns WHERE pid = '1'"));
        // Closing the connection handed out by the pooled connection fires connectionClosed
        // exactly once.
        c.close();
        assertEquals(1, closed[0]);
        PooledConnection other = ds.getPooledConnection();
        assertNotSame(pc, other);
        // Closing pc leaves the other pooled connection usable.
        pc.close();
        assertEquals("Oslo;", query(other.getConnection(), "SELECT city FROM towns WHERE pid = '1'"));
        other.close();
    }

    @Test
    public void userFunctions() throws Exception {
        // SHOUT is registered on the driver before connecting, and TWICE through a function: URL
        // parameter. Both name a class plus a static method. For id 1 they give AnnAnn and ANN!.
        CsvDriver.registerFunction("SHOUT", CsvDriverTest.class.getName() + ".shout");
        Connection c = connect("&function:TWICE=" + CsvDriverTest.class.getName() + ".twice");
        assertEquals("AnnAnn|ANN!;", query(c, "SELECT TWICE(name), SHOUT(name) FROM people WHERE id = '1'"));
        c.close();
    }

    @Test
    public void subqueriesOnAJoinAndInHaving() throws Exception {
        Connection c = connect("");
        // The IN subquery gives Rome, so of the joined pairs only Cy's matches.
        assertEquals("Cy;", query(c, "SELECT p.name FROM people p JOIN towns t ON p.id = t.pid"
                + " WHERE t.city IN (SELECT city FROM towns WHERE pid = '3')"));
        // MIN(pid) over towns is 1, which picks Ann's row.
        assertEquals("Ann;", query(c, "SELECT p.name FROM people p JOIN towns t ON p.id = t.pid"
                + " WHERE t.pid = (SELECT MIN(pid) FROM towns)"));
        c.close();
        c = connect("");
        // Ids 1 and 3 occur in towns.pid and 2 does not.
        assertEquals("1;3;", query(c, "SELECT id FROM people GROUP BY id HAVING id IN (SELECT pid FROM towns)"));
        // No town has pid 9, so the subquery counts 0 and every age group of count 1 passes,
        // expected in the order the ages appear in the file.
        assertEquals("30;9;10;", query(c, "SELECT age FROM people GROUP BY age"
                + " HAVING COUNT(*) > (SELECT COUNT(*) FROM towns WHERE pid = '9')"));
        c.close();
    }
}
