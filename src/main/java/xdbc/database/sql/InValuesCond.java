/*
 * Evaluates an IN test against an explicit list of expressions. It returns null when the tested
 * value is null, TRUE when any list value compares equal, and FALSE otherwise.
 */
package xdbc.database.sql;

import java.util.Vector;

import xdbc.utils.OtherUtils;

class InValuesCond extends Cond {
    private Func func = null;
    private Vector funcs = null;
    private Vector values = null;
    /**
     * True if any list expression references a column; decided once, in the constructor.
     */
    private boolean namesColumns = false;

    InValuesCond(Func aFunc, Vector aFuncs) {
        func = aFunc;
        funcs = aFuncs;
        for (int i = 0; i < aFuncs.size(); i++)
            namesColumns |= ((Func) aFuncs.get(i)).scan(Func.COLUMN_KIND).size() > 0;
    }

    @Override
    void reset() {
        values = null;
    }

    @Override
    Vector scan(int kind) {

        // Collects the matches of the given kind from the tested function and then from each list
        // function.
        Vector res = func.scan(kind);
        for (int i = 0; i < funcs.size(); i++) {
            Func f = (Func) funcs.get(i);
            OtherUtils.copyList(res, f.scan(kind));
        }
        return res;
    }

    @Override
    Boolean compareSupportNull(SQLTable sqlt, Record rec) throws Exception {
        // A list without columns is computed once, against the first record evaluated, and reused
        // until reset; one that names columns is computed for each record.
        if (values == null || namesColumns) {
            values = new Vector();
            for (int i=0; i<funcs.size(); i++) {
                Func f = (Func) (funcs.get(i));
                values.add(f.exec(sqlt, rec));
            }
        }

        Value val = func.exec(sqlt, rec);
        if (val.isNull()) {
            return null;
        }

        for (int i=0; i<values.size(); i++) {
            Value val2 = (Value) values.get(i);
            // A null or false comparison is not a match and the loop goes on, so when nothing
            // matches the result is FALSE rather than null.
            Boolean res = Value.compareSupportNull(val, val2, EQUAL);
            if (res != null && res.booleanValue()) {
                return Boolean.TRUE;
            }
        }
        return Boolean.FALSE;
    }

}
