/*
 * Evaluates BETWEEN and NOT BETWEEN over an inclusive range. compareSupportNull returns null when
 * SQL nulls leave the answer unknown. scan merges the scans of the tested expression and both
 * bounds into one vector.
 */
package xdbc.database.sql;

import java.util.Vector;

class BetweenCond
extends Cond {
    Func func;
    Func fval1;
    Func fval2;
    boolean isBetween;

    BetweenCond(Func func, Func fval1, Func fval2, boolean isBetween) {
        this.func = func;
        this.fval1 = fval1;
        this.fval2 = fval2;
        this.isBetween = isBetween;
    }

    void reset() {
    }

    Vector scan(int type) {
        Vector vect = this.func.scan(type);
        Vector vect1 = this.fval1.scan(type);
        Vector vect2 = this.fval2.scan(type);
        for (int j = 0; j < vect1.size(); ++j) {
            vect.add(vect1.get(j));
        }
        for (int z = 0; z < vect2.size(); ++z) {
            vect.add(vect2.get(z));
        }
        return vect;
    }

    Boolean compareSupportNull(SQLTable table, Record r) throws Exception {
        Boolean flag = null;
        Value funcVal = this.func.exec(table, r);
        Value fval1Val = this.fval1.exec(table, r);
        Value fval2Val = this.fval2.exec(table, r);
        if (fval1Val.isNull() || fval2Val.isNull() || funcVal.isNull()) {
	        // with one bound null the result is known only when the value lies outside the other bound
	        if (!funcVal.isNull()) { 
	        	// For example, value 5 with a null lower bound and an upper bound of 3 lies above
	        	// the upper bound, so BETWEEN yields false and NOT BETWEEN yields true. Value 2
	        	// under the same bounds, or a null tested value, leaves flag null.
	        	if (fval1Val.isNull() && funcVal.compare(fval2Val) > 0
	        			|| fval2Val.isNull() && funcVal.compare(fval1Val) < 0) {
	                if (this.isBetween) {
	                    flag = false;
	                } else {
	                    flag = true;
	                }
	            }
	        }
        }
        else {
            // Both bounds are inclusive: 3 BETWEEN 3 AND 7 is true, and 3 NOT BETWEEN 3 AND 7 is
            // false.
            if (this.isBetween && funcVal.compare(fval1Val) >= 0 && funcVal.compare(fval2Val) <= 0) {
                flag = true;
            } else if (!this.isBetween && (funcVal.compare(fval1Val) < 0 || funcVal.compare(fval2Val) > 0)) {
                flag = true;
            } else
                flag = false;
        }
        return flag;
    }
}
