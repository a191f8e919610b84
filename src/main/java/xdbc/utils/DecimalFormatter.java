package xdbc.utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.util.Locale;

/**
 * <p>Reads and writes numbers with one DecimalFormat pattern and locale, such as the
 * decimalFormatInput setting of a CSV connection.</p>
 */
public class DecimalFormatter
{
    private DecimalFormat decimalFormat;

    /**
     * The pattern follows DecimalFormat rules; the locale gives the decimal and grouping signs.
     */
    public DecimalFormatter(String formatString, Locale locale)
    {
        decimalFormat = new DecimalFormat(formatString, new DecimalFormatSymbols(locale));
    }

    /**
     * Parsing starts at the beginning of the text and ignores text left after the number.
     */
    public synchronized Number parse(String text) throws ParseException
    {
        return decimalFormat.parse(text);
    }

    public synchronized String format(Number number)
    {
        return decimalFormat.format(number);
    }
}
