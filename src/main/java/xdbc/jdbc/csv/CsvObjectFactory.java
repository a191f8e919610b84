/*
 * Rebuilds a CsvDataSource from a JNDI Reference. When the reference names the CsvDataSource
 * class, each stored string address is looked up by key and passed to the matching setter. Text is
 * converted to boolean or int where the setter needs it. Any other reference yields null.
 */
package xdbc.jdbc.csv;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.Reference;
import javax.naming.spi.ObjectFactory;

/**
 * This class is a implementation of the ObjectFactory interface which is corresponding to the
 * javax.naming.Reference class defined in the bind the CsvDataSource to JNDI. 
 */

public class CsvObjectFactory implements ObjectFactory {

	/**
	 * Keys are read by array position below, so reordering this array changes which setter gets
	 * which value; index 8 is the expected class name, not a property.
	 */
	private static String[] propertyKeys = {
		"tempPath",
		"logPath", 
		"emptyStringIsNull",
		"webParameterName", 
		"commentLine",
		"nullString",
		"dateFormat", 
		"maxRecordsInMemoryPerTable",
		"xdbc.jdbc.csv.CsvDataSource",
		"charset",
		"fileExtension",
		"readOnlySubmode",
		"trimBlanks", 
		"path",
		"paddingChar", 
		"caching", 
		"rowDelimiter",
		"maxSwapStringSize",
		"schema",  
		"escapeEOLInQuotes",
		"separator"
		};
	
	@Override
	public Object getObjectInstance(Object obj, Name name,
			Context context, Hashtable environment) throws Exception {
		// A non-Reference argument fails here with a ClassCastException.
		Reference ref = (Reference) obj;
		if (ref.getClassName().equals(propertyKeys[8])) {
			CsvDataSource csvDataSource = new CsvDataSource();
			// Reference.get returns null for a missing key, so every key must be bound or
			// getContent throws a NullPointerException.
			csvDataSource.setPath((String)ref.get(propertyKeys[13]).getContent());
			csvDataSource.setCharset((String)ref.get(propertyKeys[9]).getContent());
			csvDataSource.setCommentLine((String)ref.get(propertyKeys[4]).getContent());
			csvDataSource.setDateFormat((String)ref.get(propertyKeys[6]).getContent());
			csvDataSource.setSeparator((String)ref.get(propertyKeys[20]).getContent());
			csvDataSource.setFileExtension((String)ref.get(propertyKeys[10]).getContent());
			csvDataSource.setRowDelimiter((String)ref.get(propertyKeys[16]).getContent());
			csvDataSource.setSchema((String)ref.get(propertyKeys[18]).getContent());
			// Boolean.valueOf yields true only for "true" in any case; any other text, including
			// null, gives false.
			csvDataSource.setEscapeEOLInQuotes(Boolean.valueOf((String)ref.get(propertyKeys[19]).getContent()));
			csvDataSource.setEmptyStringIsNull(Boolean.valueOf((String)ref.get(propertyKeys[2]).getContent()));
			csvDataSource.setPaddingChar((String)ref.get(propertyKeys[14]).getContent());
			csvDataSource.setLogPath((String)ref.get(propertyKeys[1]).getContent());
			csvDataSource.setNullString((String)ref.get(propertyKeys[5]).getContent());
			csvDataSource.setTrimBlanks(Boolean.valueOf((String)ref.get(propertyKeys[12]).getContent()));
			csvDataSource.setWebParameterName((String)ref.get(propertyKeys[3]).getContent());
			csvDataSource.setCaching(Boolean.valueOf((String)ref.get(propertyKeys[15]).getContent()));
			csvDataSource.setTempPath((String)ref.get(propertyKeys[0]).getContent());
			// Integer.parseInt turns "1000" into 1000 but throws NumberFormatException for empty
			// or non-numeric text.
			csvDataSource.setMaxRecordsInMemoryPerTable(Integer.parseInt((String)ref.get(propertyKeys[7]).getContent()));
			csvDataSource.setMaxSwapStringSize(Integer.parseInt((String)ref.get(propertyKeys[17]).getContent()));
			csvDataSource.setReadOnlySubmode(Boolean.valueOf((String)ref.get(propertyKeys[11]).getContent()));
			return csvDataSource;
		}else{
			// Returning null tells the JNDI naming manager that this factory cannot build the
			// referenced object.
			return null;
		}
	}

}
