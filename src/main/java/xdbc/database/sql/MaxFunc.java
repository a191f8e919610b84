/*
 * Computes MAX over the rows fed to it by keeping the largest non-null inner value seen since the
 * last reset; each exec returns that running maximum. scan reports the node as an aggregate. If an
 * outer function is chained, the running maximum is combined with it using the stored instruction.
 */
package xdbc.database.sql;

import java.util.Vector;

class MaxFunc extends Func {
    String name = "MAX";
    String rename = "MAX";
    Value value = null;

    public MaxFunc(Func insideFun) throws Exception {
        addInsideFunc(insideFun);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getAlias() {
        return rename;
    }

    @Override
    public void setAlias(String aAlias) {
        rename = aAlias;
    }

    @Override
    public void reset() {
        value = null;
        super.reset();
    }

    @Override
    Vector scan(int kind) {
        // Only the outer chain is scanned; the inner function is not.
        Vector result = null;
        if (outsideFunc != null) {
            result = outsideFunc.scan(kind);
        } else {
            result = new Vector();
        }

        switch (kind) {
            case AGREGATE_KIND:
                result.add(this);
                break;
            default:
                break;
        }
        return result;
    }


    @Override
    public Value exec(SQLTable sqlt, Record rec) throws Exception {
        Value val2 = insideFunc.exec(sqlt, rec);
        // The first value is taken as it is, even when null, and a later non-null value replaces a
        // null one; for example, inputs null, 3, 7, 5 return null, 3, 7, 7.
        if (value == null) {
            value = val2;
        } else {
            if (!val2.isNull()) {
                if (value.isNull()) {
                    value = val2;
                } else {
                    int res = val2.compare(value);
                    if (res > 0) {
                        value = val2;
                    }
                }
            }
        }

        if (outsideFunc != null) {
            return Value.execInstr(value, outsideFunc.exec(sqlt, rec), instr);
        } else {
            return value;
        }

    }
}
