package xdbc.database.sql;

/**
 * Class of operation that save selected set of records to an xml file
 */

public class SaveXMLTableFromQueryDML extends SaveXMLTableDML {
  private SQL sql=null;

  /**
   * Records come from the query, so no primary table name is set.
   */
  SaveXMLTableFromQueryDML(SQL sql,String savePath, String tableSpecName){
   super(savePath, tableSpecName);
   this.sql=sql;
 }

  void execute(Catalog catalog) throws Exception{

 }

  /**
   * sql must be set before this is called.
   */
  public java.util.Set getUsedTableNames(){
   return sql.getUsedTableNames();
 }

 public SQL getSQL(){
   return sql;
 }

 public void setSQL(SQL sql){
   this.sql=sql;
 }
}
