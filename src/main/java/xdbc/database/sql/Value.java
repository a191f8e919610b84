/*
 * Wraps one SQL value as a Java object together with a Column type code and a Java class; SQL null
 * is the object from NullValue.getNullValue(), never Java null. Constructors infer the type from
 * the object, the class or an explicit code. The convertTo* methods rewrite the held object, type
 * and class in place and wrap any failure in SQLEngineException. execInstr and compare first
 * promote their operands through isWider and convertType, so the Values passed in may come back
 * with changed types. Class objects are cached lazily in static fields filled through
 * classForName.
 */
package xdbc.database.sql;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

import xdbc.utils.DateFormatter;
import xdbc.utils.StringUtils;

public class Value {

  /**
   * Shared by every Value in the process; when true, compare upper-cases two strings before
   * comparing, so 'abc' equals 'ABC'.
   */
  private static boolean ignoreCase = false;

  public static void setIgnoreCase(boolean ignoreCase) {
    xdbc.database.sql.Value.ignoreCase = ignoreCase;
  }

  /**
   * Starts as the null marker, so a Value built from a null Object or from a Class alone reports
   * isNull() true.
   */
  Object valueObject = NullValue.getNullValue();
  int type = Column.OBJECT;
  /**
   * The field initializer also fills the static objectClass cache on first construction.
   */
  Class valueClass = objectClass != null ? objectClass : (objectClass = classForName("java.lang.Object"));
  Value nextValue = null;

  /**
   * A null Float still yields a typed null: setObject stores the null marker while the type stays
   * FLOAT.
   */
  public Value(Float val) {
    this(val, Column.FLOAT, getClassByType(Column.FLOAT));
  }

  public Value(Integer val) {
    this(val, Column.INTEGER, getClassByType(Column.INTEGER));
  }

  public Value(Long val) {
    this(val, Column.LONG, getClassByType(Column.LONG));
  }

  public Value(Double val) {
    this(val, Column.DOUBLE, getClassByType(Column.DOUBLE));
  }

  public Value(String val) {
    this(val, Column.STRING, getClassByType(Column.STRING));
  }

  public Value(Date val) {
    this(val, Column.DATETIME, getClassByType(Column.DATETIME));
  }

  public Value(Object val) {
    // Leaves the defaults in place: null marker, OBJECT type, Object class.
    if (val == null) return;
    setObject(val);
    // The type comes from the runtime class, e.g. a String passed as Object gets STRING.
    setType(getTypeByObject(val));
    setValueClass(val.getClass());
  }

  // creates a null value whose type is derived from the given class
  public Value(Class valueClass) {
    setType(getTypeByClass(valueClass));
    setValueClass(valueClass);
  }

  /**
   * The class comes from getClassByType, so an unknown type code gets Object as its class.
   */
  public Value(Object val, int type) {
    setObject(val);
    setType(type);
    setValueClass(getClassByType(type));
  }

  // creates a Value of SQL-type with a specified Java class
  public Value(Object val, int type, Class valueClass) {
    setObject(val);
    setType(type);
    setValueClass(valueClass);
  }

  /**
   * Maps Java null to the marker, so getObject never returns null and isNull only has to test for
   * the marker.
   */
  public void setObject(Object obj) {
    if (obj == null)
      valueObject = NullValue.getNullValue();
    else
      valueObject = obj;
  }

  public void setType(int type) {
    this.type = type;
  }

  /**
   * byte and short are widened to Integer, e.g. (byte)5 goes through Value(Byte) and Value(int)
   * and ends up as Integer 5 of type INTEGER.
   */
  public Value(byte val) {
    this(new Byte(val));
  }

  public Value(Byte val) {
    this(val.intValue());
  }

  public Value(short val) {
    this(new Short(val));
  }

  public Value(Short val) {
    this(val.intValue());
  }

  public Value(int val) {
    this(new Integer(val));
  }

