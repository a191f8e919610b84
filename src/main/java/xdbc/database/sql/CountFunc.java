/*
 * Counts the non-null results of its inside func across the records it runs on, as a running
 * aggregate. Every exec call advances the count and returns the count so far. If an outside func
 * is chained, that count is first combined with it through instr. reset sets the count back to
 * zero. execEmptyTable yields zero the same way, without evaluating the inside func.
 */
package xdbc.database.sql;

import java.util.Vector;

class CountFunc extends Func {
  String name = "COUNT";
  String rename = name;
  int count = 0;
  
  public CountFunc(Func subFunc) throws Exception {
    addInsideFunc(subFunc);
  }
  
  /** {@inheritDoc} */
  public String getName() {
    return this.name;
  }

  /** {@inheritDoc} */
  public String getAlias() {
    return this.rename;
  }

  /**
   * Setzt den Alias
   * 
   * @param s Der neue Alias
   */
  public void setAlias(String s) {
    this.rename = s;
  }

  /** {@inheritDoc} */
  public void reset() {
    // The count must be cleared between groups; otherwise the next group would continue from the
    // previous total.
    this.count = 0;
    super.reset();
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
      case AGREGATE_KIND : {
        v_result.add(this);
        break;
      }
    }
    return v_result;
  }
  
  /** {@inheritDoc} */
  public Value exec(SQLTable table, Record r_input) throws Exception {
    Value inValue = this.insideFunc.exec(table, r_input);
    // Example: inside values 5, null, 7 over three calls return 1, 1 and 2.
    if (!inValue.isNull()) this.count++;
    Value val2;
    if (this.outsideFunc != null) {
      val2 = Value.execInstr(new Value(this.count), this.outsideFunc.exec(table, r_input), this.instr);
    } else {
      val2 = new Value(this.count);
    }
    return val2;
  }
  
  /**
   * Spezielle Ausfuehrung des AggregatFunc
   * 
   * @param table Die Quelltabelle
   * @param r_input Der Record mit den Funktionsparametern
   * @return Das Ergebnis
   * @throws Exception
   */
  Value execEmptyTable(SQLTable table, Record r_input) throws Exception {
    Value val2;
    if (this.outsideFunc != null) val2 = Value.execInstr(new Value(0), this.outsideFunc.exec(table, r_input), this.instr);
    else val2 = new Value(0);
    return val2;
  }
}
