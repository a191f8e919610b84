package xdbc.database.sql;

/**
 * The single SQL NULL value. Rows and Values hold this placeholder instead of a Java null, and
 * a NULL is recognised by an instanceof test on it.
 */
public class NullValue {

    private static final NullValue nullValue = new NullValue();

    /**
     * Only the shared instance exists, so all NULLs are the same object.
     */
    private NullValue() {
    }

    public static NullValue getNullValue() {
        return nullValue;
    }

    /**
     * This is the text Value.getString and Value.toString show for a NULL.
     */
    public String toString() {
        return "NULL";
    }
}
