/*
 * Reads a public field from the object produced by another function, with an alias like
 * parent->field. The Field is resolved from the class of the first value seen and then cached. A
 * null parent gives a Value built from the field's declared type instead of a read. An outside
 * function may then be combined with the result.
 */
package xdbc.database.sql;

import java.lang.reflect.Field;
import java.util.Vector;

class ObjectFieldFunc extends Func {
    String name = "OBJECTFIELD";
    String rename = "OBJECTFIELD";
    Func func;
    String fieldName;

    Field field = null;

    ObjectFieldFunc(Func func, String fieldName)
     {
        this.func = func;
        this.fieldName = fieldName;
        this.setAlias(func.getAlias() + "->" + fieldName);
    }

    public String getName() {
        return name;
    }

    public String getAlias() {
        return rename;
    }

    public void reset() {
        super.reset();
        func.reset();
    }

    public void setAlias(String aliasName) {
        rename = aliasName;
    }

    Vector scan(int type) {
        Vector allFuncs;
        // Returns only the parent function's matches; this function never adds itself.
        allFuncs = func.scan(type);

        return allFuncs;
    }

    public Value exec(SQLTable table, Record record) throws Exception {
        Value resultValue = null;
        Value value = func.exec(table, record);

        if (field == null) {
            Class cls = value.getValueClass();

            try {
                // getField finds public fields only, including inherited ones. A failure becomes
                // an SQLEngineException that names the class.
                field = cls.getField(fieldName);
            } catch (Exception r) {
                throw new SQLEngineException("Field '" + fieldName +
                          "' not found in the " + cls + ". Error was: " +
                          r.getMessage());
            }
        }

        if (!value.isNull()) {
            Object obj = value.getObject();
            Object result = null;
            result = field.get(obj);
            resultValue = new Value(result);
        } else {
            resultValue = new Value(field.getType());
        }

        //process outside function
        if (outsideFunc != null) {
            Value outsideValue = outsideFunc.exec(table, record);
            resultValue = Value.execInstr(resultValue, outsideValue, instr);
        }

        return resultValue;
    }
}