  public Value(float val) {
    this(new Float(val));
  }

  public Value(long val) {
    this(new Long(val));
  }

  public Value(double val) {
    this(new Double(val));
  }

  /**
   * Stored as a Double, so digits beyond double precision are rounded away.
   */
  public Value(BigDecimal val) {
    this(val.doubleValue());
  }

  public Object getObject() {
    return valueObject;
  }

  /**
   * The getters cast the held object directly: the value must already hold that wrapper class, and
   * the null marker fails the cast, so callers convert first through convertType.
   */
  public int getInt() {
    return ((Integer) getObject()).intValue();
  }

  public float getFloat() {
    return ((Float) getObject()).floatValue();
  }

  public long getLong() {
    return ((Long) getObject()).longValue();
  }

  public double getDouble() {
    return ((Double) getObject()).doubleValue();
  }

  public String getString() {
    return getObject().toString();
  }

  public Date getDateTime() {
    return (Date) getObject();
  }

  public int getType() {
    return type;
  }

  public boolean isObject() {
    return getType() == Column.OBJECT;
  }

  public int hashCode() {
    return valueObject.hashCode();
  }

  /**
   * Because compare may convert either side in place, an equality check can leave both Values with
   * new types.
   */
  public boolean equals(Object cmpObj) {
    if (!(cmpObj instanceof Value)) return false;
    Value cmpValue = (Value) cmpObj;
    // Two nulls count as equal here, although compareSupportNull treats any null operand as
    // unknown.
    if (isNull() && cmpValue.isNull())
      return true;

    Boolean result = null;

    try {
      result = compareSupportNull(this, cmpValue, Cond.EQUAL);
    } catch (Exception e) {
      return false;
    }

    // A null result means exactly one side was null, since the both-null case returned earlier.
    if (result == null || result.booleanValue() == false) return false;

    return true;
  }

  /**
   * Renders the value as an SQL literal. Strings are quoted with their quote and backslash
   * characters escaped, FLOAT and DOUBLE become to_float('…') and to_double('…'), dates become
   * to_date with a fixed pattern, and other types fall through to getString, e.g. Integer 42 gives
   * 42.
   */
  public String getStringView() {
    if (isNull()) {
      return "null";
    }

    switch (getType()) {
      case Column.STRING:
        return new StringBuilder("'").append(StringUtils.escapeChars(getString(), new char[] {'\'', '\\'})).append("'").toString();

      case Column.FLOAT:
        return new StringBuilder("to_float('").append(getString()).append("')").toString();

      case Column.DOUBLE:
        return new StringBuilder("to_double('").append(getString()).append("')").toString();

      case Column.DATETIME:
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return new StringBuilder("to_date('").append(sdf.format((Date) getObject())).append("','yyyy-MM-dd HH:mm:ss')").toString();
    }

    return getString();
  }

  /**
   * Debug form, e.g. an Integer 42 prints as "42 type:" followed by the INTEGER code.
   */
  public String toString() {
    return new StringBuilder(getObject().toString()).append(" type:").append(getType()).toString();
  }

  /**
   * Same text as getString, except that null gives an empty string.
   */
  public String toString2() {
    if (isNull()) {
      return "";
    }

    return getObject().toString();
  }


  /**
   * Primitive classes are replaced by their wrappers, e.g. int.class becomes Integer.class, so
   * getValueClass matches what getClassByType returns. Any other class is stored as given.
   */
  public void setValueClass(Class valueClass) {
    if (valueClass == float.class) {
      valueClass = floatClass != null ? floatClass : (floatClass = classForName("java.lang.Float"));
    } else if (valueClass == int.class) {
      valueClass = integerClass != null ? integerClass : (integerClass = classForName("java.lang.Integer"));
    } else if (valueClass == long.class) {
      valueClass = longClass != null ? longClass : (longClass = classForName("java.lang.Long"));
    } else if (valueClass == double.class) {
      valueClass = doubleClass != null ? doubleClass : (doubleClass = classForName("java.lang.Double"));
    }

    this.valueClass = valueClass;
  }

