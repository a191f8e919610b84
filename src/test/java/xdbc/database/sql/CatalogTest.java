/*
 * Runs SQL through a Catalog and checks each result as one string per row, with the values joined
 * by '|' and SQL NULL shown as "null". Before each test, setUp builds a fresh catalog and fill
 * loads two small tables: emp has four rows with NULL salary, date and notes cells, and dept has
 * two ids that match emp ids 1 and 2. Every expected list depends on these rows, so a change in
 * fill changes the numbers in most tests. The memory or swap mode is static and shared across all
 * catalogs, so tearDown switches back to memory mode after each test.
 */
package xdbc.database.sql;

import static org.junit.Assert.*;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The SQL engine through Catalog, as the drivers call it.
 */
public class CatalogTest {

    private Catalog catalog;

    /**
     * Must stay public and static with this name, because userFunction registers it by its fully
     * qualified class and method name.
     */
    public static String twice(String s) {
        return s + s;
    }

    @Before
    public void setUp() throws Exception {
        catalog = new Catalog();
        fill(catalog);
    }

    /**
     * swapModeGivesTheSameRows switches every catalog to swap mode, and this resets it so that
     * later tests start in memory mode.
     */
    @After
    public void tearDown() {
        Catalog.setMemoryMode();
    }

    private static void fill(Catalog c) throws Exception {
        c.executeUpdate("CREATE TABLE emp (id INT, name STRING, salary DOUBLE, hired DATE, active BOOLEAN, notes MEMO)");
        c.executeUpdate("INSERT INTO emp VALUES (1, 'Ann', 1000.5, {d '2024-01-31'}, TRUE, TO_MEMO('first'))");
        c.executeUpdate("INSERT INTO emp VALUES (2, 'Bob', 2000, {d '2023-05-01'}, FALSE, NULL)");
        c.executeUpdate("INSERT INTO emp VALUES (3, 'Cid', NULL, NULL, TRUE, TO_MEMO('x'))");
        c.executeUpdate("INSERT INTO emp VALUES (4, 'Bea', 1500, {ts '2022-02-02 10:00:00'}, TRUE, TO_MEMO('y'))");
        c.executeUpdate("CREATE TABLE dept (id INT, dname STRING)");
        c.executeUpdate("INSERT INTO dept VALUES (1, 'Sales')");
        c.executeUpdate("INSERT INTO dept VALUES (2, 'IT')");
    }

    /** The rows of a query, each as its values joined with '|'. */
    private static List<String> rows(Catalog c, String sql) throws Exception {
        // rs.getObject turns SQL NULL into null, which the StringBuilder appends as the text
        // "null".
        ResultSet rs = c.executeQuery(sql).getResultSet();
        int n = rs.getMetaData().getColumnCount();
        List<String> out = new ArrayList<String>();
        while (rs.next()) {
            StringBuilder b = new StringBuilder();
            for (int i = 1; i <= n; i++)
                b.append(i > 1 ? "|" : "").append(rs.getObject(i));
            out.add(b.toString());
        }
        return out;
    }

    private List<String> rows(String sql) throws Exception {
        return rows(catalog, sql);
    }

    private static List<String> list(String... s) {
        return java.util.Arrays.asList(s);
    }

    @Test
    public void whereConditions() throws Exception {
        assertEquals(list("Cid", "Bea", "Ann"), rows("SELECT name FROM emp WHERE id <> 2 ORDER BY name DESC"));
        // BETWEEN includes both ends, so Ann at 1000.5 and Bea at 1500 match, while Bob at 2000
        // and Cid with NULL salary do not.
        assertEquals(list("Ann", "Bea"), rows("SELECT name FROM emp WHERE salary BETWEEN 1000 AND 1600"));
        assertEquals(list("Ann", "Cid"), rows("SELECT name FROM emp WHERE id IN (1, 3)"));
        assertEquals(list("Ann"), rows("SELECT name FROM emp WHERE hired = {d '2024-01-31'}"));
        assertEquals(list("Bob"), rows("SELECT name FROM emp WHERE id = 2 AND NOT active = TRUE"));
    }

    @Test
    public void likeWildcards() throws Exception {
        assertEquals(list("Bea"), rows("SELECT name FROM emp WHERE name LIKE 'B_a'"));
        assertEquals(list("Bob", "Bea"), rows("SELECT name FROM emp WHERE name LIKE 'B%'"));
        // '-' is not a wildcard, so 'B-a' must match character by character and no name does.
        assertEquals(list(), rows("SELECT name FROM emp WHERE name LIKE 'B-a'"));
        assertEquals(list("Ann", "Cid"), rows("SELECT name FROM emp WHERE name NOT LIKE 'B%'"));
    }

