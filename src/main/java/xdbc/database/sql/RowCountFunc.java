package xdbc.database.sql;

import java.util.Vector;

/**
 * Holds no per-row state, so reset has nothing to clear. The default alias is "COUNT(*)".
 */
class RowCountFunc extends Func
{
    String name = "ROWNUM";
    String rename = "COUNT(*)";
    
    public RowCountFunc()
    {
    }
    

    /**
     * Method getName
     *
     *
     * @return String
     *
     */
    public String getName()
    {
        return name;
    }   

    /**
     * Method getAlias
     *
     *
     * @return String
     *
     */
    public String getAlias()
    {
        return rename;
    }

    /**
     * Method setAlias
     *
     *
     * @param alias String
     *
     */
    public void setAlias(String alias)
    {
        rename = alias;
    }

    /**
     * Method reset
     *
     *
     */
    public void reset()
    {
    }


    /**
     * Method scan
     *
     *
     * @param kind int
     *
     * @return Vector
     *
     */
    Vector scan(int kind)
    {
        Vector retval;
        
        if(outsideFunc != null)
            retval = outsideFunc.scan(kind);
        else
            retval = new Vector();
            
        // Only kind 10 reports this function. Results from outsideFunc come before it.
        switch(kind)
        {
            case AGREGATE_KIND:
                retval.add(this);
                break;
            default:
                break;
        }
        return retval;
    }


    /**
     * Method exec
     *
     *
     * @param tl SQLTable
     * @param r Record
     *
     * @return Value
     *
     * @throws Exception
     *
     */
     public Value exec(SQLTable tl, Record r) throws Exception
    {
        // The value is the row count of the whole table, so it is the same for every record r.
        Value retfunc = new Value(tl.getRowCount());
        if(outsideFunc != null)
            retfunc = Value.execInstr(retfunc, outsideFunc.exec(tl, r), instr);
        return retfunc;
    }

}
