package xdbc.database.sql;

import java.util.ArrayList;
import java.util.Date;

import xdbc.utils.DateFormatter;

/**
 * One row of values, matched by position to recordColumns. A SQL NULL is held as a NullValue
 * placeholder, and getObject turns it back into null.
 */
public class Record {
    private Columns recordColumns = null;
    ArrayList al_values = new ArrayList(); 

    Record()
    {
    }

    /**
     * Returns the backing list itself, so changes made through it change this record.
     */
    public ArrayList getArrayListRow()
    {
        return al_values;
    }

    /**
     * @param columns Columns
     */
    public Record(Columns columns) {
        // Starts with one NullValue per column, because every slot of the new array is null.
        this(columns, new Object[columns.size()]);
    }

    /**
     * @param columns Columns
     * @param arraylist ArrayList
     */
    public Record(Columns columns, ArrayList arraylist)
    {
        recordColumns = columns;
        // Keeps the given list as it is, with no copy and no NullValue substitution, so a null
        // element stays null.
        al_values = arraylist;
    }

    /**
     * @param columns Columns
     * @param vals Object[]
     */
    public Record(Columns columns, Object[] vals)
    {
        recordColumns = columns;
        for(int i = 0; i < vals.length; i++)
            al_values.add((vals[i] != null)?vals[i]:NullValue.getNullValue());
    }

    /**
     * The value list is a shallow ArrayList copy, so the value objects are shared. Only the
     * Columns are cloned here, while cloneByValues shares them with the original.
     */
    public Object clone() 
    {
        ArrayList al_list = (ArrayList)al_values.clone();
        return new Record((Columns)recordColumns.clone(), al_list);
    }

    public Record cloneByValues() 
    {
        ArrayList al_list = (ArrayList)al_values.clone();
        return new Record(recordColumns, al_list);
    }

    /**                    
     *
     * @param index int
     * @return Column
     * @throws SQLEngineException
     */
    public Column getColumn(int index)
        throws SQLEngineException
    {
        // The index is checked against the number of values, not the number of columns.
        if((index >= 0) && (index < al_values.size()))
            return recordColumns.get(index);
        else
            throw new SQLEngineException("Invalid column index value "+index);
    }

    /**
     * Method getRecordColumns
     *
     *
     * @return Columns
     *
     */
    public Columns getRecordColumns() {
        return recordColumns;
    }

    /**
     * Method getRecordObjects
     *
     *
     * @return Object[]
     *
     */
    public Object[] getRecordObjects() {
        Object[] result = new Object[al_values.size()];
        for(int i = 0; i < result.length; i++)
            result[i] = al_values.get(i);
        return result;
    }
    public Value[] getRecordValues() throws SQLEngineException
    {
        Value[] result = new Value[al_values.size()];
        for(int i = 0; i < result.length; i++)
            result[i] = getValue(i);
        return result;
    }

    /**
     * Compares the two value lists element by element with equals.
     */
    boolean equalsByObjects(Record rec) throws Exception
    {
        return al_values.equals(rec.al_values);
    }

    /**
     * An invalid index throws from getObject before the column is read. The Value carries the
     * column's kind and class.
     */
    Value getValue(int index) throws SQLEngineException
    {
        Object val = getObject(index);
        Column col = recordColumns.get(index);
        return new Value(val, col.getKind(), col.getColumnClass());
    }


    /**
     * Method getObject
     *
     *
     * @param index int
     *
     * @return Object
     *
     * @throws SQLEngineException
     *
     */
    public Object getObject(int index) throws SQLEngineException 
    {
        if((index >= 0) && (index < al_values.size()))
            return (al_values.get(index) instanceof NullValue)?null:al_values.get(index);
        else 
            throw new SQLEngineException("Invalid column index value "+index);
    }

    /**
     * Method getObject
     *
     *
     * @param index String
     *
     * @return Object
     *
     * @throws SQLEngineException
     *
     */
    public Object getObject(String index) throws SQLEngineException
    {
        // getColumnPos returns -1 for an unknown name. Every by-name accessor below turns that
        // into SQLEngineException.
        int i = this.getRecordColumns().getColumnPos(index);
        if(i == -1)
            throw new SQLEngineException("Invalid column name "+index);
        return getObject(i);
    }

     /**
     * Method getInt
     *
     *
     * @param index int
     *
     * @return int
     *
     * @throws SQLEngineException
     *
     */
    public int getInt(int index) throws SQLEngineException {
        Value val = getValue(index);
        val.convertToIntValue();
        // A NULL column yields 0, so a stored 0 and NULL look the same here; use isNull to tell
        // them apart. getLong, getFloat and getDouble follow the same rule.
        return val.isNull() ? 0 : ((Integer) val.getObject()).intValue();
    }

