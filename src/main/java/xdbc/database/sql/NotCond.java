/*
 * Negates a wrapped condition while keeping SQL's unknown result. A null from the inner condition
 * stays null, true becomes false, and false becomes true.
 */
package xdbc.database.sql;

import java.util.Vector;

class NotCond extends Cond {
    Cond thisCond;

    NotCond(Cond cond) {
        thisCond = cond;
    }

    void reset() {
        thisCond.reset();
    }

    Vector scan(int type) {
        return thisCond.scan(type);
    }

    Boolean compareSupportNull(SQLTable table, Record record)
                              throws Exception {
        Boolean result = thisCond.compareSupportNull(table, record);

        if (result == null) {
            return null;
        }

        return !result.booleanValue();
    }
}
