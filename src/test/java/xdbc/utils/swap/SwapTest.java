/*
 * Tests SwapList, a record list with an in-memory record limit, both directly and through the CSV
 * driver's swap mode. Before and after each test the static SwapManager parameters are reset, so
 * no test sees another's settings. During the test, swap files go to a per-test temporary folder.
 * Helpers build lists of one-integer records and render them as "v;" strings that the assertions
 * compare.
 */
package xdbc.utils.swap;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import xdbc.database.DefaultStoreField;
import xdbc.database.StoreFieldIF;

/**
 * Swap lists and files, directly and through the CSV driver's swap mode.
 */
public class SwapTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    static final StoreFieldIF[] FIELDS = {new DefaultStoreField("N", Types.INTEGER)};

    @Before
    public void setUp() {
        SwapManager.resetParams();
        // The temp path is set after the reset because the reset would overwrite it.
        SwapManager.tempPath = tmp.getRoot().getPath();
    }

    @After
    public void tearDown() {
        SwapManager.resetParams();
    }

    /** A fixed-type list with the given memory limit holding the given numbers. */
    static SwapList list(int inMemory, int... values) {
        SwapList list = new SwapList(FIELDS, SwapManager.FIXED_SWAP_TYPE);
        list.setMaxRecsInMemory(inMemory);
        for (int v : values)
            list.add(new ArrayList(Arrays.asList(v)));
        return list;
    }

    static String values(SwapList list) {
        StringBuilder sb = new StringBuilder();
        // Reads every record back through get and joins each record's first field with semicolons,
        // so 0, 1, 2 gives "0;1;2;".
        for (int i = 0; i < list.size(); i++)
            sb.append(((ArrayList) list.get(i)).get(0)).append(";");
        return sb.toString();
    }

    @Test
    public void nonAsciiTextInSwapModeReadsBack() throws Exception {
        Class.forName("xdbc.jdbc.csv.CsvDriver");
        File dir = tmp.newFolder("csv");
        StringBuilder csv = new StringBuilder("id,name\n"), expected = new StringBuilder();
        // The 103 rows exceed the 100-record limit set in the URL by three, so reading them goes
        // past the in-memory limit while holding non-ASCII text.
        for (int i = 0; i < 103; i++) {
            csv.append(i).append(",é").append(i).append("\n");
            expected.append("é").append(i).append(";");
        }
        Files.write(new File(dir, "t.csv").toPath(), csv.toString().getBytes(StandardCharsets.UTF_8));
        Connection c = DriverManager.getConnection("jdbc:xdbc:csv:" + dir + "?separator=,&charset=UTF-8"
                + "&caching=false&ReadOnlySubMode=false&maxRecordsInMemoryPerTable=100&tempPath=" + tmp.getRoot());
        ResultSet rs = c.createStatement().executeQuery("SELECT name FROM t");
        StringBuilder got = new StringBuilder();
        while (rs.next())
            got.append(rs.getString(1)).append(";");
        c.close();
        assertEquals(expected.toString(), got.toString());
    }

    @Test
    public void packedListReadsByLogicalIndex() {
        SwapList list = list(1, 0, 1, 2, 3, 4);
        list.flush();
        // The expected "1;3;4;" shows that both removals index the positions before pack: values 0
        // and 2 are dropped, not 0 and 3.
        list.remove(0);
        list.remove(2);
        list.pack();
        assertFalse(list.isEmpty());
        assertEquals("1;3;4;", values(list));
    }

    @Test
    public void clearForgetsRemovedRecords() {
        SwapList list = list(10, 0, 1, 2);
        list.remove(1);
        // Clear must also drop the pending removal of index 1; otherwise pack would remove the new
        // record 6 at that index.
        list.clear();
        list.add(new ArrayList(Arrays.asList(5)));
        list.add(new ArrayList(Arrays.asList(6)));
        list.pack();
        assertEquals("5;6;", values(list));
    }

    @Test
    public void cloneKeepsSwappedRecordsAndLimit() {
        SwapList list = list(1, 0, 1, 2);
        // With a limit of 1, adding and flushing in the clone must leave the original's three
        // values unchanged.
        SwapList clone = list.cloneSwapVector();
        clone.add(new ArrayList(Arrays.asList(3)));
        clone.flush();
        assertEquals("0;1;2;3;", values(clone));
        assertEquals("0;1;2;", values(list));
    }
}