    @Test
    public void nullHandling() throws Exception {
        assertEquals(list("Cid"), rows("SELECT name FROM emp WHERE salary IS NULL"));
        assertEquals(list("Ann", "Bob", "Bea"), rows("SELECT name FROM emp WHERE salary IS NOT NULL"));
        // NULL compares as unknown on both sides of a condition
        assertEquals(list("Bob"), rows("SELECT name FROM emp WHERE salary > 1500"));
        // Cid's NULL salary makes the condition unknown, and NOT keeps it unknown, so Cid appears
        // in neither this result nor the one above.
        assertEquals(list("Ann", "Bea"), rows("SELECT name FROM emp WHERE NOT salary > 1500"));
        // NVL gives the double 0.0 for Cid's NULL salary, and ORDER BY id DESC puts id 3 before id
        // 2.
        assertEquals(list("0.0", "2000.0"), rows("SELECT NVL(salary, 0) FROM emp WHERE id IN (2, 3) ORDER BY id DESC"));
        assertEquals(list("null"), rows("SELECT notes FROM emp WHERE id = 2"));
    }

    @Test
    public void groupingAndAggregates() throws Exception {
        // The true group holds Ann 1000.5, Cid NULL and Bea 1500: COUNT(*) is 3, SUM skips the
        // NULL to give 2500.5, and AVG is 2500.5 / 2 = 1250.25. HAVING drops the false group,
        // which holds only Bob.
        assertEquals(list("true|3|2500.5|1250.25|1|4"),
                rows("SELECT active, COUNT(*), SUM(salary), AVG(salary), MIN(id), MAX(id) FROM emp GROUP BY active HAVING COUNT(*) > 1"));
        assertEquals(list("false|1", "true|3"), rows("SELECT active, COUNT(*) FROM emp GROUP BY active ORDER BY active"));
        // ROWNUM() yields a single row holding the row count, 4.
        assertEquals(list("4"), rows("SELECT ROWNUM() FROM emp"));
    }

    @Test
    public void distinctTopAndFunctions() throws Exception {
        // DISTINCT keeps values in the order they first appear.
        assertEquals(list("true", "false"), rows("SELECT DISTINCT active FROM emp"));
        assertEquals(list("Ann", "Bob"), rows("SELECT TOP 2 name FROM emp ORDER BY id"));
        assertEquals(list("ANN|1|1001"), rows("SELECT UPPER(name), TO_CHAR(id), ROUND(salary) FROM emp WHERE id = 1"));
        // Half of four rows is two, taken after the descending sort.
        assertEquals(list("4", "3"), rows("SELECT TOP 50 PERCENT id FROM emp ORDER BY id DESC"));
        // '->' calls a Java method on the value, and id 2 gives 2 * 2 + 1 = 5.
        assertEquals(list("BOB|5"), rows("SELECT name->toUpperCase(), id * 2 + 1 FROM emp WHERE id = 2"));
    }

    @Test
    public void joinsUnionAndSubqueries() throws Exception {
        assertEquals(list("Ann|Sales", "Bob|IT"), rows("SELECT e.name, d.dname FROM emp e INNER JOIN dept d ON e.id = d.id"));
        assertEquals(list("Ann|Sales", "Bob|IT", "Cid|null", "Bea|null"),
                rows("SELECT e.name, d.dname FROM emp e LEFT OUTER JOIN dept d ON e.id = d.id"));
        // Both dept ids match an emp, so the right join adds no NULL-padded rows.
        assertEquals(list("Sales|Ann", "IT|Bob"), rows("SELECT d.dname, e.name FROM emp e RIGHT OUTER JOIN dept d ON e.id = d.id"));
        // UNION keeps the left side's rows before the right side's, with no sort.
        assertEquals(list("Ann", "Sales", "IT"), rows("SELECT name FROM emp WHERE id = 1 UNION SELECT dname FROM dept"));
        assertEquals(list("Ann", "Bob"), rows("SELECT name FROM emp WHERE id IN (SELECT id FROM dept)"));
        assertEquals(list("Cid", "Bea"), rows("SELECT x.name FROM (SELECT name FROM emp WHERE id > 2) x"));
    }

