/*
 * Calls an instance method on the object produced by a parent function, passing it the values of
 * argument functions, and turns the return into a Value. The alias looks like parent->name(a,b).
 * Each exec evaluates the parent and the arguments for the record. The Method is resolved on the
 * parent value's class the first time and then cached. It is invoked on the parent object unless
 * that value is null, and an outside function, if set, is combined with the result afterwards.
 */
package xdbc.database.sql;

import java.lang.reflect.Method;
import java.util.Vector;

class ObjectMethodFunc extends Func {
    String name = "OBJECTMETHOD";
    String rename = "OBJECTMETHOD";
    Func func;
    Func[] funcList;
    String methodName;

    /**
     * Cached after the first successful lookup, so later records reuse the signature found from
     * the first record's parent class and argument types.
     */
    Method reflectMethod = null;

    /**
     * Creates a function that calls a method on the value of another function
     *
     * @param func the function whose value the method is called on
     * @param methodName the method name
     * @param funcList the argument functions
     */
    public ObjectMethodFunc(Func func, String methodName, Func[] funcList)
     throws Exception {
        this.func = func;
        this.methodName = methodName;
        this.funcList = funcList;

        String alias = func.getAlias() + "->" + methodName;

        if (funcList.length != 0) {
            alias = alias + "(";
        } else {
            alias = alias + "()";
        }

        for (int i = 0; i < funcList.length; i++) {
            if (i != funcList.length - 1) {
                alias = alias + funcList[i].getAlias() + ",";
            } else {
                alias = alias + funcList[i].getAlias() + ")";
            }
        }

        this.setAlias(alias);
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

        for (int j = 0; j < funcList.length; j++) {
            funcList[j].reset();
        }
    }

    public void setAlias(String aliasName) {
        rename = aliasName;
    }

    /**
     * The parent's vector is the accumulator and each argument's matches are appended to it. This
     * function is added last, and only for SIMPLE_KIND.
     */
    Vector scan(int type) {
        Vector allFuncs;
        allFuncs = func.scan(type);

        for (int i = 0; i < funcList.length; i++) {
            Vector funcs = funcList[i].scan(type);

            for (int j = 0; j < funcs.size(); j++) {
                allFuncs.add(funcs.get(j));
            }
        }

        switch (type) {
        case SIMPLE_KIND:
            allFuncs.add(this);
            break;
        }

        return allFuncs;
    }

    public Value exec(SQLTable table, Record record) throws Exception {
        Object[] objs = new Object[funcList.length];
        Value[] values = new Value[funcList.length];
        Class[] classes = new Class[objs.length];

        Value resultValue = null;
        Value parentValue = func.exec(table, record);
        Class cls = parentValue.getValueClass();

        for (int i = 0; i < objs.length; i++) {
            values[i] = funcList[i].exec(table, record);

            // Parameter classes come from each argument's type code, not from the runtime class of
            // its object.
            classes[i] = Value.getClassByType(values[i].getType());

            // Arguments holding a NullValue are passed to the method as Java null.
            if (values[i].getObject() instanceof NullValue) {
                objs[i] = null;
            } else {
                objs[i] = values[i].getObject();
            }
        }

        if (reflectMethod == null) {
            try {
                // A null parameter array makes getMethod look for a no-argument method.
                reflectMethod = cls.getMethod(methodName,
                                              (objs.length != 0) ? classes : null);
            } catch (Exception e) {
                String sig = "Method " + methodName + "(";

                for (int i = 0; i < classes.length; i++) {
                    sig += classes[i].toString();

                    if (i != classes.length - 1) {
                        sig += ",";
                    }
                }

                sig += ")";
                throw new SQLEngineException(sig + " not found in the " + cls);
            }
        }

        // A null parent is not invoked. As with a null return, the result is a Value built from
        // the method's declared return type.
        if (!parentValue.isNull()) {
            Object result = null;

            try {
                result = reflectMethod.invoke(parentValue.getObject(),
                                              (objs.length != 0) ? objs : null);
            } catch (Exception e) {
                // Any reflection or invocation failure is rethrown as an SQLEngineException that
                // names the method.
                throw new SQLEngineException("Exception in the method '" +
                          methodName + "'. Error was: " + e.getMessage());
            }

            if (result != null) {
                resultValue = new Value(result);
            } else {
                resultValue = new Value(reflectMethod.getReturnType());
            }
        } else {
            resultValue = new Value(reflectMethod.getReturnType());
        }

        //process outside function
        if (outsideFunc != null) {
            Value outsideValue = outsideFunc.exec(table, record);
            resultValue = Value.execInstr(resultValue, outsideValue, instr);
        }

        return resultValue;
    }
}
