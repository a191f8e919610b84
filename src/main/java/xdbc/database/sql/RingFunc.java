/*
 * Wraps a function expression so another expression can be attached through the inherited
 * outsideFunc and combined with it by the inherited instr operation. Name and alias are copied
 * from the wrapped function when the wrapper is constructed.
 */
package xdbc.database.sql;

import java.util.Vector;

class RingFunc extends Func
{
    String name = "RING";
    String rename = "RING";
    Func ringFunc;
    
    public RingFunc(Func f)
    {
        ringFunc = f;
        rename = f.getAlias();
        name = f.getName();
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
        // Changes only this wrapper's alias; the wrapped function keeps its own.
        rename = alias;
    }

    /**
     * Method reset
     *
     *
     */
    public void reset()
    {
        ringFunc.reset();
        if(outsideFunc != null) outsideFunc.reset();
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
        Vector retval = ringFunc.scan(kind);
        if(outsideFunc != null)
        {
            Vector v =  outsideFunc.scan(kind);
            for(int i = 0; i < v.size(); i++)
                retval.add(v.get(i));
            return retval;
        }
        else
            return retval;
    }


    public Value exec(SQLTable tl, Record r) throws Exception
    {
        // The wrapped function is evaluated first and its value is the left operand of execInstr;
        // without an outside function it is returned unchanged.
        Value retfunc = ringFunc.exec(tl, r);
        if(outsideFunc == null)
            return retfunc;
        else
        {
            Value tmpfunc = outsideFunc.exec(tl, r);
            return Value.execInstr(retfunc, tmpfunc, instr);
        }
    }

}
