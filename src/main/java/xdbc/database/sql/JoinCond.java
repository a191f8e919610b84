/*
 * Holds the column-equality conditions of one join, combined with AND, together with its join
 * type. It checks the condition columns against the two joined tables and extracts, for one table,
 * the columns it contributes.
 */
package xdbc.database.sql;

import java.util.Vector;

class JoinCond {
    Vector conds = new Vector();
    /**
     * Join type codes; INNER_JOIN is used when no type is given.
     */
    public static int INNER_JOIN = 0;
    public static int FULL_OUTER_JOIN = 1;
    public static int LEFT_OUTER_JOIN = 2;
    public static int RIGHT_OUTER_JOIN = 3;

    int joinType = INNER_JOIN;

    public JoinCond(int aJoin) {
        joinType = aJoin;
    }

    public JoinCond() {
    }

    /**
     * Wraps the pair of columns into one equality condition.
     */
    public void add(Column col1, Column col2) {
        conds.add(new CondElem(col1, col2));
    }

    public void add(CondElem condElem){
        conds.add(condElem);
    }


    CondElem getCond(int i) {
        return (CondElem) conds.get(i);
    }

    int getJoinType() {
        return joinType;
    }

    void setJoinType(int aJoinType) {
        joinType = aJoinType;
    }

    public int size() {
        return conds.size();
    }

    //collects the columns of the join conditions which belong to the given table,
    //each column may appear in the conditions only once
    public Columns getOwnedCols(SQLTable sqlt) throws Exception {
        Columns result = new Columns();
        for (int i = 0; i < conds.size(); i++) {
            CondElem cond = (CondElem) conds.get(i);
            Column c = cond.getOwnedColumn(sqlt);
            try {
                // A failure of Columns.add is reported as the same column appearing in more than
                // one join condition.
                result.add(c);
            } catch(Exception e) {
                throw new SQLEngineException("The column: "+c.getFullName()+" is determined in the join conditions more than once: "+toString());
            }
        }
        return result;
    }

    /**
     * Each condition checks its own columns against both tables; the first failure stops the loop.
     */
    public void checkForUnknownNames(SQLTable left, SQLTable right) throws Exception {
        for (int i = 0; i < size(); i++) {
            CondElem cond = (CondElem) conds.get(i);
            cond.checkForUnknownNames(left, right);
        }
    }

    public void checkForAmbiguousNames(SQLTable left, SQLTable right) throws Exception {
        for (int i = 0; i < size(); i++) {
            CondElem cond = (CondElem) conds.get(i);
            cond.checkForAmbiguousNames(left, right);
        }
    }


    @Override
    public String toString() {
        String res = "";
        for (int i = 0; i < size(); i++) {
            // Conditions are joined by " AND " with none trailing; for example, two conditions
            // print as "c1 AND c2".
            res += conds.get(i);
            if (i < size() - 1) {
                res += " AND ";
            }
        }
        return res;
    }

    public static void main(String[] args) {
        new JoinCond();
    }
}
