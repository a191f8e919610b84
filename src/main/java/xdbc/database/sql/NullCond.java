/*
 * Tests for one record whether a function's value is null (isNull true) or not null (isNull
 * false).
 */
package xdbc.database.sql;

import java.util.Vector;

class NullCond extends Cond {
    Func func;
    boolean isNull; //true for == null; false for !=null

    NullCond(Func func, boolean isNull) {
        this.func = func;
        this.isNull = isNull;
    }

    void reset() {
    }

    Vector scan(int type) {
        Vector v = func.scan(type);

        return v;
    }

    Boolean compareSupportNull(SQLTable table, Record record)
                              throws Exception {
        boolean isNullValue = func.exec(table, record).isNull();
        boolean b = false;

        // The result is never null. For example, with isNull false a value of 7 gives true, and
        // with isNull true the same value gives false.
        if (isNull && isNullValue) {
            b = true;
        } else if (!isNull && !isNullValue) {
            b = true;
        }

        return b;
    }
}
