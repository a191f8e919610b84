/*
 * A Properties subclass holding a CSV connection's settings as strings keyed by CsvDriver's names.
 * Setters store booleans and ints as text, and getters parse them back. Getters without a stored
 * key return CsvDriver's default, except getLogPath and getUserFunction, which return null.
 * CSVStoreSchema reads the same keys from the Properties it is given and applies them.
 */
package xdbc.jdbc.csv;

import java.util.Properties;

/**
 * The connection properties of a CsvDataSource. Each setter writes the key that the connection
 * reads (a null value removes it); each getter falls back to CsvDriver's default when the key is
 * not set.
 */
public class CsvDriverProperties extends Properties
{
    /**
     * The key of the fixed length format; CsvDriver names none, and the connection doesn't read it.
     */
    static final String FIXED_LENGTH_SEPARATOR="fixedLengthSeparator";

    /**
     * A null value removes the key instead of storing it, because a Hashtable refuses null values;
     * the getter then falls back to its default.
     */
    private void set(String key, String value)
    {
        if (value==null) remove(key);
        else setProperty(key, value);
    }

    /**
     * The value is trimmed, then Boolean.valueOf gives true only for "true" in any case, so " TRUE
     * " reads as true. Any other stored text, such as "yes", reads as false rather than as the
     * default.
     */
    private boolean getBoolean(String key, boolean defaultValue)
    {
        String value=getProperty(key);
        return value!=null ? Boolean.valueOf(value.trim()).booleanValue() : defaultValue;
    }

    /**
     * The value is trimmed and parsed, so " 500 " gives 500; text that is not a number, such as
     * "10k", throws NumberFormatException.
     */
    private int getInt(String key, int defaultValue)
    {
        String value=getProperty(key);
        return value!=null ? Integer.parseInt(value.trim()) : defaultValue;
    }

    /**
     * The schema also hands this charset to the swap files.
     */
    public void setCharset(String charset) { set(CsvDriver.CHARSET, charset); }

    public String getCharset() { return getProperty(CsvDriver.CHARSET, CsvDriver.DEFAULT_CHARSET); }

    public void setCommentLine(String commentLine) { set(CsvDriver.COMMENT_LINE, commentLine); }

    public String getCommentLine() { return getProperty(CsvDriver.COMMENT_LINE, CsvDriver.DEFAULT_COMMENT_LINE); }

    public void setDateFormat(String dateFormat) { set(CsvDriver.DATE_FORMAT, dateFormat); }

    public String getDateFormat() { return getProperty(CsvDriver.DATE_FORMAT, CsvDriver.DEFAULT_DATE_FORMAT); }

    /**
     * Boolean setters always store the key, so false is written as "false" rather than removed.
     */
    public void setFixedLengthSeparator(boolean fixedLengthSeparator)
    {
        set(FIXED_LENGTH_SEPARATOR, String.valueOf(fixedLengthSeparator));
    }

    public boolean isFixedLengthSeparator() { return getBoolean(FIXED_LENGTH_SEPARATOR, false); }

    /**
     * The schema trims the extension: "." means files without an extension, and "csv" becomes
     * ".csv".
     */
    public void setFileExtension(String extension) { set(CsvDriver.FILE_EXTENSION, extension); }

    public String getFileExtension() { return getProperty(CsvDriver.FILE_EXTENSION, CsvDriver.DEFAULT_EXTENSION); }

    public void setRowDelimiter(String rowDelimiter) { set(CsvDriver.ROW_DELIMITER, rowDelimiter); }

    public String getRowDelimiter() { return getProperty(CsvDriver.ROW_DELIMITER, CsvDriver.DEFAULT_ROW_DELIMITER); }

    public void setSchema(String schema) { set(CsvDriver.SCHEMA, schema); }

    public String getSchema() { return getProperty(CsvDriver.SCHEMA, CsvDriver.DEFAULT_SCHEMA); }

    /**
     * The schema turns \t, \r and \n into control characters and uses only the first character of
     * the result.
     */
    public void setSeparator(String separator) { set(CsvDriver.SEPARATOR, separator); }

    public String getSeparator() { return getProperty(CsvDriver.SEPARATOR, String.valueOf(CsvDriver.DEFAULT_SEPARATOR)); }

    public void setSuppressHeaders(boolean suppressHeaders) { set(CsvDriver.SUPPRESS_HEADERS, String.valueOf(suppressHeaders)); }

    public boolean isSuppressHeaders() { return getBoolean(CsvDriver.SUPPRESS_HEADERS, CsvDriver.DEFAULT_SUPPRESS); }

