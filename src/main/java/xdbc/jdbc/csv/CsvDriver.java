package xdbc.jdbc.csv;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Locale;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.logging.Logger;

import xdbc.database.sql.Catalog;
import xdbc.utils.DateFormatter;
import xdbc.utils.DecimalFormatter;
import xdbc.utils.swap.SwapManager;

/**
 * JDBC driver for CSV data files. Implements <code>java.sql.Driver</code> interface.
 * The driver registers itself with <code>DriverManager</code> when the class is loaded.
 * <br><br>JDBC URL format is :
 * <b><code>jdbc:xdbc:csv:&lt;data_file_path&gt;</code></b>
 * <br>Driver properties can also be appended to the URL after '?'
 * as <code>key=value</code> pairs separated by '&amp;'.
 * <br><br>How to register a user function
 *<code>
 * <pre>
 * try
 *{
 *   CsvDriver.registerFunction(   "rndColor",
 *                                 "myPackage.RndColorFunction"
 *                             );
 *}catch(Exception e)
 *{
 *  e.printStackTrace();
 *}
 * </pre>
 *</code>
 *<br>
 */

public class CsvDriver implements Driver
{
   public static final String PRODUCT_NAME="XdbcCSV JDBC Driver";
   public static final String PRODUCT_VERSION="4.0";
   public static final int MINOR_VERSION=0;
   public static final int MAJOR_VERSION=4;
   /**
    * This is a constant true, so connect and acceptsURL always send their trace lines to
    * DriverManager. Those lines print only when a log writer is set.
    */
   public static final boolean debugEnabled=true;

   public static final String DEFAULT_EXTENSION=".csv";
   public static final char DEFAULT_SEPARATOR='\t';
   public static final boolean DEFAULT_SUPPRESS=false;
   public static final String DEFAULT_COMMENT_LINE=null;
   public static final boolean DEFAULT_CACHING=true;
   public static final String DEFAULT_NULL_STRING="NULL";
   /**
    * The default is taken from the running platform, so it differs between systems whose line
    * separator is \n and those using \r\n.
    */
   public static final String DEFAULT_ROW_DELIMITER=System.getProperty("line.separator");
   public static final boolean DEFAULT_CHECK_LAST_EOL=true;
   public static final String DEFAULT_DATE_FORMAT=DateFormatter.DEFAULT_FORMAT_STRING;
   public static final boolean DEFAULT_ESCAPE_EOL_IN_QUOTES=false;
   public static final String DEFAULT_USE_WEB_PARAM=null;
   public static final String DEFAULT_CHARSET=null;
   public static final boolean DEFAULT_QUOTE_STRING=true;
   public static final char DEFAULT_PADDING_CHAR=' ';
   public static final String DEFAULT_TEMP_PATH=SwapManager.DEFAULT_TEMP_PATH;

   //CSV SPECIFIC SETTINGS
   public static final String URL_PREFIX="jdbc:xdbc:csv:";
   public static final String FILE_EXTENSION="fileExtension";
   public static final String SEPARATOR="separator";
   public static final String SUPPRESS_HEADERS="suppressHeaders";
   public static final String CACHING="caching";
   public static final String CHARSET="charset";
   public static final String COMMENT_LINE="commentLine";
   public static final String DATE_FORMAT="dateFormat";
   public static final String ROW_DELIMITER="rowDelimiter";
   public static final String SCHEMA="schema";
   public static final String DEFAULT_SCHEMA="schema.xml";
   public static final String FUNCTION_PREFIX="function:";
   public static final String USE_SCHEMA_META="useSchemaMeta";
   public static final String CHECK_LAST_EOL="checkLastEOL";
   public static final String ESCAPE_EOL_IN_QUOTES="escapeEOLInQuotes";
   public static final String USE_WEB_PARAM="useWebParam";
   public static final String NULL_STRING="nullString";
   public static final String QUOTE_STRING="quoteString";
   public static final String PADDING_CHAR="paddingChar";
   public static final String TEMP_PATH="tempPath";
   public static final String MAX_SWAP_STRING_SIZE="maxSwapStringSize";
   public static final int DEFAULT_MAX_SWAP_STRING_SIZE=50;
   public static final int DEFAULT_MAX_RECORDS_IN_MEMORY=5000;
   public static final String MAX_RECORDS_IN_MEMORY="maxRecordsInMemoryPerTable";
   public static final String READ_ONLY_SUB_MODE="ReadOnlySubMode";
   public static final boolean DEFAULT_READ_ONLY_SUB_MODE=true;
   public static final String TRIM_BLANKS="trimBlanks";
   public static final boolean DEFAULT_TRIM_BLANKS=true;
   public static final String EMPTY_STRING_AS_NULL="emptyStringAsNull";
   public static final boolean DEFAULT_EMPTY_STRING_AS_NULL=true;
   public static final String LOG_PATH="logPath";
   public static final String DEFAULT_COLUMN_TYPE="defaultColumnType";
   public static final String DEFAULT_DEFAULT_COLUMN_TYPE=null;

   private Properties props=null;

   static int initialSetting=5;

   /**
    * Property key of the decimal format used for input
    */
   public static final String DECIMAL_FORMAT_INPUT="decimalFormatInput";
   public static final DecimalFormatter DEFAULT_DECIMAL_FORMAT_INPUT=null;

   /**
    * Property key of the decimal format used for output
    */
   public static final String DECIMAL_FORMAT_OUTPUT="decimalFormatOutput";
   public static final String DEFAULT_DECIMAL_FORMAT_OUTPUT=null;

   /**
    * Property key of the locale used for parsing and formatting
    */
   public static final String LOCALE="locale";
   /**
    * The locale is captured once when the class loads; a later Locale.setDefault does not change
    * it.
    */
   public static final Locale DEFAULT_LOCALE=Locale.getDefault();

