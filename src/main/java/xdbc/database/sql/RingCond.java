/*
 * Chains a condition with an optional second one joined by a boolean operator code. reset and scan
 * forward to both conditions, and compareSupportNull combines their three-valued results: true,
 * false, or null for unknown.
 */
package xdbc.database.sql;

import java.util.Vector;

class RingCond extends Cond
{
    Cond thisCond;
    Cond insCond = null; 
    int insBoolCond;


    RingCond(Cond cond)
    {
        thisCond = cond;
    }
    
    /**
     * Replaces any earlier second condition, so only one is held here, though that condition may
     * itself be another RingCond.
     */
    void addBoolCondition( Cond nextcond, int bool )
    {
        insCond = nextcond;
        insBoolCond = bool;
    }

    void reset()
    {
        thisCond.reset();
        if(insCond !=  null) insCond.reset();
    }   


    Vector scan(int kind)
    {
        // Results of the second condition are appended onto the vector the first condition
        // returned.
        Vector retval = thisCond.scan(kind);
        if(insCond != null)
        {
            Vector v =  insCond.scan(kind);
            for (int i = 0; i < v.size(); i++)
            {
                retval.add(v.get(i));
            }
            return retval;
        }
        else
        {
            return retval;
        }
    }

    /**
     * Method compareSupportNull
     *
     *
     * @param tl SQLTable
     * @param r Record
     *
     * @return Boolean
     *
     * @throws Exception
     *
     */
    Boolean compareSupportNull(SQLTable tl, Record r) throws Exception
    {
        Boolean retval = thisCond.compareSupportNull(tl, r);
        if (insCond != null)
        {
            Boolean tmpcomparision = insCond.compareSupportNull(tl, r);
            switch (insBoolCond)
            {
            // three-valued AND
            case BOOL_AND:
                // AND: true with false or unknown takes the right result, and unknown with false
                // becomes false; every other pair keeps the left value, e.g. false AND null stays
                // false and null AND true stays null.
                if ((retval != null) && retval.booleanValue() && (
                        (tmpcomparision == null) || !tmpcomparision.booleanValue())
                        ||
                      ((retval == null) && (tmpcomparision != null) && !tmpcomparision.booleanValue())
                        )
                    retval = tmpcomparision;
                break;
            // three-valued OR
            case BOOL_OR:
                // OR mirrors AND: false with true or unknown takes the right result, and unknown
                // with true becomes true, so true OR null stays true.
                if ((retval != null) && !retval.booleanValue() && (
                        (tmpcomparision == null) || tmpcomparision.booleanValue())
                        ||
                      ((retval == null) && (tmpcomparision != null) && tmpcomparision.booleanValue())
                        )
                    retval = tmpcomparision;
                break;
            default:
                break;
            }
        }
        return retval;
    }
}
