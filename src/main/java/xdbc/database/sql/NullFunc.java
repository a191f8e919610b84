/*
 * Function for the SQL NULL literal. exec ignores the table and record and always returns a null
 * value of the OBJECT column type.
 */
package xdbc.database.sql;

import java.util.Vector;

class NullFunc extends Func {
    String name = "NULL";
    String rename = "NULL";

    /**
     * Creates a NULL function
     */
    public NullFunc() {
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

    /**
     * Appends itself for SIMPLE_KIND after any functions found through the outside function.
     */
    Vector scan(int type) {
        Vector allFuncs;

        if (this.outsideFunc != null) {
            allFuncs = this.outsideFunc.scan(type);
        } else {
            allFuncs = new Vector();
        }

        switch (type) {
        case SIMPLE_KIND:
            allFuncs.add(this);
            break;
        }

        return allFuncs;
    }

    public Value exec(SQLTable table, Record record) throws Exception {
        return Value.createNullValue(Column.OBJECT);
    }
}