   /**
    * Registration goes through the static Catalog method, so it is not tied to any connection or
    * data source.
    */
   public static void registerFunction(String name, String className) throws Exception
    {
      try
      {
          Catalog.registerFunction(name, className);
      }
      catch (Exception e)
      {
          // Only the failure's message is kept. For rndColor the text reads [XdbcCSV JDBC Driver]
          // Can't register the function 'rndColor'. Error was: followed by that message.
          throw new Exception(messages[1] + name + messages[0] + e.getMessage());
      }
    }

    /**
     * Returns an empty array; CSV driver has no special
     * properties.
     */
    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info)
                throws SQLException
    {
         // The list is empty even though connect reads keys such as separator and caching from the
         // URL and info.
         return new DriverPropertyInfo[0];
    }

   public int getMajorVersion()
   {
      return MAJOR_VERSION;
   }

   public int getMinorVersion()
   {
      return MINOR_VERSION;
   }

   /**
    * Entries are used by index throughout the class, so keep the order. Entry 5 is a two-character
    * marker that connect checks before a plain '?'.
    */
   private static String[] messages=
   { /*[0]*/"'. Error was: ",
     /*[1]*/"[XdbcCSV JDBC Driver] Can't register the function '",
     /*[2]*/"XdbcCSV Driver -> connect(): filePath= ",
     /*[3]*/"[XdbcCSV Driver] Incorrect driver parameters in the URL",
     /*[4]*/"XdbcCSV Driver -> connect(): url= ",
     /*[5]*/"M?",
     /*[6]*/"XdbcCSV Driver -> acceptURL(): url= ",
     /*[7]*/"[XdbcCSV Driver] FATAL ERROR: Could not initialise CSV driver. Message was: "
   };

   // registers the driver with DriverManager when the class is loaded
   static
   {
      try
      {
        // A failure here surfaces as ExceptionInInitializerError on first use of the class,
        // leaving the driver unusable in that class loader.
        DriverManager.registerDriver(new CsvDriver());
      }

      catch (SQLException e)
      {
          throw new RuntimeException(messages[7] + e.getMessage());
      }
   }

   /**
   * Opens a connection to the CSV data addressed by the given URL.
   * Returns null if the URL does not start with the CSV prefix.
   * Parameters following the file path are added to a copy of the given properties.
   */
   public Connection connect(String url, Properties info)
   throws SQLException
   {
      if (debugEnabled)
      DriverManager.println(messages[4] + url);

      Properties props;
      // When info is given, URL parameters are written into a copy of it, so the caller's object
      // is left as it was.
      if (info==null)
      props=new Properties();
      else
      props=(Properties)info.clone();

      // Null tells DriverManager the URL belongs to another driver. A null url throws
      // NullPointerException instead.
      if (!url.startsWith(URL_PREFIX))
      {
        return null;
      }

      int qMarkPosition=-1;
      String filePath=null;
      String urlParams=null;
      // If entry 5 is present, it takes precedence over a plain '?'. Both of its characters are
      // cut out: the path ends before it and the parameters start after it.
      qMarkPosition=url.indexOf(messages[5]);

      if (qMarkPosition!=-1)
      {
         filePath=url.substring(URL_PREFIX.length(), qMarkPosition);
         urlParams=url.substring(qMarkPosition+2);
      }
      else
      {
         // For jdbc:xdbc:csv:/data?separator=;&caching=false this gives path /data and parameters
         // separator=;&caching=false.
         qMarkPosition=url.indexOf("?");
         if (qMarkPosition==-1)
         {
           filePath=url.substring(URL_PREFIX.length());
         }
         else
         {
           filePath=url.substring(URL_PREFIX.length(), qMarkPosition);
           urlParams=url.substring(qMarkPosition+1);
         }
      }

      // The position is still -1 only when neither separator was found. A trailing '?' gives empty
      // parameters, which yield no tokens.
      if (qMarkPosition!=-1)
      try
      {
         StringTokenizer st=new StringTokenizer(urlParams, "&");
         while (st.hasMoreElements())
         {
            String paramPairStr=st.nextToken();
            // A pair without '=' makes substring throw, which becomes the generic bad-parameters
            // SQLException. Only the key is trimmed. The value is kept as written, without URL
            // decoding, and the split is on the first '=', so dateFormat=a=b stores a=b. A later
            // duplicate key, or one already in info, is overwritten in the copy.
            int equalPosition=paramPairStr.indexOf("=");
            String key=paramPairStr.substring(0, equalPosition).trim();
            String value=paramPairStr.substring(equalPosition+1);
            props.put(key, value);
         }
      }
      catch (Exception e)
      {
        throw new SQLException(messages[3]);
      }

      if (debugEnabled)
       DriverManager.println(messages[2] + filePath);

      try
      {
         // Any failure opening the connection is rethrown as an SQLException carrying only the
         // original message.
         return new CSVConnection(filePath, props);
      }
      catch (Exception e)
      {
         throw new SQLException(e.getMessage());
      }
   }

   public boolean acceptsURL(String url) throws SQLException
   {
    if (debugEnabled)
    DriverManager.println(messages[6]+url);
    // This is a case-sensitive prefix check only; the rest of the URL is not looked at until
    // connect.
    return url.startsWith(URL_PREFIX);
   }

   public boolean jdbcCompliant()
   {
     return false;
   }

   /**
    * The driver logs through DriverManager, not java.util.logging.
    */
   public Logger getParentLogger() throws SQLFeatureNotSupportedException
   {
     throw new SQLFeatureNotSupportedException("Method getParentLogger() not yet implemented.");
   }
}
