package xdbc.jdbc.xls.store;

import java.util.List;

import jxl.Sheet;

import xdbc.database.StoreException;
import xdbc.database.StoreFieldIF;
import xdbc.database.StoreRecordIF;
import xdbc.database.StoreRecords;
import xdbc.database.StoreTableWriterIF;

/**
 * Implements the StoreTableWriterIF for XLS files. Records are not written.
 *
 */
public class XLSTableWriter implements StoreTableWriterIF{    
    /** The table which is used. */
    private XLSTable xlsTable = null;
    
    /** Column definitions of this table. */
    private StoreFieldIF[] fields = null;
    
    /** List of all columns. */
    List columns = null;
    
    /** The table to write data to. */
    private Sheet table = null;
    
    
    /** Column count. */
    private int fieldsCount = -1;
    
    /**
     * Creates a XLSTableWriter instance.
     *
     * @param xlsTable The table which is used to write the information to.
     * @param fields Column definition of the given table.
     * @exception StoreException If an error occurs.
     */
    public XLSTableWriter(XLSTable xlsTable, StoreFieldIF[] fields) throws StoreException{
        
        this.xlsTable = xlsTable;   
        this.fields = fields;           
        
        try{
            // The sheet is only looked up here. Insert and delete calls return without touching
            // it, in both the array and StoreRecords forms.
            this.table = xlsTable.workbook.getSheet(xlsTable.getName());
        }catch (Exception e){
            throw new StoreException("Can't read the XLS file. [Jackcess] "+e.getMessage());
        }       
    }
    
    private void checkFields() throws Exception	{
    }
    
    
    public void close() throws StoreException{
    }
    
    public void deleteRecords(StoreRecordIF[] records) throws StoreException{
    }
    
    public void insertRecords(StoreRecordIF[] records) throws StoreException{
    	
    }
    
    /**
     * Updates are rejected with an error in both overloads, matching
     * XLSStoreData.supportsUpdates() returning false.
     */
    public void updateRecords(StoreRecordIF[] records) throws StoreException{
        throw new StoreException("updateRecords() not supported!");
    }
    
    public void deleteRecords(StoreRecords records) throws StoreException{
    }

    public void insertRecords(StoreRecords records) throws StoreException{                   
    }    

    public void updateRecords(StoreRecords records) throws StoreException{
        throw new StoreException("updateRecords() not supported!");
    }   
}
