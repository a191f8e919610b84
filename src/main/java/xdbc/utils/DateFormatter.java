package xdbc.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * <p>Reads and writes date values with one SimpleDateFormat pattern, such as the dateFormat
 * setting of a connection.</p>
 */
public class DateFormatter
{
    /**
     * Date and time to the second, the pattern of the {ts ...} literal and of the to_date text
     * Value.getStringView writes.
     */
    public static final String DEFAULT_FORMAT_STRING = "yyyy-MM-dd HH:mm:ss";

    private SimpleDateFormat dateFormat;

    public DateFormatter()
    {
        this(DEFAULT_FORMAT_STRING);
    }

    /**
     * The pattern follows SimpleDateFormat rules and the default locale and time zone.
     */
    public DateFormatter(String formatString)
    {
        dateFormat = new SimpleDateFormat(formatString);
    }

    /**
     * Parsing is lenient and starts at the beginning of the text; text left after the pattern is
     * ignored. One formatter can be shared by several tables, so access is synchronized.
     */
    public synchronized Date parseDate(String text) throws ParseException
    {
        return dateFormat.parse(text);
    }

    public synchronized String formatDate(Date date)
    {
        return dateFormat.format(date);
    }
}
