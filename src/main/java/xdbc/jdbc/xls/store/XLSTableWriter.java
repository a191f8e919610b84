package xdbc.jdbc.xls.store;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jxl.Sheet;
import jxl.write.WritableCell;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import xdbc.database.StoreException;
import xdbc.database.StoreFieldIF;
import xdbc.database.StoreRecordIF;
import xdbc.database.StoreRecords;
import xdbc.database.StoreTableWriterIF;

/**
 * Implements the StoreTableWriterIF for XLS files. Records are added and removed; updates are
 * refused.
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
            // The sheet is only looked up here. Insert and delete calls change a writable copy
            // of the workbook, in both the array and StoreRecords forms.
            this.table = xlsTable.workbook.getSheet(xlsTable.getName());
        }catch (Exception e){
            throw new StoreException("Can't read the XLS file. [Jackcess] "+e.getMessage());
        }       
    }
    
    private void checkFields() throws Exception	{
    }
    
    
    public void close() throws StoreException{
    }
    
    /**
     * A record's ID is the place its data row had when it was deleted, 0 being the row under the
     * header. The rows are removed from the last one, so each removal leaves the places of those
     * still to remove as they were.
     */
    public void deleteRecords(StoreRecordIF[] records) throws StoreException{
        int [] ids = new int [records.length];
        for(int i = 0 ; i < records.length ; i ++)
            ids[i] = records[i].getID();
        Arrays.sort(ids);
        WritableWorkbook copy = xlsTable.openCopy();
        WritableSheet sheet = copy.getSheet(xlsTable.getName());
        for(int i = ids.length - 1 ; i >= 0 ; i --)
            sheet.removeRow(ids[i] + 1);
        xlsTable.save(copy);
    }
    
    /**
     * The records are added after the last row of the sheet, their values in the order of its
     * columns.
     */
    public void insertRecords(StoreRecordIF[] records) throws StoreException{
        WritableWorkbook copy = xlsTable.openCopy();
        try{
            WritableSheet sheet = copy.getSheet(xlsTable.getName());
            int row = sheet.getRows();
            for(int i = 0 ; i < records.length ; i ++, row ++){
                Object [] values = records[i].getObjects();
                for(int j = 0 ; j < values.length ; j ++){
                    WritableCell cell = XLSTable.createCell(j, row, values[j]);
                    if(cell != null)
                        sheet.addCell(cell);
                }
            }
        }catch (Exception e){
            throw new StoreException("Can't write the XLS file. [Jxl] "+e.getMessage());
        }
        xlsTable.save(copy);
    }
    
    /**
     * Updates are rejected with an error in both overloads, matching
     * XLSStoreData.supportsUpdates() returning false.
     */
    public void updateRecords(StoreRecordIF[] records) throws StoreException{
        throw new StoreException("updateRecords() not supported!");
    }
    
    public void deleteRecords(StoreRecords records) throws StoreException{
        deleteRecords(toArray(records));
    }

    public void insertRecords(StoreRecords records) throws StoreException{                   
        insertRecords(toArray(records));
    }    

    /**
     * Reads the records of the buffer from its first one.
     */
    private static StoreRecordIF[] toArray(StoreRecords records){
        ArrayList list = new ArrayList();
        records.beforeFirst();
        while(records.hasNext())
            list.add(records.nextRecord());
        return (StoreRecordIF[])list.toArray(new StoreRecordIF[list.size()]);
    }

    public void updateRecords(StoreRecords records) throws StoreException{
        throw new StoreException("updateRecords() not supported!");
    }   
}
