package xdbc.jdbc.csv.schema;

import java.io.InputStream;
import java.sql.Types;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/****************************************
 * Reads the schema file of a CSV directory:
 * <pre>
 * &lt;schema&gt;
 *   &lt;table name="people*"&gt;
 *     &lt;column name="ID" type="INTEGER"/&gt;
 *     &lt;column name="BORN" type="DATE"/&gt;
 *   &lt;/table&gt;
 * &lt;/schema&gt;
 * </pre>
 * A table name is a pattern (* and ?) matched against the table name
 * without regard to case; a type is the name of a java.sql.Types constant.
 */

public class CSVSchemaLoader
{
  private static String[] messages = {
    "table", //0
    "column", //1
    "name", //2
    "type", //3
    "Unknown column type '", //4
    "' in the schema, table '", //5
    "'"
  };

  public static CSVSchemaData load(InputStream in) throws Exception
  {
    Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
    CSVSchemaData schemaData = new CSVSchemaData();
    NodeList tables = document.getElementsByTagName(messages[0]);
    for(int i = 0;i<tables.getLength();i++)
    {
      Element table = (Element)tables.item(i);
      String tableName = table.getAttribute(messages[2]).trim().toLowerCase();
      // columns grouped by type, the types in the order they first appear
      Map byType = new LinkedHashMap();
      NodeList columns = table.getElementsByTagName(messages[1]);
      for(int j = 0;j<columns.getLength();j++)
      {
        Element column = (Element)columns.item(j);
        String typeName = column.getAttribute(messages[3]);
        Integer type;
        try
        {
          type = new Integer(getSQLType(typeName));
        }
        catch(Exception e)
        {
          throw new Exception(messages[4]+typeName+messages[5]+tableName+messages[6]);
        }
        Vector names = (Vector)byType.get(type);
        if(names == null) byType.put(type, names = new Vector());
        names.add(column.getAttribute(messages[2]).trim());
      }
      CSVTableDescr tableDescr = new CSVTableDescr(tableName);
      for(Object entry : byType.entrySet())
      {
        Map.Entry e = (Map.Entry)entry;
        Vector names = (Vector)e.getValue();
        tableDescr.addColumnTypes(new ColumnTypes(tableName,((Integer)e.getKey()).intValue(),
            (String[])names.toArray(new String[names.size()])));
      }
      schemaData.addTableDescr(tableDescr);
    }
    return schemaData;
  }

  /**
   * The java.sql.Types code named, e.g. INTEGER or varchar; an unknown name throws.
   */
  public static int getSQLType(String typeName) throws Exception
  {
    return Types.class.getField(typeName.trim().toUpperCase()).getInt(null);
  }
}