    /**
     * Method getInt
     *
     *
     * @param index String
     *
     * @return int
     *
     * @throws SQLEngineException
     *
     */
    public int getInt(String index) throws SQLEngineException {

        int i = this.getRecordColumns().getColumnPos(index);
        if(i == -1)
            throw new SQLEngineException("Invalid column name "+index);
        return getInt(i);
    }

    /**
     * Method getLong
     *
     *
     * @param index int
     *
     * @return long
     *
     * @throws SQLEngineException
     *
     */
    public long getLong(int index) throws SQLEngineException {
        Value val = getValue(index);
        val.convertToLongValue();
        return val.isNull() ? 0 : ((Long) val.getObject()).longValue();
    }

    /**
     * Method getLong
     *
     *
     * @param index String
     *
     * @return long
     *
     * @throws SQLEngineException
     *
     */
    public long getLong(String index) throws SQLEngineException {
        int i = this.getRecordColumns().getColumnPos(index);
        if(i == -1)
            throw new SQLEngineException("Invalid column name "+index);
        return getLong(i);
    }

    /**
     * Method getFloat
     *
     *
     * @param index int
     *
     * @return float
     *
     * @throws SQLEngineException
     *
     */
    public float getFloat(int index) throws SQLEngineException {
        Value val = getValue(index);
        val.convertToFloatValue();
        return val.isNull() ? (float) 0.0 : ((Float) val.getObject()).floatValue();
    }

    /**
     * Method getFloat
     *
     *
     * @param index String
     *
     * @return float
     *
     * @throws SQLEngineException
     *
     */
    public float getFloat(String index) throws SQLEngineException {
        int i = this.getRecordColumns().getColumnPos(index);
        if(i == -1)
            throw new SQLEngineException("Invalid column name "+index);
        return getFloat(i);
    }

    /**
     * Method getDouble
     *
     *
     * @param index int
     *
     * @return double
     *
     * @throws SQLEngineException
     *
     */
    public double getDouble(int index) throws SQLEngineException 
    {
        Value val = getValue(index);
        val.convertToDoubleValue();
        return val.isNull() ? 0.0 : ((Double) val.getObject()).doubleValue();
    }

    /**
     * Method getDouble
     *
     *
     * @param index String
     *
     * @return double
     *
     * @throws SQLEngineException
     *
     */
    public double getDouble(String index) throws SQLEngineException
    {
        int i = this.getRecordColumns().getColumnPos(index);
        if(i == -1)
            throw new SQLEngineException("Invalid column name "+index);
        return getDouble(i);
    }

    /**
     * Method getString
     *
     *
     * @param index int
     *
     * @return String
     *
     * @throws SQLEngineException
     *
     */
    public String getString(int index) throws SQLEngineException {
        // Uses the stored object's toString with no conversion by column kind. NULL gives null.
        return getObject(index) != null ? getObject(index).toString() : null;
    }

    /**
     * Method getString
     *
     *
     * @param index String
     *
     * @return String
     *
     * @throws SQLEngineException
     *
     */
    public String getString(String index) throws SQLEngineException {
        int i = this.getRecordColumns().getColumnPos(index);
        if(i == -1)
            throw new SQLEngineException("Invalid column name "+index);
        return getString(i);
    }

    /**
     * Method getDate
     *
     *
     * @param index int
     *
     * @return Date
     *
     * @throws SQLEngineException
     *
     */
    public Date getDate(int index) throws SQLEngineException {
        Value val = getValue(index);
        val.convertToDateValue();
        return val.isNull() ? null : (Date) val.getObject();
    }

    /**
     * Method getDate
     *
     *
     * @param index String
     *
     * @return Date
     *
     * @throws SQLEngineException
     *
     */
    public Date getDate(String index) throws SQLEngineException {
        int i = this.getRecordColumns().getColumnPos(index);
        if(i == -1)
            throw new SQLEngineException("Invalid column name "+index);
        return getDate(i);
    }
    
    /**
     * Method getDate
     *
     *
     * @param index int
     *
     * @return Date
     *
     * @throws SQLEngineException
     *
     */
    public Date getDate(int index, String format) throws SQLEngineException {
        Value val = getValue(index);
        // Same as getDate(int), but conversion uses the given format.
        val.convertToDateValue(format);
        return val.isNull() ? null : (Date) val.getObject();
    }
    
