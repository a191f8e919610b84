/*
 * Evaluates an IN test against the result of a subquery. The subquery runs once, on the first
 * evaluation after construction or reset, and the first-column value of each result row is stored
 * as a key of a hashtable. Later calls only evaluate the left function and test membership. The
 * result is three-valued: null for a null left value, otherwise TRUE or FALSE.
 */
package xdbc.database.sql;

import java.util.Hashtable;
import java.util.Vector;

import xdbc.utils.OtherUtils;

/*
 IN clause with a subquery
 */
public class InSubqueryCond extends Cond {
    private Func func = null;
    private SubqueryFunc subqueryfunc = null;
    /**
     * Set of first-column values from the subquery; null means it has not been loaded yet.
     */
    private Hashtable keys = null;
    /**
     * Type of the subquery's first column, compared with each left value's type.
     */
    private int kind = 0;
    

    public InSubqueryCond(Func aFunc, SubqueryFunc aSubqueryfunc) {
        func = aFunc;
        subqueryfunc = aSubqueryfunc;
    }

    @Override
    Boolean compareSupportNull(SQLTable sqlt, Record rec) throws Exception {
        if (keys == null) {
            //execute the select statement
            SQLTable result = subqueryfunc.getResult(sqlt);
            kind = result.getColumns().get(0).getKind();
            //take all the values from the subquery and put them to the hashtable keys
            keys = new Hashtable();
            result.beforeFirst();
            while (result.hasNext()) {
                Record right = result.next();
                Value v = right.getValue(0);
                keys.put(v, "");
            }
        }

        Value val = func.exec(sqlt, rec);
        if (val.getType() != kind) {
            throw new Exception("The clause IN must return the values with the same data type which is used in the main query");
        }

        if (val.isNull()) {
            return null;
        }
        if (!keys.containsKey(val)) {
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    @Override
    Vector scan(int kind) {
        Vector res = func.scan(kind);
        OtherUtils.copyList(res, subqueryfunc.scan(kind));
        return res;
    }


    /**
     * Clearing keys forces the subquery to run again on the next evaluation.
     */
    @Override
    void reset() {
        keys = null;
        kind = 0;
        subqueryfunc.reset();
    }

}
