package xdbc.jdbc.csv.schema;

import java.util.Hashtable;
import java.util.Vector;

import xdbc.utils.StringUtils;

/****************************************
 * The class for the description
 * of the CSV tables
 */

public class CSVSchemaData 
{
  /**
   * Store (name of table, CSVTableDescr)
   */
  Hashtable tableDescrs = new Hashtable();
  /**
   * store the names of tables in right order in vector
   * the last one is the last described table
   */
  Vector tableNames = new Vector();

  /**
   * The name is appended even if already present, so a re-described table keeps its earlier lookup
   * position.
   */
  void addTableDescr(CSVTableDescr tableDescr)
  { //if the table is already described, 
    // the old description is replaced
    String tableName = tableDescr.getTableName();
    tableDescrs.put(tableName,tableDescr);
    tableNames.add(tableName);
  }
  
  void removeTableDescr(CSVTableDescr tableDescr)
  { 
    String tableName = tableDescr.getTableName();
    tableDescrs.remove(tableName);
    // Removes only the first occurrence of the name.
    tableNames.remove(tableName);
  }
 
  public CSVTableDescr getTableDescription(String table)
  {
    // Only the requested name is lowercased; stored names are compared as given.
    table = table.toLowerCase();
    String describedName = null;
    for(int i=0;i<tableNames.size();i++)
    { String pattern = (String)tableNames.get(i);
      if(StringUtils.isLike(table,pattern,'*','?'))
      { //first matching one selected
        describedName = pattern;
        break;
      }
    }
    if(describedName == null) return null; //not found
    return (CSVTableDescr)tableDescrs.get(describedName);
  }
    
  public Vector getDescribedTables()
  { //returns Vector of strings
    // The internal vector itself, not a copy.
    return tableNames;
  }

}
