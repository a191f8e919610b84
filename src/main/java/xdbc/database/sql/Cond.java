/*
 * Holds one comparison: two Func operands and a condType code taken from the constants below.
 * compareSupportNull evaluates both operands on the same record and passes both values with the
 * code to Value.compareSupportNull, which returns a Boolean. scan gathers matching funcs from both
 * operands, left operand first.
 */
package xdbc.database.sql;

import java.util.Vector;

class Cond {
  static final int EQUAL = 0;
  static final int EQUAL_GREATER = 1;
  static final int EQUAL_LESS = 2;
  static final int GREATER = 3;
  static final int LESS = 4;
  static final int NOT_EQUAL = 5;
  static final int IS_NULL = 6;
  static final int IS_NOT_NULL = 7;
  /**
   * The negative codes are kept apart from the comparison codes 0 to 7.
   */
  static final int BOOL_OR = -1;
  static final int BOOL_AND = -2;  

  Func value1;
  Func value2;
  int condType;

  Cond() {
  }
  
  Cond(Func value1, Func value2, int condType) {
    this.value1 = value1;
    this.value2 = value2;
    this.condType = condType;
  }

  void reset() {
    value1.reset();
    value2.reset();
  }
    
  Vector scan(int funcType) {
    Vector v_result = value1.scan(funcType);
    Vector v_result2 = value2.scan(funcType);
    for (int i = 0; i < v_result2.size(); i++) 
      v_result.add(v_result2.get(i));
    return v_result;
  }
  
  Boolean compareSupportNull(SQLTable table, Record r_input) throws Exception {
    Value val1 = value1.exec(table, r_input);
    Value val2 = value2.exec(table, r_input);
    return Value.compareSupportNull(val1, val2, condType);
  }

  public static void main(String[] argv) {
  }
}