  public Class getValueClass() {
    return valueClass;
  }

  /**
   * Builds a new Value that shares the held object reference.
   */
  public Object clone() {
    return new Value(getObject(), getType(), getValueClass());
  }

  /**
   * A null becomes a typed STRING null. Any other object is replaced by its toString(), e.g.
   * Integer 7 becomes "7".
   */
  public void convertToStringValue() throws SQLEngineException {
    Object val = getObject();
    int curr_type = getType();

    if (curr_type == Column.STRING)
      return;

    try {
      // always convert to String object
      setType(Column.STRING);
      setValueClass(getClassByType(Column.STRING));

      if (! isNull()) {
        setObject(val.toString());
      }
    } catch (Exception e) {
      throw new SQLEngineException("Can't convert {"+val.toString()+"} value to java.lang.String");
    }
  }

  /**
   * Float, Double and Long are narrowed with intValue(): 3.9 becomes 3, and Long 4294967297 keeps
   * its low 32 bits and becomes 1. Other types go through toString(): "TRUE" or "false" become 1
   * or 0, and " 12 " becomes 12 after trimming. A parse failure is thrown before setObject, so the
   * value stays unchanged.
   */
  public void convertToIntValue() throws SQLEngineException {
    Object val = getObject();
    int curr_type = getType();

    if (curr_type == Column.INTEGER)
      return;

    try {
      // convert from numbers, "true"/"false" or other strings to Integer
      if (! isNull()) {
        switch (curr_type) {
          case Column.FLOAT: setObject(new Integer(((Float)val).intValue())); break;
          case Column.DOUBLE: setObject(new Integer(((Double)val).intValue())); break;
          case Column.LONG: setObject(new Integer(((Long)val).intValue())); break;
          default:
            if		(val.toString().equalsIgnoreCase("true"))	setObject(new Integer(1));
            else if	(val.toString().equalsIgnoreCase("false"))	setObject(new Integer(0));
            else setObject(new Integer(val.toString().trim()));
            break;
        }
      }
      setType(Column.INTEGER);
      setValueClass(getClassByType(Column.INTEGER));
    } catch (Exception e) {
      throw new SQLEngineException("Can't convert {"+val.toString()+"} value to java.lang.Integer");
    }
  }

  /**
   * Float and Double are truncated toward zero and Integer is widened. Other types are parsed from
   * their trimmed text, and unlike convertToIntValue, "true" and "false" are not accepted.
   */
  public void convertToLongValue() throws SQLEngineException {
    Object val = getObject();
    int curr_type = getType();

    if (curr_type == Column.LONG)
      return;

    try {
      // convert from numbers or String to Long
      if (! isNull()) {
        switch (curr_type) {
          case Column.FLOAT: setObject(new Long(((Float)val).longValue())); break;
          case Column.DOUBLE: setObject(new Long(((Double)val).longValue())); break;
          case Column.INTEGER: setObject(new Long(((Integer)val).longValue())); break;
          default:
            setObject(new Long(val.toString().trim()));
            break;
        }
      }
      setType(Column.LONG);
      setValueClass(getClassByType(Column.LONG));
    } catch (Exception e) {
      throw new SQLEngineException("Can't convert {"+val.toString()+"} value to java.lang.Long");
    }
  }

