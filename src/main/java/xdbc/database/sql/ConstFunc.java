/*
 * Turns a literal into an expression node that always yields the same Value, optionally combined
 * through instr with the result of a chained outside func. Each constructor wraps the literal in a
 * Value and sets the alias to a printed form. Numbers appear as written, strings in single quotes,
 * dates through toString, and a ready Value in braces.
 */
package xdbc.database.sql;

import java.util.Date;
import java.util.Vector;

class ConstFunc extends Func {
  String name = "CONST";
  /**
   * rename starts as CONST and is replaced by every constructor through setAlias.
   */
  String rename = name;
  Value val = null;

  ConstFunc(int value) {
    this.val = new Value(value);
    setAlias(new StringBuilder().append(value).toString());
  }

  ConstFunc(float value) {
    this.val = new Value(value);
    setAlias(new StringBuilder().append(value).toString());
  }

  ConstFunc(long value) {
    this.val = new Value(value);
    setAlias(new StringBuilder().append(value).toString());
  }
  
  ConstFunc(double value) {
    this.val = new Value(value);
    setAlias(new StringBuilder().append(value).toString());
  }
  
  ConstFunc(Integer value) {
    this.val = new Value(value);
    setAlias(new StringBuilder().append(value).toString());
  }

  ConstFunc(Long value) {
    this.val = new Value(value);
    setAlias(new StringBuilder().append(value).toString());
  }
  
  ConstFunc(Float value) {
    this.val = new Value(value);
    setAlias(new StringBuilder().append(value).toString());
  }
  
  ConstFunc(Double value) { 
    this.val = new Value(value);
    setAlias(new StringBuilder().append(value).toString());
  }
  
  ConstFunc(String value) {
    this.val = new Value(value);
    // Example: the string abc gets the alias 'abc', quotes included.
    setAlias(new StringBuilder().append("'").append(value).append("'").toString());
  }
  
  ConstFunc(Date value) { 
    this.val = new Value(value);
    setAlias(value.toString());
  }
  
  ConstFunc(Value val) { 
    this.val = val;
    setAlias(new StringBuilder().append("{").append(val.getObject()).append("}").toString());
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
  
  /** {@inheritDoc} */
  Vector scan(int funcType) {
    Vector v_result;
    if (this.outsideFunc != null) {
      v_result = this.outsideFunc.scan(funcType);
    } else {
      v_result = new Vector();
    }
    // Only a simple lookup reports a constant; for column or aggregate lookups this node adds
    // nothing of its own.
    switch (funcType) {
      case SIMPLE_KIND : {
        v_result.add(this);
        break;
      }
    }
    return v_result;
  }
  
  /** {@inheritDoc} */
  public Value exec(SQLTable table, Record r_input) throws Exception {
    // With nothing chained, the stored Value itself is returned; with a chain, the stored value
    // becomes the left operand of instr.
    Value val2 = this.val;
    if (this.outsideFunc != null) {
      Value val3 = this.outsideFunc.exec(table, r_input);
      val2 = Value.execInstr(this.val, val3, this.instr);
    }
    return val2;
  }
  
}
