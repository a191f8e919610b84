/*
 * Base for SQL expression nodes that each evaluate to a Value for one record. A node may wrap one
 * inner function, as an aggregate wraps its argument, and may chain one outer function with an
 * arithmetic instruction. The alias text is rebuilt each time a link is added, so the order of the
 * add calls shapes the final alias. reset walks both links, and scan collects the nodes of a given
 * kind.
 */
package xdbc.database.sql;

import java.util.Vector;

abstract class Func {
    static final int AGREGATE_KIND = 10;
    static final int COLUMN_KIND = 11;
    static final int SIMPLE_KIND = 12;
    static final int SUBQUERY_KIND = 14;
    static final int WILDCARD_KIND = 15;
    static final int END_FUNC = 0;
    static final int INSIDE_FUNC = 1;
    static final int PLUS_FUNC = 2;    //Instructions
    static final int MINUS_FUNC = 3;
    static final int MUL_FUNC = 4;
    static final int FLOATDIV_FUNC = 5;




    String name;
    String rename;
    Func insideFunc = null;
    Func outsideFunc = null;
    int instr = END_FUNC;
    int insInstr = END_FUNC;

    public abstract Value exec(SQLTable sqlt, Record rec)
            throws
            Exception;

    public abstract String getName();


    public abstract String getAlias();

    public void reset() {
        if (insideFunc != null) {
            insideFunc.reset();
        }
        if (outsideFunc != null) {
            outsideFunc.reset();
        }
    }


    /**
     * Every element must be a Func, or the cast fails.
     */
    public static void resetAllFunc(Vector v) {
        for (int i = 0; i < v.size(); i++) {
            Func f = (Func) v.get(i);
            f.reset();
        }
    }
    public abstract  void setAlias(String aAlias);


    public void addInsideFunc(Func inFunc) throws Exception {
        insideFunc = inFunc;
        insInstr = INSIDE_FUNC;
        // The alias becomes name(innerAlias); for example, alias MAX with inner alias COL gives
        // MAX(COL).
        setAlias(getAlias() + "(" + inFunc.getAlias() + ")");
    }

    public void addOutsideFunc(int instruction, Func outFunc) throws Exception {
        outsideFunc = outFunc;
        instr = instruction;
        String symbol = "";

        switch (instruction) {
            case PLUS_FUNC:
                symbol = "+";
                break;
            case MINUS_FUNC:
                symbol = "-";
                break;
            case MUL_FUNC:
                symbol = "*";
                break;
            case FLOATDIV_FUNC:
                symbol = "/";
                break;
        }

        // Wraps the pair in parentheses, so A and B joined with PLUS_FUNC give (A+B); an
        // instruction other than the four listed leaves the symbol empty.
        setAlias("(" + getAlias() + symbol + outFunc.getAlias() + ")");
    }

    abstract Vector scan(int kind);
}