  /**
   * Numeric types widen through doubleValue(), and a Long above 2^53 may lose its low digits.
   * Strings are parsed after trimming.
   */
  public void convertToDoubleValue() throws SQLEngineException {
    Object val = getObject();
    int curr_type = getType();

    if (curr_type == Column.DOUBLE)
      return;

    try {
      // convert from String to Double
      if (! isNull()) {
        switch (curr_type) {
          case Column.FLOAT: setObject(new Double(((Float)val).doubleValue())); break;
          case Column.INTEGER: setObject(new Double(((Integer)val).doubleValue())); break;
          case Column.LONG: setObject(new Double(((Long)val).doubleValue())); break;
          default:
            setObject(new Double(val.toString().trim()));
            break;
        }
      }
      setType(Column.DOUBLE);
      setValueClass(getClassByType(Column.DOUBLE));
    } catch (Exception e) {
      throw new SQLEngineException("Can't convert {"+val.toString()+"} value to java.lang.Double");
    }
  }

  /**
   * Numbers narrow through floatValue(), so a Double keeps only float precision. Strings are
   * parsed after trimming.
   */
  public void convertToFloatValue() throws SQLEngineException {
    Object val = getObject();
    int curr_type = getType();

    if (curr_type == Column.FLOAT)
      return;

    try {
      // convert from String to Float
      if (! isNull()) {
        switch (curr_type) {
          case Column.DOUBLE: setObject(new Float(((Double)val).floatValue())); break;
          case Column.INTEGER: setObject(new Float(((Integer)val).floatValue())); break;
          case Column.LONG: setObject(new Float(((Long)val).floatValue())); break;
          default:
            setObject(new Float(val.toString().trim()));
            break;
        }
      }
      setType(Column.FLOAT);
      setValueClass(getClassByType(Column.FLOAT));
    } catch (Exception e) {
      throw new SQLEngineException("Can't convert {"+val.toString()+"} value to java.lang.Float");
    }
  }

  /**
   * The text form is parsed with the given SimpleDateFormat pattern. DateFormat.parse(String)
   * ignores text after a matched date. A value that is already DATETIME is returned untouched,
   * whatever the pattern.
   */
  public void convertToDateValue(String dateFormat) throws SQLEngineException {
    Object val = getObject();
    int curr_type = getType();

    if (curr_type == Column.DATETIME)
      return;

    try {

      // convert from String to Date
      if (! isNull()) {
        SimpleDateFormat dateFmt = new SimpleDateFormat(dateFormat);
        setObject(dateFmt.parse(val.toString()));
      }
      setType(Column.DATETIME);
      setValueClass(getClassByType(getType()));

    } catch (Exception e) {
      throw new SQLEngineException("Can't convert {"+val.toString()+"} value to java.util.Date");
    }
  }

  /**
   * Uses a default DateFormatter, whose parsing rules are defined in that class.
   */
  public void convertToDateValue() throws SQLEngineException {
    convertToDateValue(new DateFormatter());
  }

  public void convertToDateValue(DateFormatter dateFormatter) throws SQLEngineException {
    Object val = getObject();
    int curr_type = getType();

    if (curr_type == Column.DATETIME)
      return;

    try {

      // convert from String to Date
      if (! isNull()) {
        setObject(dateFormatter.parseDate(val.toString()));
      }
      setType(Column.DATETIME);
      setValueClass(getClassByType(getType()));

    } catch (Exception e) {
      throw new SQLEngineException("Can't convert {"+val.toString()+"} value to java.util.Date");
    }
  }

  /**
   * Only the type code changes: the held object and valueClass stay, so an Integer stays an
   * Integer but isObject() now returns true.
   */
  public void convertToObjectValue() throws SQLEngineException {
    int curr_type = getType();

    if (curr_type == Column.OBJECT)
      return;

    setType(Column.OBJECT);
  }

  public void convertType(int new_type) throws SQLEngineException {
    convertType(new_type, new DateFormatter());
  }

