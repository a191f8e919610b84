/*
 * Calls a public static Java method named in a query, passing it the values of its argument
 * functions. The constructor splits the qualified name at its last dot into class and method and
 * builds a display alias such as f(a,b) from the arguments' aliases. On each exec, the arguments
 * are evaluated for the record and the class is loaded by name. The method is looked up once and
 * cached, checked for public and static, and invoked with a null receiver. The result becomes a
 * Value that may then be combined with an outside function.
 */
package xdbc.database.sql;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Vector;

class MethodFunc extends Func {
    String name = "METHOD";
    String rename = "METHOD";
    Func[] funcList;
    String method;
    String className;

    /**
     * Resolved on the first exec from that call's argument classes, then reused for every later
     * call.
     */
    Method reflectMethod = null;

    /**
     * Creates a method function
     *
     * @param methodFullName the fully qualified method name (class name and method name)
     * @param funcList the argument functions
     *
     * @exception Exception if an error occurs
     */
    public MethodFunc(String methodFullName, Func[] funcList) throws Exception {
        // For "pkg.Util.max", pos points at the last dot, which gives class "pkg.Util" and method
        // "max".
        int pos = methodFullName.lastIndexOf(".");
        method = methodFullName.substring(pos + 1);
        this.className = methodFullName.substring(0, pos);
        String alias = method;

        // With no arguments the alias becomes name(). Otherwise the loop below closes the
        // parenthesis after the last argument.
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
        this.funcList = funcList;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the alias replaced through setAlias, while getName keeps returning METHOD.
     */
    public String getAlias() {
        return rename;
    }

    public void reset() {
        super.reset();

        for (int j = 0; j < funcList.length; j++) {
            funcList[j].reset();
        }
    }

    public void setAlias(String aliasName) {
        rename = aliasName;
    }

    /**
     * Collects matching functions from every argument. The first argument's vector is reused as
     * the accumulator and later ones are appended to it. The method itself is added only for
     * SIMPLE_KIND.
     */
    Vector scan(int type) {
        Vector allFuncs = new Vector();

        for (int i = 0; i < funcList.length; i++) {
            Vector funcs = funcList[i].scan(type);

            if (i != 0) {
                for (int j = 0; j < funcs.size(); j++) {
                    allFuncs.add(funcs.get(j));
                }
            } else {
                allFuncs = funcs;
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

        for (int i = 0; i < objs.length; i++) {
            values[i] = funcList[i].exec(table, record);

            // Object values report their own class, and other values map their type code to a Java
            // class. These classes form the signature used for the method lookup.
            if (values[i].isObject()) {
                classes[i] = values[i].getValueClass();
            } else {
                classes[i] = Value.getClassByType(values[i].getType());
            }

            if (values[i].isNull()) {
                objs[i] = null;
            } else {
                objs[i] = values[i].getObject();
            }
        }

        Class cls = null;

        try {
            cls = Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new SQLEngineException("Can't execute method " + className +
                      "." + method + ". Class " + className + " not found");
        }

        // The lookup uses the argument classes of the first record only. A null parameter array
        // makes getMethod look for a no-argument method.
        if (reflectMethod == null) {
            try {
                reflectMethod = cls.getMethod(method,
                                              (objs.length != 0) ? classes : null);
            } catch (Exception e) {
                // The message lists the argument classes, for example "Method pkg.Util.max(class
                // java.lang.Integer,class java.lang.Integer) not found".
                String sig = "Method " + className + "." + method + "(";

                for (int i = 0; i < classes.length; i++) {
                    sig += classes[i].toString();

                    if (i != classes.length - 1) {
                        sig += ",";
                    }
                }

                sig += ")";
                throw new SQLEngineException(sig + " not found");
            }
        }

        //has to be public static
        int modifiers = reflectMethod.getModifiers();

        if (!Modifier.isPublic(modifiers)) {
            throw new SQLEngineException("Method '" +
                      reflectMethod.toString() + "' must have 'public' " +
                      "modifier");
        }

        if (!Modifier.isStatic(modifiers)) {
            throw new SQLEngineException("Method '" +
                      reflectMethod.toString() + "' must have 'static' " +
                      "modifier");
        }

        Object result = null;

        try {
            // A null receiver is what Method.invoke takes for a static method.
            result = reflectMethod.invoke(null,
                                          (objs.length != 0) ? objs : null);
        } catch (Exception e) {
            // For a method named swap, in any case, only the underlying message is rethrown; for
            // other methods it is prefixed with the function name. InvocationTargetException is
            // unwrapped so the message comes from the called method.
            if (method.equalsIgnoreCase("swap")) {
                throw new Exception((e instanceof InvocationTargetException ? ((InvocationTargetException)e).getTargetException() : e)
                              .getMessage());
            } else {
                throw new Exception("Exception in function " + method +
                          ". Error was: " +
                          (e instanceof InvocationTargetException ? ((InvocationTargetException)e).getTargetException() : e)
                              .getMessage());
            }
        }

        // A null result becomes a Value built from the method's declared return type.
        if (result == null) {
            resultValue = new Value(reflectMethod.getReturnType());
        } else {
            resultValue = new Value(result);
        }

        //process outside function
        if (outsideFunc != null) {
            // The outside function is evaluated on the same record and merged with this result
            // using the stored instruction.
            Value outsideValue = outsideFunc.exec(table, record);
            resultValue = Value.execInstr(resultValue, outsideValue, instr);
        }

        return resultValue;
    }
}
