/*
 * Implements the JDBC Driver entry points shared by concrete drivers, which supply the URL prefix,
 * a driver name, a default file extension, a table adapter and the actual connection factory.
 * connect accepts only URLs beginning with the subclass prefix. It copies the caller's Properties,
 * stores the full URL under the "url" key, lets initPath add the path and any URL parameters, and
 * hands the result to _connect. writeLog and createException both put getDriverName() in front of
 * their text, so log lines and SQLExceptions from every subclass share one format. Log output goes
 * to the writer given to setLogWriter, or to DriverManager while none is set.
 */
package xdbc.jdbc.common;

import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.logging.Logger;

import xdbc.database.SQLTableAdapterIF;
import xdbc.utils.swap.SwapManager;

public abstract class CommonDriver  implements Driver {
    
    /**
     * Property-key names: connect stores the full URL under URL and initPath stores the path under
     * PATH, while each URL parameter lands under its own name, so a parameter such as charset=...
     * fills the CHARSET key.
     */
    public static final String URL="url";
    public static final String PATH="path";
    public static final String FUNCTION_PREFIX="function";
    public static final String FILE_EXTENSION="extension";
    public static final String SCHEMA="schema";
    public static final String DATE_FORMAT="dateFormat";
    public static final String LOG_PATH="logPath";
    public static final String CHARSET="charset";
    public static final String NON_TRANSACT_SUBMODE="nonTransactSubMode";
	public static final String READ_ONLY_SUB_MODE="readOnlySubMode";
    /**
     * The DEFAULT_ constants pair with the key just above them; nothing in this class writes them
     * into the properties.
     */
    public static final boolean DEFAULT_READ_ONLY_SUB_MODE = true;
    public static final String CACHING="caching";
    public static final boolean DEFAULT_CACHING=true;
    public static final String TEMP_PATH="tempPath";
    public static final String DEFAULT_TEMP_PATH = SwapManager.DEFAULT_TEMP_PATH;
    public static final String MAX_SWAP_STRING_SIZE = "maxSwapStringSize";
    public static final int DEFAULT_MAX_SWAP_STRING_SIZE = 50;
    public static final String MAX_RECORDS_IN_MEMORY = "maxRecordsInMemoryPerTable";
    public static final int DEFAULT_MAX_RECORDS_IN_MEMORY = 5000;
    public static final String SWAP_BUFFER_BLOCK_SIZE = "swapBufferBlockSize";
    
    public static final String USE_WEB_PARAM = "useWebParam";
    public static final String DEFAULT_USE_WEB_PARAM=null;

    /**
     * Log target chosen by setLogWriter; while it is null, writeLog goes through
     * DriverManager.println instead.
     */
    private PrintWriter printWriter =null;
    
    /**
     * Called by connect with this driver and the filled-in property copy, after the URL has been
     * checked against getURLPrefix.
     */
    protected abstract Connection _connect(CommonDriver driver,Properties properties) throws SQLException;
    /**
     * connect and acceptsURL match URLs by a plain startsWith on this value, and initPath cuts
     * exactly its length off the front of the URL to get the path.
     */
    public abstract String getURLPrefix();
    public abstract String getDriverName();
    public abstract String getDefaultFileExtension();
    public abstract SQLTableAdapterIF getSQLTableAdapter();
    
    public SQLException createException(String message)
    {
        // Produces messages of the form "[<driver name>] <message>", e.g. "[<driver name>]
        // Incorrect driver parameters in the URL".
        return new SQLException("[" + getDriverName() + messages[5] + message);
    }
    
    public void writeLog(String message) {
        // Each line reads "<driver name> -> <message>"; DriverManager.println prints only when
        // DriverManager itself has a log writer.
        if (printWriter == null)
            DriverManager.println(getDriverName()+ messages[3] + message);
        else
            printWriter.println(getDriverName()+ messages[3] + message);
    }
    
    @Override
    public abstract int getMajorVersion();
    