  /**
   * Dispatches on the target Column code. dateFormatter is only used for DATETIME, and any other
   * code throws.
   */
  public void convertType(int new_type, DateFormatter dateFormatter) throws SQLEngineException {

    switch (new_type) {
      case Column.INTEGER: convertToIntValue();
        break;

      case Column.STRING: convertToStringValue();
        break;

      case Column.FLOAT: convertToFloatValue();
        break;

      case Column.LONG: convertToLongValue();
        break;

      case Column.DOUBLE: convertToDoubleValue();
        break;

      case Column.DATETIME: convertToDateValue(dateFormatter);
        break;

      case Column.OBJECT: convertToObjectValue();
        break;

      default: throw new SQLEngineException("This datatype is not supported");
    }
  }

  public boolean isNull() {
    return getObject() instanceof NullValue;
  }

  static Class doubleClass;
  static Class floatClass;
  static Class integerClass;
  static Class longClass;
  static Class objectClass;
  static Class stringClass;
  static Class sqlDateClass;
  static Class utilDateClass;

  /**
   * Falls back to Object for OBJECT or an unrecognised code.
   */
  static Class getClassByType(int type) {
    Class typeClass = objectClass != null ? objectClass : (objectClass = classForName("java.lang.Object"));

    switch (type) {
      case Column.STRING:
        typeClass = stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"));
        break;
      case Column.INTEGER:
        typeClass = integerClass != null ? integerClass : (integerClass = classForName("java.lang.Integer"));
        break;
      case Column.LONG:
        typeClass = longClass != null ? longClass : (longClass = classForName("java.lang.Long"));
        break;
      case Column.FLOAT:
        typeClass = floatClass != null ? floatClass : (floatClass = classForName("java.lang.Float"));
        break;
      case Column.DOUBLE:
        typeClass = doubleClass != null ? doubleClass : (doubleClass = classForName("java.lang.Double"));
        break;
      case Column.DATETIME:
        typeClass = utilDateClass != null ? utilDateClass : (utilDateClass = classForName("java.util.Date"));
        break;
    }

    return typeClass;
  }

  /**
   * A java.sql.Date already matches the java.util.Date test, because it is a subclass. Byte,
   * Short, BigDecimal and others map to OBJECT.
   */
  static int getTypeByObject(Object obj) {
    int cType = Column.OBJECT;
    if 	   (obj instanceof Integer) cType = Column.INTEGER;
    else if (obj instanceof Float)	cType = Column.FLOAT;
    else if (obj instanceof Long)	cType = Column.LONG;
    else if (obj instanceof Double)	cType = Column.DOUBLE;
    else if (obj instanceof String)	cType = Column.STRING;
    else if (obj instanceof Date)	cType = Column.DATETIME;
    else if (obj instanceof java.sql.Date) cType = Column.DATETIME;

    return cType;
  }

  /**
   * Matches wrapper and primitive classes by identity, so a subclass such as java.sql.Timestamp is
   * neither java.util.Date nor java.sql.Date here and maps to OBJECT.
   */
  static int getTypeByClass(Class cl) {
    int type;
    if      (cl == (floatClass   != null ? floatClass :   (floatClass   = classForName("java.lang.Float"))))   type = Column.FLOAT;
    else if (cl == float.class) 							  type = Column.FLOAT;
    else if (cl == (integerClass != null ? integerClass : (integerClass = classForName("java.lang.Integer")))) type = Column.INTEGER;
    else if (cl == int.class) 								  type = Column.INTEGER;
    else if (cl == (longClass	 != null ? longClass :	  (longClass	 = classForName("java.lang.Long"))))	  type = Column.LONG;
    else if (cl == long.class)							 	  type = Column.LONG;
    else if (cl == (doubleClass  != null ? doubleClass :  (doubleClass  = classForName("java.lang.Double"))))  type = Column.DOUBLE;
    else if (cl == double.class)							  type = Column.DOUBLE;
    else if (cl == (stringClass  != null ? stringClass :  (stringClass  = classForName("java.lang.String")))) type = Column.STRING;
    else if (cl == (utilDateClass != null ? utilDateClass : (utilDateClass = classForName("java.util.Date")))
        || cl == (sqlDateClass != null ? sqlDateClass : (sqlDateClass = classForName("java.sql.Date"))))     type = Column.DATETIME;
    else type = Column.OBJECT;

    return type;
  }