    /**
     * Method getDate
     *
     *
     * @param index String
     *
     * @return Date
     *
     * @throws SQLEngineException
     *
     */
    public Date getDate(String index, String format) throws SQLEngineException{
        int i = this.getRecordColumns().getColumnPos(index);
        if(i == -1)
            throw new SQLEngineException("Invalid column name "+index);
        return getDate(i, format);
    }
    
    /**
     * Method getDate
     *
     *
     * @param index int
     *
     * @return Date
     *
     * @throws SQLEngineException
     *
     */
    public Date getDate(int index, DateFormatter df) throws SQLEngineException {
        
        Value val = getValue(index);
        val.convertToDateValue(df);
        return val.isNull() ? null : (Date) val.getObject();    
    }
    
    /**
     * Method getDate
     *
     *
     * @param index String
     *
     * @return Date
     *
     * @throws SQLEngineException
     *
     */
    public Date getDate(String index, DateFormatter df) throws SQLEngineException{
      
        int i = this.getRecordColumns().getColumnPos(index);
        if(i == -1)
            throw new SQLEngineException("Invalid column name "+index);
        return getDate(i, df);
    }
  
    
    /**
     * Method isNull
     *
     *
     * @param index int
     *
     * @return boolean
     *
     * @throws SQLEngineException
     *
     */
    public boolean isNull(int index) throws SQLEngineException {
        if(getObject(index) == null)
            return true;
        else
            return false;
    }
    /**
     * Method isNull
     *
     *
     * @param index String
     *
     * @return boolean
     *
     * @throws SQLEngineException
     *
     */
    public boolean isNull(String index)
        throws SQLEngineException
    {
        int i = this.getRecordColumns().getColumnPos(index);
        if(i == -1)
            throw new SQLEngineException("Invalid column name "+index);
        return isNull(i);
    }
    /**
     * Method getValue
     *
     *
     * @param col Column
     *
     * @return Value
     *
     * @throws SQLEngineException
     *
     */
    Value getValue(Column col)
        throws SQLEngineException
    {
        // Unlike getValue(int), this returns null for a column that is not in the record. It also
        // passes the raw entry, so a NullValue placeholder is not mapped to null.
        Value retval = null;
        Object obval;  
        Column clcol; 
        int i = recordColumns.getColumnPos(col);
        if(i != -1) {
            clcol = recordColumns.get(i);
            int lkind = clcol.getKind();
            obval = al_values.get(i);
            retval = new Value(obval, lkind, clcol.getColumnClass());
        }  
        return retval;    
    }

    public int getValueCount()
    {
        return al_values.size();
    }

    /**
     * Method getValue
     *
     *
     * @param colname  String
     *
     * @return Value
     *
     * @throws SQLEngineException
     *
     */
    Value getValue(String colname)
        throws SQLEngineException { 
        // The temporary Column serves only as a lookup key by name.
        return getValue(new Column(colname)); 
    }
    /**
     * Method getObject
     *
     *
     * @param col Column
     *
     * @return Object
     *
     * @throws SQLEngineException
     *
     */
    public Object getObject(Column col)
        throws SQLEngineException
    {
        Value val = getValue(col);
        if (val == null)
            throw new SQLEngineException("Column "+col.getName()+" is invalid");
        return val.getObject();
    }

    public void setObject(Column col, Object obj)
        throws Exception
    {
        setValue(col, new Value(obj));
    }
    /**
     * Method setValue
     *
     *
     * @param col Column
     * @param val Value
     *
     * @throws SQLEngineException
     *
     */
    void setValue(Column col, Value val)
        throws Exception
    {
        int i = recordColumns.getColumnPos(col);
        if(i == -1) 
            throw new SQLEngineException("Column "+col.getName()+" is invalid");
	
        Column rcol = recordColumns.get(i);
        // The Value is cloned so that convertType does not change the caller's Value. The stored
        // object is converted to the column's kind.
        Value rval = (Value) val.clone();
        rval.convertType(rcol.getKind());
        al_values.set(i, rval.getObject());
    }

    public String toString()
    {
        String retval = "Record columns:" + getRecordColumns() + "\nRecord values:\n";
        for(int i = 0; i < getValueCount(); i++)
        {
            try 
            {
                // A value that fails to build is left out of the text, not reported.
                retval += getValue(i).toString() + "\t";
            }
            catch(SQLEngineException e)
            {
            }
        }
        return retval;    
    }
    
}