    @Override
    public abstract int getMinorVersion();
    
    public PrintWriter getLogWriter() throws SQLException {
        return printWriter;
    }
    public void setLogWriter(PrintWriter out) throws SQLException {
        printWriter = out;
    }
    
    
    /**
     * Analyze the input URL and fill in the properties object inner content according the parameters encountered
     * @param urlString the jdbc url to analyze
     * @param props the properties object to fill
     * @throws SQLException
     */
    private void initPath(String urlString, Properties props) throws SQLException
    {
        String path=null,params=null;
        // The double question mark is searched first because a single-'?' search would also hit
        // its first character; when present, the parameters start two characters after it.
        int index=urlString.indexOf(messages[0]);
        if(index!=-1){
            path=urlString.substring(getURLPrefix().length(), index);
            params=urlString.substring(index+2);
        }else{
            // Without "??" a single '?' splits path and parameters; with neither, the whole rest
            // after the prefix is the path and index stays -1, which makes the method return
            // before parsing.
            index=urlString.indexOf("?");
            if(index==-1)
                path=urlString.substring(getURLPrefix().length());
            else{
                path=urlString.substring(getURLPrefix().length(), index);
                params=urlString.substring(index+1);
            }
        }

        // Set before parsing, so a parameter named path in the query part replaces this value.
        props.setProperty(PATH,path);
        //if params are not exist - all are ok.
        if(index==-1)
            return;
        //now read init params
        try{
            // Parameters are &-separated name=value pairs, split at the first '=' and trimmed, a
            // later duplicate replacing an earlier one; e.g. "<prefix>/data?charset=UTF-8 &
            // schema=s1" gives path "/data", charset "UTF-8" and schema "s1".
            StringTokenizer st = new StringTokenizer(params,"&");
            while(st.hasMoreElements()){
                String param=st.nextToken();
                // A token without '=' makes indexOf return -1 and substring throw; the catch turns
                // that into the "Incorrect driver parameters" SQLException.
                String paramName=param.substring(0,param.indexOf("=")).trim();
                String paramValue=param.substring(param.indexOf("=")+1).trim();
                props.setProperty(paramName,paramValue);
            }
        }catch(Exception e){
            throw createException(messages[1]);
        }
    }
    
    public Connection connect(String url, Properties info) throws SQLException {
        // Returning null instead of throwing is how a JDBC driver tells DriverManager the URL is
        // not its own, so other registered drivers get to try it.
        if (!url.startsWith(getURLPrefix())) {
            return null;
        }
        writeLog(messages[6] + url);
        // URL parameters written by initPath go into a copy of the caller's Properties, where they
        // override entries with the same name; the caller's object is left as it was.
        Properties props = (info==null)? new Properties() : (Properties) info.clone();
    	// Stored before initPath runs, so a URL parameter named url would replace the full URL
    	// under this key.
    	props.put(URL, url);
    	this.initPath(url,props);
    	return _connect(this,props);
    }
    public boolean acceptsURL(String url) throws SQLException { 
        writeLog(messages[4] + url);
        return url.startsWith(getURLPrefix()); 
    }

    public boolean jdbcCompliant() { return false; } 
    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        // Reports through SQLFeatureNotSupportedException that the driver offers no
        // java.util.logging parent logger.
        throw new SQLFeatureNotSupportedException(messages[7]);
    }
    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info)
            throws SQLException { 
        throw new UnsupportedOperationException(messages[2]);
    }
    /**
     * Fixed texts used by index above: 0 is the parameter separator tried before '?', while 3 and
     * 5 shape log lines and exception prefixes.
     */
    private static String messages[] = new String[] {
            "??",
            "Incorrect driver parameters in the URL",
            "Method getPropertyInfo() not yet implemented.", // 2
            " -> ", // 3
            "acceptURL(): url= ", // 4
            "] ", // 5
            "connect(): url= ", // 6
            "Method getParentLogger() not yet implemented." // 7
    };
}