    @Test
    public void updateDeleteAndCopies() throws Exception {
        assertEquals(1, catalog.executeUpdate("UPDATE emp SET salary = 99 WHERE id = 3"));
        assertEquals(1, catalog.executeUpdate("DELETE FROM emp WHERE id = 4"));
        assertEquals(list("1|1000.5", "2|2000.0", "3|99.0"), rows("SELECT id, salary FROM emp ORDER BY id"));
        catalog.executeUpdate("CREATE TABLE emp2 AS SELECT id, name FROM emp WHERE id < 3");
        // emp2 takes its column types from the SELECT, and dname goes into the name column.
        assertEquals(2, catalog.executeUpdate("INSERT INTO emp2 SELECT id, dname FROM dept"));
        assertEquals(list("1|Ann", "2|Bob", "1|Sales", "2|IT"), rows("SELECT * FROM emp2"));
        catalog.executeUpdate("DROP TABLE emp2");
        assertNull(catalog.getTable("emp2"));
    }

    @Test
    public void subqueriesOverTheSameTable() throws Exception {
        assertEquals(list("Bob"), rows("SELECT name FROM emp WHERE salary = (SELECT MAX(salary) FROM emp)"));
        assertEquals(list("Bob", "Bea"), rows("SELECT name FROM emp WHERE id IN (SELECT id FROM emp WHERE salary > 1200)"));
        // Only Ann's 1000.5 is below 1200, so one row changes. The DELETE below then finds Ann
        // with 0, Bob and Bea not NULL and removes 3 rows, which leaves Cid.
        assertEquals(1, catalog.executeUpdate("UPDATE emp SET salary = 0 WHERE id IN (SELECT id FROM emp WHERE salary < 1200)"));
        assertEquals(3, catalog.executeUpdate("DELETE FROM emp WHERE id IN (SELECT id FROM emp WHERE salary IS NOT NULL)"));
        assertEquals(list("Cid"), rows("SELECT name FROM emp"));
    }

    @Test
    public void nullOperandTakesThePromotedType() throws Exception {
        String sql = "SELECT id + salary, ABS(-salary) FROM emp WHERE id = 1";
        // INT plus DOUBLE is typed DOUBLE: 1 + 1000.5 = 1001.5.
        assertEquals(java.sql.Types.DOUBLE, catalog.executeQuery(sql).getResultSet().getMetaData().getColumnType(1));
        assertEquals(list("1001.5|1000.5"), rows(sql));
    }

    @Test
    public void mixedNumbersWorkInTheWiderType() throws Exception {
        catalog.executeUpdate("CREATE TABLE num (k INT, b BIGINT, r REAL)");
        catalog.executeUpdate("INSERT INTO num VALUES (2, 7, 2.25)");
        // The INT 2 is compared with the REAL 2.25 as a REAL. Truncating 2.25 to an INT would make
        // the row match.
        assertEquals(list(), rows("SELECT k FROM num WHERE k = r"));
        assertEquals(list("10.5"), rows("SELECT b * 1.5 FROM num"));
    }

    @Test
    public void nvlOfTwoNumberTypesWidensExactly() throws Exception {
        // Cid's salary is NULL, so NVL gives the INT operand widened to DOUBLE. 16777217 is 2^24 +
        // 1, which a float can't hold exactly, so widening through float would give 1.6777216E7.
        assertEquals(list("3.0|1.6777217E7"), rows("SELECT NVL(salary, id), NVL(salary, 16777217) FROM emp WHERE id = 3"));
    }

    @Test
    public void updateAndDeleteTakeTheTableAlias() throws Exception {
        assertEquals(1, catalog.executeUpdate("UPDATE emp e SET salary = 1 WHERE e.id = 3"));
        assertEquals(1, catalog.executeUpdate("DELETE FROM emp e WHERE e.id = 4"));
        // The alias applies only within its own statement, so this query qualifies columns with
        // the table name.
        assertEquals(list("1|1000.5", "2|2000.0", "3|1.0"), rows("SELECT emp.id, salary FROM emp"));
    }

    @Test
    public void hashIndex() throws Exception {
        catalog.executeUpdate("CREATE HASH INDEX idx ON emp (name)");
        // A hash index is queried like a table function, and the key 'Bea' returns only row 4.
        assertEquals(list("4|Bea"), rows("SELECT id, name FROM idx('Bea')"));
        catalog.executeUpdate("DROP HASH INDEX idx");
        // dropping the index leaves the table whole
        assertEquals(list("1", "2", "3", "4"), rows("SELECT id FROM emp"));
    }

    @Test
    public void userFunction() throws Exception {
        Catalog.registerFunction("CAT_TWICE", "xdbc.database.sql.CatalogTest.twice");
        assertEquals(list("AnnAnn"), rows("SELECT CAT_TWICE(name) FROM emp WHERE id = 1"));
    }

