/*
 * Aggregate that tracks the smallest value of its inside function over the records passed to exec.
 * It keeps the running minimum between calls until reset clears it. Nulls are skipped once a value
 * exists, and a null held as the current minimum is replaced by the next non-null value.
 */
package xdbc.database.sql;

import java.util.Vector;

class MinFunc extends Func {
    String name = "MIN";
    String rename = "MIN";
    Value value = null;

    /**
     * Creates a MIN function
     *
     * @param func the function whose minimum is computed
     */
    public MinFunc(Func func) throws Exception {
        this.addInsideFunc(func);
    }

    public String getName() {
        return name;
    }

    public String getAlias() {
        return rename;
    }

    public void setAlias(String aliasName) {
        rename = aliasName;
    }

    public void reset() {
        value = null;
        super.reset();
    }

    /**
     * Reports itself only for AGREGATE_KIND, after whatever the outside function yields.
     */
    Vector scan(int type) {
        Vector allFuncs = null;

        if (this.outsideFunc != null) {
            allFuncs = this.outsideFunc.scan(type);
        } else {
            allFuncs = new Vector();
        }

        switch (type) {
        case AGREGATE_KIND:
            allFuncs.add(this);
            break;
        }

        return allFuncs;
    }

    public Value exec(SQLTable table, Record record) throws Exception {
        Value insideValue = insideFunc.exec(table, record);

        // Example: inputs 5, null, 3 give a running minimum of 5, then 5, then 3. The first record
        // is taken as is, even when it is null.
        if (value == null) {
            value = insideValue;
        } else {
            if (!insideValue.isNull()) {
                if (value.isNull()) {
                    value = insideValue;
                } else {
                    // Only a strictly smaller value replaces the current one, so ties keep the
                    // earlier value.
                    int result = insideValue.compare(value);

                    if (result < 0) {
                        value = insideValue;
                    }
                }
            }
        }

        if (outsideFunc != null) {
            Value outsideValue = outsideFunc.exec(table, record);
            // The outside function is applied to the running minimum, not to this record's input
            // alone.
            return Value.execInstr(value, outsideValue, instr);
        } else {
            return value;
        }
    }
}