    public void setEscapeEOLInQuotes(boolean escapeEOLInQuotes) { set(CsvDriver.ESCAPE_EOL_IN_QUOTES, String.valueOf(escapeEOLInQuotes)); }

    public boolean isEscapeEOLInQuotes() { return getBoolean(CsvDriver.ESCAPE_EOL_IN_QUOTES, CsvDriver.DEFAULT_ESCAPE_EOL_IN_QUOTES); }

    public void setEmptyStringIsNull(boolean emptyIsNull) { set(CsvDriver.EMPTY_STRING_AS_NULL, String.valueOf(emptyIsNull)); }

    public boolean isEmptyStringIsNull() { return getBoolean(CsvDriver.EMPTY_STRING_AS_NULL, CsvDriver.DEFAULT_EMPTY_STRING_AS_NULL); }

    public void setLogPath(String logPath) { set(CsvDriver.LOG_PATH, logPath); }

    /**
     * Returns null when unset; the schema then leaves DriverManager's log writer unchanged.
     */
    public String getLogPath() { return getProperty(CsvDriver.LOG_PATH); }

    public void setNullString(String nullString) { set(CsvDriver.NULL_STRING, nullString); }

    public String getNullString() { return getProperty(CsvDriver.NULL_STRING, CsvDriver.DEFAULT_NULL_STRING); }

    /**
     * The schema uses only the first character of a non-empty value.
     */
    public void setPaddingChar(String paddingChar) { set(CsvDriver.PADDING_CHAR, paddingChar); }

    public String getPaddingChar() { return getProperty(CsvDriver.PADDING_CHAR, String.valueOf(CsvDriver.DEFAULT_PADDING_CHAR)); }

    public void setTrimBlanks(boolean trimBlanks) { set(CsvDriver.TRIM_BLANKS, String.valueOf(trimBlanks)); }

    public boolean isTrimBlanks() { return getBoolean(CsvDriver.TRIM_BLANKS, CsvDriver.DEFAULT_TRIM_BLANKS); }

    public void setWebParameterName(String parameterName) { set(CsvDriver.USE_WEB_PARAM, parameterName); }

    public String getWebParameterName() { return getProperty(CsvDriver.USE_WEB_PARAM, CsvDriver.DEFAULT_USE_WEB_PARAM); }

    /**
     * The key is FUNCTION_PREFIX followed by the function name; a null class name removes the
     * function.
     */
    public void setUserFunction(String functionName, String functionClassName)
    {
        set(CsvDriver.FUNCTION_PREFIX + functionName, functionClassName);
    }

    public String getUserFunction(String functionName) { return getProperty(CsvDriver.FUNCTION_PREFIX + functionName); }

    public void setCaching(boolean caching) { set(CsvDriver.CACHING, String.valueOf(caching)); }

    public boolean isCaching() { return getBoolean(CsvDriver.CACHING, CsvDriver.DEFAULT_CACHING); }

    public void setTempPath(String tempPath) { set(CsvDriver.TEMP_PATH, tempPath); }

    public String getTempPath() { return getProperty(CsvDriver.TEMP_PATH, CsvDriver.DEFAULT_TEMP_PATH); }

    /**
     * The value is stored as given; the schema raises anything below
     * SwapManager.DEFAULT_MIN_RECS_IN_MEMORY to that minimum.
     */
    public void setMaxRecordsInMemoryPerTable(int maxRecords) { set(CsvDriver.MAX_RECORDS_IN_MEMORY, String.valueOf(maxRecords)); }

    public int getMaxRecordsInMemoryPerTable() { return getInt(CsvDriver.MAX_RECORDS_IN_MEMORY, CsvDriver.DEFAULT_MAX_RECORDS_IN_MEMORY); }

    /**
     * The schema gives this length to text fields and to the strings in the swap files.
     */
    public void setMaxSwapStringSize(int maxSwapStringSize) { set(CsvDriver.MAX_SWAP_STRING_SIZE, String.valueOf(maxSwapStringSize)); }

    public int getMaxSwapStringSize() { return getInt(CsvDriver.MAX_SWAP_STRING_SIZE, CsvDriver.DEFAULT_MAX_SWAP_STRING_SIZE); }

    /**
     * When true and caching is off, the connection's metadata reports no support for UPDATE or
     * DELETE.
     */
    public void setReadOnlySubmode(boolean readOnlySubmode) { set(CsvDriver.READ_ONLY_SUB_MODE, String.valueOf(readOnlySubmode)); }

    public boolean isReadOnlySubmode() { return getBoolean(CsvDriver.READ_ONLY_SUB_MODE, CsvDriver.DEFAULT_READ_ONLY_SUB_MODE); }
}
