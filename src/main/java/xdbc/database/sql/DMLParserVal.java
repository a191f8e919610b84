/*
 * Holds one parser value in whichever typed field its constructor fills; the other fields keep
 * their defaults.
 */
package xdbc.database.sql;

class DMLParserVal {
  boolean isRead = false;
  
  int ival;
  boolean bval;
  float fval;
  long lval;
  double dval;

  String sval;
  Object obj;
  
  DMLParserVal() {}
  
  DMLParserVal(int val) {
    this.ival = val;
  }
  
  DMLParserVal(boolean val) {
    this.bval = val;
  }
  
  DMLParserVal(float val) {
    this.fval = val;
  }
  
  DMLParserVal(long val) {
    this.lval = val;
  }

  DMLParserVal(double val) {
    this.dval = val;
  }
  
  DMLParserVal(String val) {
    this.sval = val;
  }
  
  DMLParserVal(Object obj) {
    this.obj = obj;
  }
  
  /**
   * The object can be taken only once: the first call returns it and marks it read, and later
   * calls return null.
   */
  Object getObject() {
    if (!isRead) {
      isRead = true;
      return obj;
    } else return null;
  }
  
  public String toString() {
    // The first non-empty field is printed, in the order string, int, float, double, long; if none
    // is set, or the set value is zero, the result is 0.
    String s = "0";
    if (this.sval != null) s = sval;
    else if (this.ival != 0) s = String.valueOf(ival);
    else if (this.fval != 0) s = String.valueOf(fval);
    else if (this.dval != 0) s = String.valueOf(dval);
    else if (this.lval != 0) s = String.valueOf(lval);
    return s;
    
  }
}
