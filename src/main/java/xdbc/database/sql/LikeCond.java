/*
 * Evaluates LIKE or NOT LIKE on a string expression, ignoring case by upper-casing both the value
 * and the pattern. A null value yields null for both forms, and a non-string value raises an
 * error.
 */
package xdbc.database.sql;

import java.util.Vector;

import xdbc.utils.StringUtils;

class LikeCond extends Cond {
    private Func func = null;
    private String upperPattern = null;
    private boolean positive = false;

    LikeCond(Func aFunc, String aPattern, boolean aPositive) {
        func = aFunc;
        // The pattern is upper-cased once here, so each row only needs its value upper-cased.
        upperPattern = aPattern.toUpperCase();
        positive = aPositive;
    }

    @Override
    void reset() {
    }

    @Override
    Vector scan(int kind) {
        return func.scan(kind);
    }

    @Override
    Boolean compareSupportNull(SQLTable sqlt, Record rec) throws Exception {
        Value val2 = func.exec(sqlt, rec);

        // The null check comes before the type check, so a null value of any type returns null.
        if (val2.isNull()) {
            return null;
        }

        if (val2.getType() != Column.STRING) {
            throw new SQLEngineException("The Like clause can be applied only for the string values");
        }

        // The wildcard characters passed to isLike are '%' and '_'.
        boolean flag = StringUtils.isLike(val2.getString().toUpperCase(), upperPattern, '%', '_');
        if (positive) {
            return flag;
        } else {
            return !flag;
        }
    }
}
