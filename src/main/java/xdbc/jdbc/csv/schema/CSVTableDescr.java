package xdbc.jdbc.csv.schema;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/****************************************
 * The description of the CSV tables whose names
 * match a pattern: the types of their columns
 */

public class CSVTableDescr
{
  /**
   * Name pattern of the described tables, with * and ? as wildcards
   */
  String tableName;
  /**
   * Store (name of column, Integer java.sql.Types)
   */
  Hashtable columnTypes = new Hashtable();
  /**
   * names of the described columns in the order of the schema file
   */
  Vector columnNames = new Vector();

  public CSVTableDescr(String tableName)
  {
    this.tableName = tableName;
  }

  public String getTableName()
  {
    return tableName;
  }

  /**
   * Adds the columns of one type; a column described again keeps its first position and takes the
   * new type.
   */
  void addColumnTypes(ColumnTypes types)
  {
    Hashtable hash = types.constructSQL2engineHash();
    for(int i = 0;i<types.columnNames.length;i++)
    {
      if(!columnTypes.containsKey(types.columnNames[i])) columnNames.add(types.columnNames[i]);
    }
    columnTypes.putAll(hash);
  }

  /**
   * The java.sql.Types code of the column, its name compared without regard to case; null if the
   * column is not described.
   */
  public Integer getColumnType(String columnName)
  {
    Integer type = (Integer)columnTypes.get(columnName);
    if(type != null) return type;
    Enumeration names = columnTypes.keys();
    while(names.hasMoreElements())
    {
      String name = (String)names.nextElement();
      if(name.equalsIgnoreCase(columnName)) return (Integer)columnTypes.get(name);
    }
    return null;
  }

  /**
   * The described columns in the order of the schema file
   */
  public String[] getColumnNames()
  {
    return (String[])columnNames.toArray(new String[columnNames.size()]);
  }
}
