/*
 * Checks how the CSV store reads and writes file text. The cases are quotes and doubled quotes,
 * line ends inside quotes, short rows, round trips of awkward values, custom row delimiters,
 * locale decimal formats, schema tables matched by pattern, and errors from bad settings or
 * values. Each test writes its files into a fresh temporary folder and compares either the raw
 * text or query output flattened by CsvDriverTest.query.
 */
package xdbc.jdbc.csv;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The rules the CSV store reads and writes its files by.
 */
public class CsvFormatTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    File dir;

    @Before
    public void setUp() throws Exception {
        Class.forName("xdbc.jdbc.csv.CsvDriver");
        dir = tmp.getRoot();
    }

    void write(String name, String text) throws Exception {
        Files.write(new File(dir, name).toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    String read(String name) throws Exception {
        return new String(Files.readAllBytes(new File(dir, name).toPath()), StandardCharsets.UTF_8);
    }

    Connection connect(String params) throws Exception {
        // The same URL shape as CsvDriverTest.connect: the comma separator is fixed, and non-empty
        // params must start with '&'.
        return DriverManager.getConnection("jdbc:xdbc:csv:" + dir + "?separator=," + params);
    }

    @Test
    public void quotesLineEndsAndShortRows() throws Exception {
        // The file starts with a byte order mark and uses CRLF. It holds a quoted value with
        // doubled quotes and blanks after the closing quote, a quoted value spanning two lines, an
        // empty line and a one-value row.
        write("t.csv", "\uFEFFa,b,c\r\n\"say \"\"hi\"\"\"  ,\"two\r\nlines\",x\r\n\r\nshort\r\n");
        Connection c = connect("&escapeEOLInQuotes=true");
        // The CRLF inside quotes stays in the value, the mark does not spoil column a, and the
        // missing b and c of "short" read as null.
        assertEquals("say \"hi\"|two\r\nlines|x;short|null|null;",
                CsvDriverTest.query(c, "SELECT a, b, c FROM t"));
        c.close();
        // without escapeEOLInQuotes a line end closes the row, even inside quotes
        c = connect("");
        // Cut at the CRLF, row 1 ends after "two" with c null, and the rest reads as a new row
        // with the values lines" and x.
        assertEquals("say \"hi\"|two|null;lines\"|x|null;short|null|null;",
                CsvDriverTest.query(c, "SELECT a, b, c FROM t"));
        c.close();
    }

    @Test
    public void writtenValuesReadBackTheSame() throws Exception {
        write("t.csv", "a,b\n");
        // The values hold a quote, the separator, a line end, the text NULL, surrounding blanks,
        // the comment marker and an empty string.
        String[] values = {"q\"uote", "se,p", "two\nlines", "NULL", " blank ", "#x", ""};
        Connection c = connect("&escapeEOLInQuotes=true&emptyStringAsNull=false&quoteString=false&commentLine=#");
        PreparedStatement ps = c.prepareStatement("INSERT INTO t (a, b) VALUES (?, ?)");
        for (int i = 0; i < values.length; i++) {
            ps.setString(1, values[i]);
            ps.setNull(2, java.sql.Types.VARCHAR);
            ps.executeUpdate();
        }
        c.close();
        // Even with quoteString=false, values holding a quote or the separator are quoted with
        // inner quotes doubled. setNull writes a bare NULL.
        assertTrue(read("t.csv").startsWith("a,b\n\"q\"\"uote\",NULL\n\"se,p\",NULL\n"));
        c = connect("&escapeEOLInQuotes=true&emptyStringAsNull=false&commentLine=#");
        // Each value reads back unchanged, with the text NULL as a string and "#x" not taken as a
        // comment. Only the bare NULL of column b becomes SQL null.
        assertEquals("q\"uote|null;se,p|null;two\nlines|null;NULL|null; blank |null;#x|null;|null;",
                CsvDriverTest.query(c, "SELECT a, b FROM t"));
        c.close();
    }

    @Test
    public void rowDelimiterDecimalFormatsAndDefaultType() throws Exception {
        // Rows end with "||" and fields are split by "|". The decimals use a comma, as de_DE
        // expects.
        write("n.csv", "a|b||1,5|2||10,25|3||");
        Connection c = DriverManager.getConnection("jdbc:xdbc:csv:" + dir
                + "?separator=|&rowDelimiter=||&defaultColumnType=DOUBLE&decimalFormatInput=0.##"
                + "&decimalFormatOutput=0.000&locale=de_DE");
        // defaultColumnType=DOUBLE makes a numeric, so 10.25 sorts above 1.5. getString prints the
        // values with a point.
        assertEquals("10.25;1.5;", CsvDriverTest.query(c, "SELECT a FROM n ORDER BY a DESC"));
        c.createStatement().executeUpdate("INSERT INTO n (a, b) VALUES (0.5, 4)");
        // The insert is appended with decimalFormatOutput 0.000 and the German comma: 0.5 becomes
        // 0,500 and 4 becomes 4,000, followed by the row delimiter.
        assertEquals("a|b||1,5|2||10,25|3||0,500|4,000||", read("n.csv"));
        c.close();
    }

    @Test
    public void schemaPatternsAndSchemaColumns() throws Exception {
        write("Sales2020.csv", "1,9\n10,8\n");
        // The table entry SALES???? matches the file Sales2020 despite the different case. It
        // supplies the names qty and price for a file with no header line.
        write("types.xml", "<schema><table name=\"SALES????\"><column name=\"qty\" type=\"INTEGER\"/>"
                + "<column name=\"price\" type=\"INTEGER\"/></table></schema>");
        Connection c = connect("&schema=types.xml&useSchemaMeta=true&suppressHeaders=true");
        assertEquals("1|9;10|8;", CsvDriverTest.query(c, "SELECT qty, price FROM Sales2020 ORDER BY qty"));
        c.close();
    }

    @Test
    public void badSettingsAndValuesAreReported() throws Exception {
        write("t.csv", "n\nabc\n");
        write("schema.xml", "<schema><table name=\"t\"><column name=\"n\" type=\"INTEGER\"/></table></schema>");
        Connection c = connect("");
        try {
            c.createStatement().executeQuery("SELECT * FROM t");
            fail();
        } catch (SQLException e) {
            // 'abc' cannot be read as the schema's INTEGER, and the message names both the value
            // and the column.
            assertTrue(e.getMessage(), e.getMessage().contains("'abc' of the column 'n'"));
        }
        c.close();
        // A tempPath folder that does not exist and an unknown defaultColumnType each make the
        // connect fail.
        for (String params : new String[] {"&tempPath=" + new File(dir, "none"), "&defaultColumnType=NUMBERS"}) {
            try {
                connect(params);
                fail(params);
            } catch (SQLException e) {
            }
        }
        // An unknown type in schema.xml already fails the connect, with the type named in the
        // message.
        write("schema.xml", "<schema><table name=\"t\"><column name=\"n\" type=\"NUMBERS\"/></table></schema>");
        try {
            connect("");
            fail();
        } catch (SQLException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("NUMBERS"));
        }
    }
}