  /**
   * For example createNullValue(Column.INTEGER) holds the null marker with type INTEGER and class
   * Integer.
   */
  public static Value createNullValue(int type) {
    return new Value(null, type);
  }

  // Number types from narrow to wide: Integer, Long, Float, Double.
  static final java.util.List<Integer> NUMBER_TYPES = java.util.List.of(Column.INTEGER, Column.LONG, Column.FLOAT, Column.DOUBLE);

  // true when both values are numbers and val1's type is the wider one
  static boolean isWider(Value val1, Value val2) {
    // For example a DOUBLE val1 (rank 3) against an INTEGER val2 (rank 0) gives true. A STRING
    // val2 has rank -1 and gives false.
    int rank2 = NUMBER_TYPES.indexOf(val2.getType());
    return rank2 >= 0 && NUMBER_TYPES.indexOf(val1.getType()) > rank2;
  }

  // instr: 2 - add, 3 - subtract, 4 - multiply, 5 - divide
  public static Value execInstr(Value firstVal, Value secondVal, int instr) throws Exception {
    Value resultValue = null;

    // Integer 7 with Double 2.5 first widens 7 to Double 7.0, and the result is 9.5. A STRING
    // first operand "1" with Integer 2 converts 2 to "2", so plus gives "12". Integer 1 with "2"
    // converts the string to 2 and gives 3.
    if (isWider(secondVal, firstVal))
      firstVal.convertType(secondVal.getType());
    secondVal.convertType(firstVal.getType());

    // A null on either side gives a null of the promoted type, whatever the operation.
    if (firstVal.isNull() || secondVal.isNull()) {
      return Value.createNullValue(firstVal.getType());
    }

    // INTEGER and LONG arithmetic wraps on overflow, and their division truncates or throws
    // ArithmeticException on zero. FLOAT and DOUBLE yield Infinity or NaN instead.
    switch (firstVal.getType()) {
      case Column.INTEGER:
        int first_v = firstVal.getInt();
        int second_v = secondVal.getInt();

        // An instr that matches none of the four leaves the first operand's number as the result.
        if (instr == Func.PLUS_FUNC)
          first_v += second_v;
        else if (instr == Func.MINUS_FUNC)
          first_v -= second_v;
        else if (instr == Func.MUL_FUNC)
          first_v *= second_v;
        else if (instr == Func.FLOATDIV_FUNC)
          first_v /= second_v;

        resultValue = new Value(first_v);
        break;

      case Column.FLOAT:
        float first_f = firstVal.getFloat();
        float second_f = secondVal.getFloat();

        if (instr == Func.PLUS_FUNC)
          first_f += second_f;
        else if (instr == Func.MINUS_FUNC)
          first_f -= second_f;
        else if (instr == Func.MUL_FUNC)
          first_f *= second_f;
        else if (instr == Func.FLOATDIV_FUNC)
          first_f /= second_f;

        resultValue = new Value(first_f);
        break;

      case Column.LONG:
        long first_l = firstVal.getLong();
        long second_l = secondVal.getLong();

        if (instr == Func.PLUS_FUNC)
          first_l += second_l;
        else if (instr == Func.MINUS_FUNC)
          first_l -= second_l;
        else if (instr == Func.MUL_FUNC)
          first_l *= second_l;
        else if (instr == Func.FLOATDIV_FUNC)
          first_l /= second_l;

        resultValue = new Value(first_l);
        break;

      case Column.DOUBLE:
        double first_d = firstVal.getDouble();
        double second_d = secondVal.getDouble();

        if (instr == Func.PLUS_FUNC)
          first_d += second_d;
        else if (instr == Func.MINUS_FUNC)
          first_d -= second_d;
        else if (instr == Func.MUL_FUNC)
          first_d *= second_d;
        else if (instr == Func.FLOATDIV_FUNC)
          first_d /= second_d;

        resultValue = new Value(first_d);
        break;

      // Only plus concatenates. Any other instr returns the first string unchanged.
      case Column.STRING:
        String firstString = firstVal.getString();
        String secondString = secondVal.getString();
        String resultString = firstString;

        if (instr == Func.PLUS_FUNC) {
          resultString = firstString+secondString;
        }

        resultValue = new Value(resultString);
        break;

      // DATETIME and OBJECT operands reach this branch.
      default: throw new Exception("Operation is not supported");
    }

    return resultValue;
  }

