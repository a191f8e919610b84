package xdbc.jdbc.csv.schema;

import java.util.Hashtable;

/******************************************
 * auxiliary class for storing
 * column types for columns of a table in a bundle:
 * table name, type, names of all columns of this type
 */

class ColumnTypes
{
  String tableName;
  int type;
  String[]  columnNames;

public ColumnTypes(String tableName,int type,String[] columnNames)
{
  this.tableName=tableName;
  this.type = type;
  this.columnNames = columnNames;
}

  /**
   * Maps each column name to the shared type; repeated names collapse into one entry, and an empty
   * array gives an empty table.
   */
  public Hashtable constructSQL2engineHash()
{
  
  Hashtable result = new Hashtable();
  for(int i = 0;i<columnNames.length;i++)
  {
    result.put(columnNames[i],new Integer(type));
    //just the same type for all these columns
  }

  return result;
}
  
  
}
