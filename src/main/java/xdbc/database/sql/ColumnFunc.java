/*
 * Wraps one table column as an expression node. exec reads that column's Value from the input
 * record. If an outside func is chained, exec combines the column value with that func's result
 * using instr. scan first collects matches from the outside chain, then adds this node for both
 * column and simple lookups.
 */
package xdbc.database.sql;

import java.util.Vector;

class ColumnFunc extends Func {
  String name = "COLUMN";
  String rename = name;
  Column col;
  
  /**
   * Konstruktor
   * Erzeugt ein Func-Objekt mit dem Objekt einer Spalte.
   * 
   * @param col Das Column-Objekt
   */
  public ColumnFunc(Column col) {
    this.col = col;
    // The alias starts as the column's own name, so a column that is never renamed keeps its name.
    rename = col.getName();
  }
  
  /** {@inheritDoc} */
  public String getName() {
    return this.name;
  }

  /** {@inheritDoc} */
  public String getAlias() {
    return this.rename;
  }
  
  /** {@inheritDoc} */
  public void setAlias(String s) {
    this.rename = s;
  }
  
  String getColumnName() {
    return col.getName();
  }
  
  /** {@inheritDoc} */
  Vector scan(int funcType) {
    Vector v_result;
    if (this.outsideFunc != null) {
      v_result = this.outsideFunc.scan(funcType);
    } else {
      v_result = new Vector();
    }
    switch (funcType) {
      case COLUMN_KIND : {
        v_result.add(this);
        break;
      }
      case SIMPLE_KIND : {
        v_result.add(this);
        break;
      }
      
    }
    return v_result;
  }
  
  /** {@inheritDoc} */
  public Value exec(SQLTable table, Record r_input) throws Exception {
    Value val = r_input.getValue(this.col);
    // A null from getValue is reported as an invalid column instead of being passed on to instr.
    if (val == null) {
      throw new SQLEngineException("Column " + this.col.getFullName() + " is invalid");
    }
    if (this.outsideFunc != null) {
      Value val2 = this.outsideFunc.exec(table, r_input);
      val = Value.execInstr(val, val2, this.instr);
    }
    return val;
  }
}