  /**
   * The argument is converted in place to this value's type before comparing (of two numbers, the
   * narrower one to the wider type), so even equals() can change either value's type.
   */
  int compare(Value cmpValue) throws Exception {
    // Keeps the wider type. This INTEGER 3 against DOUBLE 2.5 asks 2.5 to compare against 3, which
    // converts this to 3.0 and gives -1, then negates it to 1.
    if (isWider(cmpValue, this)) return -cmpValue.compare(this);
    int result = 0;
    int curType = getType();

    // E.g. STRING "10" against INTEGER 9 turns 9 into "9", and the string order then puts "10"
    // first, giving a negative result.
    if (curType != cmpValue.getType()) {
      cmpValue.convertType(curType);
    }

    Object thisObj = getObject();
    Object cmpObj = cmpValue.getObject();

    // Boolean objects arrive typed OBJECT from Value(Object). false sorts before true.
    if (thisObj instanceof Boolean && cmpObj instanceof Boolean) {
      boolean b1 = ((Boolean)thisObj).booleanValue();
      boolean b2 = ((Boolean)cmpObj).booleanValue();
      if (b1 == b2)
        return 0;
      else
        return b1 == false ? -1:1;
    } else if (thisObj instanceof String && cmpObj instanceof String && ignoreCase) {
      String s1 = ((String)thisObj).toUpperCase();
      String s2 = ((String)cmpObj).toUpperCase();
      result = s1.compareTo(s2);
    } else {
      try {
        // Two OBJECT values of unrelated classes fail here with ClassCastException, which is
        // rethrown as SQLEngineException.
        result = ((Comparable)thisObj).compareTo((Comparable)cmpObj);
      } catch (Exception e ) {
        throw new SQLEngineException("Class "+thisObj.getClass().getName()+" must implement java.lang.Comparable interface for comparing values");
      }
    }
    return result;
  }

  /**
   * Follows SQL three-valued logic: null means unknown when either side is null, otherwise the
   * boolean outcome of the condition.
   */
  public static Boolean compareSupportNull(Value val1, Value val2, int condition) throws Exception {
    if (val1.isNull() || val2.isNull()) {
      return null;
    }

    return compare(val1, val2, condition);
  }

  // comparing values of 2 expressions to define the WHERE clause's conditions
  static boolean compare(Value val1, Value val2, int condition) throws Exception {
    boolean ok = false;

    switch (condition) {
      case Cond.EQUAL:
        ok = val1.compare(val2) == 0;
        break;
      case Cond.GREATER:
        ok = val1.compare(val2) > 0;
        break;
      case Cond.LESS:
        ok = val1.compare(val2) < 0;
        break;
      case Cond.EQUAL_GREATER:
        ok = val1.compare(val2) >= 0;
        break;
      case Cond.EQUAL_LESS:
        ok = val1.compare(val2) <= 0;
        break;
      case Cond.NOT_EQUAL:
        ok = val1.compare(val2) != 0;
        break;
      default: throw new Exception("This condition of the WHERE clause is not support");
    }

    return ok;
  }

  /**
   * Turns the checked ClassNotFoundException into an Error, so the cache fields can be filled
   * inside expressions.
   */
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch(ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