    @Test
    public void swapModeGivesTheSameRows() throws Exception {
        String[] queries = {
            "SELECT * FROM emp WHERE id <> 2 ORDER BY name DESC",
            "SELECT TOP 2 name FROM emp ORDER BY id",
            "SELECT active, COUNT(*) FROM emp GROUP BY active ORDER BY active",
            "SELECT e.name, d.dname FROM emp e LEFT OUTER JOIN dept d ON e.id = d.id",
            "SELECT * FROM emp",
            "SELECT TOP 50 PERCENT id FROM emp ORDER BY id DESC",
            "SELECT name FROM emp WHERE salary = (SELECT MAX(salary) FROM emp)",
        };
        // The mode is switched before the second catalog is built and filled. The memory catalog
        // from setUp answers the same queries for comparison.
        Catalog.setSwapMode();
        Catalog swapped = new Catalog();
        fill(swapped);
        for (String q : queries)
            assertEquals(q, rows(q), rows(swapped, q));
    }

    @Test
    public void syntaxErrorNamesThePosition() {
        try {
            catalog.executeQuery("SELECT name FROM emp WHERE id = = 3");
            fail();
        } catch (Exception e) {
            assertTrue(e instanceof SQLEngineException);
            // The error text must give where the parser stopped, with the marker "position: ".
            assertTrue(e.getMessage(), e.getMessage().contains("position: "));
        }
    }

    @Test
    public void orderByKeepsTheWholeListAndTwoNullsAreEqual() throws Exception {
        // Eve's other columns are NULL, so two rows now have a NULL salary.
        catalog.executeUpdate("INSERT INTO emp (id, name) VALUES (5, 'Eve')");
        // NULL salaries sort last in both directions, and the two NULLs compare as equal, so id
        // decides between them: 3 before 5.
        assertEquals(list("2", "4", "1", "3", "5"), rows("SELECT id FROM emp ORDER BY salary DESC, id"));
        assertEquals(list("1", "4", "2", "3", "5"), rows("SELECT id FROM emp ORDER BY salary, id"));
    }

    @Test
    public void havingWithoutGroupByAfterWhere() throws Exception {
        // Without GROUP BY the whole filtered table is one group: Bob and Bea give 2.
        assertEquals(list("2"), rows("SELECT COUNT(*) FROM emp WHERE salary > 1200 HAVING COUNT(*) > 0"));
        SQLTable none = catalog.executeQuery("SELECT COUNT(*) AS n FROM emp HAVING COUNT(*) > 10");
        // The alias keeps its column name, upper-cased, even when HAVING removes every row.
        assertEquals("N", none.getResultSet().getMetaData().getColumnName(1));
        assertFalse(none.getResultSet().next());
    }

    @Test
    public void objectMethodGivingNullIsATypedNull() throws Exception {
        // getComponentType returns null for String, which is not an array, and the result is still
        // a typed column value.
        assertEquals(list("null|1"), rows("SELECT name->getClass()->getComponentType(), id FROM emp WHERE id = 1"));
    }

    @Test
    public void aMissingTableIsNamed() throws Exception {
        String[] updates = {"INSERT INTO nosuch SELECT id FROM dept", "UPDATE nosuch SET id = 1", "DELETE FROM nosuch"};
        for (String u : updates) {
            try {
                catalog.executeUpdate(u);
                fail(u);
            } catch (SQLEngineException e) {
                // Each statement names the table in quotes, whether it inserts, updates or
                // deletes.
                assertTrue(e.getMessage(), e.getMessage().contains("'nosuch'"));
            }
        }
    }

    @Test
    public void valuesColumnsAndRowStore() throws Exception {
        Value text = new Value("abc");
        assertFalse(new Value(2).equals(text));
        assertTrue(new Column("id").correspondsTemplate(null, "id"));
        MemoryData data = new MemoryData();
        data.add(new ArrayList());
        data.remove(0);
        data.clear();
        data.add(new ArrayList());
        // After the remove and the clear, pack leaves the single row added afterward.
        data.pack();
        assertEquals(1, data.size());
    }

    @Test
    public void inListWithColumnsIsReadOnEachRow() throws Exception {
        // The IN list holds a column, so it is evaluated again on each row, and only id 2 matches.
        assertEquals(list("2"), rows("SELECT id FROM emp WHERE 2 IN (id, 99)"));
    }

    @Test
    public void topOfAnAliasedSubqueryAndOfEachUnionSide() throws Exception {
        assertEquals(list("4", "3"), rows("SELECT * FROM (SELECT TOP 2 id FROM emp ORDER BY id DESC) x"));
        // Each side of the UNION ALL takes its own first row, and both rows are kept although they
        // are equal.
        assertEquals(list("1", "1"), rows("SELECT TOP 1 id FROM emp UNION ALL SELECT TOP 1 id FROM dept"));
    }
}
