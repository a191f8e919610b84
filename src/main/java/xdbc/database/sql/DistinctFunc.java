/*
 * Suppresses repeated values of its inside func. exec returns a value the first time its toString2
 * form is seen, and a null value of the same type on each later repeat. Seen forms are kept in
 * ht_values until reset clears them. scan reports only the inside func's matches, never this node
 * itself.
 */
package xdbc.database.sql;

import java.util.Hashtable;
import java.util.Vector;

class DistinctFunc extends Func {
  String name = "DISTINCT";
  String rename = name;
  Hashtable ht_values = null;

  public DistinctFunc(Func subFunc) throws Exception {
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
  
  /** {@inheritDoc} */
  public void setAlias(String s) {
    this.rename = s;
  }
  
  /** {@inheritDoc} */
  public void reset() {
    ht_values = null;
    super.reset();
  }
  
  /** {@inheritDoc} */
  Vector scan(int funcType) {
    Vector v_result = insideFunc.scan(funcType);
    return v_result;
  }
  
  /** {@inheritDoc} */
  public Value exec(SQLTable table, Record r_input) throws Exception {
    Value inValue = this.insideFunc.exec(table, r_input);
    Value resValue;
    if (ht_values == null) {
      ht_values = new Hashtable();
      ht_values.put(inValue.toString2(), "");
      resValue = inValue;
    } else {
      if (!ht_values.containsKey(inValue.toString2())) {
        ht_values.put(inValue.toString2(), "");
        resValue = inValue;
      } else {
        // Example: inputs 3, 4, 3 give 3, 4 and then a null value.
        resValue = Value.createNullValue(inValue.getType());
      }
    }
    return resValue;
  }
}
