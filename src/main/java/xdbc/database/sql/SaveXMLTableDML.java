package xdbc.database.sql;

/**
 * Class of operation that save table as set of records to an xml file
 */

public class SaveXMLTableDML extends DML {
  private String primaryTableName = null;
  private String tableSpecName = null;
  private String savePath=null;

  /**
   * Used when a whole table is saved by name. The save path and spec name stay null until set.
   */
  SaveXMLTableDML(String tableName) {
     primaryTableName = tableName;
  }

  /**
   * Used when the target is given by path and specification file. The table name stays null until
   * set.
   */
  protected SaveXMLTableDML(String savePath, String tableSpecName) {
     this.savePath = savePath;
     this.tableSpecName = tableSpecName;
  }
  /**
   * Gets name of table that will be saved as XML file
   *
   * @return name of table
   */
  public String getPrimaryTableName(){
    return primaryTableName;
  }
/**
 * Gets name of XML specification of table
 *
 * @return name of specification file (manifest)
 */
public String getTableSpecName(){
    return tableSpecName;
  }
/**
 * Gets path to save file
 *
 * @return path to save file as string
 */
public String getSavePath(){
    return savePath;
  }

  void execute(Catalog catalog) throws Exception{
  }

  public void setSavePath(String dir){
    savePath = dir;
  }
  public void setTableName(String tableName){
    primaryTableName = tableName;
  }
  public void setTableSpecName(String specFileName){
    tableSpecName = specFileName;
  }
}
