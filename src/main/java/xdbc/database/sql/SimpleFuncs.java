/*
 * Static SQL scalar functions, overloaded by argument type so that the Java static types of the
 * arguments pick the variant: math, type conversion, number and date formatting, null substitution
 * and string helpers. Most overloads return null when a required argument is null instead of
 * throwing, so a null flows through nested calls unchanged. The string parsers turn any parse
 * failure into a plain Exception whose message names the input that failed. No state is kept apart
 * from the statscount threshold read by shell and swap.
 */
package xdbc.database.sql;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

import xdbc.database.types.MemoType;
import xdbc.utils.StringUtils;

/**
 * Class of simple SQL functions
 *
 */
public class SimpleFuncs{
/**
 * Threshold shared by shell and swap; nothing in this class assigns it after initialization.
 */
static private int statscount=55;




/**
 * Abs
 */
public static Integer abs(Integer int_up){
if (int_up!=null){
  // Math.abs of Integer.MIN_VALUE returns Integer.MIN_VALUE itself, because the positive value
  // does not fit in an int; the same holds for Long.MIN_VALUE below.
  return new Integer(Math.abs(int_up.intValue()));
}
else return null;
}

public static Float abs(Float float_up){
if (float_up!=null) {
  return new Float(Math.abs(float_up.floatValue()));
}
else return null;
}

public static Long abs(Long long_up){
if (long_up!=null)return new Long(Math.abs(long_up.longValue()));
else return null;
}

public static Double abs(Double double_up){
if (double_up!=null)return new Double(Math.abs(double_up.doubleValue()));
else return null;
}

/**
 * Tan
 */

public static Double tan(Integer int_up){
if (int_up!=null){
  // The integer is widened to double and taken as radians, so tan(1) is about 1.557; every tan,
  // cos and sin overload returns Double whatever the input type.
  return new Double(Math.tan(int_up.doubleValue()));
}
else return null;
}

public static Double tan(Float float_up){
  if (float_up!=null) {
    return new Double(Math.tan(float_up.doubleValue()));
  }
  else return null;
}

public static Double tan(Long long_up){
  if (long_up!=null)return new Double(Math.tan(long_up.doubleValue()));
  else return null;
}

public static Double tan(Double double_up){
  if (double_up!=null)return new Double(Math.tan(double_up.doubleValue()));
  else return null;
}

/**
 * Cos
 */

public static Double cos(Integer int_up){
if (int_up!=null){
  return new Double(Math.cos(int_up.doubleValue()));
}
else return null;
}

public static Double cos(Float float_up){
  if (float_up!=null) {
    return new Double(Math.cos(float_up.doubleValue()));
  }
  else return null;
}

public static Double cos(Long long_up){
  if (long_up!=null)return new Double(Math.cos(long_up.doubleValue()));
  else return null;
}

public static Double cos(Double double_up){
  if (double_up!=null)return new Double(Math.cos(double_up.doubleValue()));
  else return null;
}

/**
 * Sin
 */

public static Double sin(Integer int_up){
if (int_up!=null){
  return new Double(Math.sin(int_up.doubleValue()));
}
else return null;
}


public static Double sin(Long long_up){
  if (long_up!=null)return new Double(Math.sin(long_up.doubleValue()));
  else return null;
}

public static Double sin(Double double_up){
  if (double_up!=null)return new Double(Math.sin(double_up.doubleValue()));
  else return null;
}

/**
 * Round
 */
public static Integer round(Float float_up){
  // Math.round(float) adds one half and floors, so 2.5 gives 3 and -2.5 gives -2; a float too
  // large for int is clamped to Integer.MAX_VALUE.
  if (float_up!=null)return new Integer(Math.round(float_up.floatValue()));
  else return null;
}

public static Integer round(String str_up)throws Exception{
  // The text is first parsed by to_float, so "2.5" gives 3, and text that is not a number throws
  // the "Can't parse" Exception from that method.
  if (str_up!=null)return new Integer(Math.round(to_float(str_up).floatValue()));
  else return null;
}

public static Integer round(Integer int_up){
  // Integers and longs are already whole, so they come back unchanged.
  if (int_up!=null)return int_up;
  else return null;
}

public static Long round(Long long_up)throws Exception{
  if (long_up!=null) return long_up;
  else return null;
}

public static Long round(Double double_up)throws Exception{
  // Math.round(double) returns a long, so unlike the Float overload this one widens the result
  // type to Long.
  if (double_up!=null)return new Long(Math.round(double_up.doubleValue()));
  else return null;
}
/**
 * Date
 */
public static Date current_date(){
  // Each call builds a new Date holding the current time including the time of day, not just the
  // calendar day.
  return new Date();
}
/**
 * toInt(object)
 */
public static Integer to_int(Integer int_up){
if (int_up!=null) return int_up;
return null;
}

public static Integer to_int(Float float_up){
// intValue truncates toward zero: 2.9 gives 2 and -2.9 gives -2; NaN gives 0.
if (float_up!=null) return new Integer(float_up.intValue());
return null;
}

public static Integer to_int(Long long_up){
// intValue keeps only the low 32 bits, so 4294967297L becomes 1.
if (long_up!=null) return new Integer(long_up.intValue());
return null;
}

public static Integer to_int(Double double_up){
if (double_up!=null) return new Integer(double_up.intValue());
return null;
}
public static Integer to_int(String str_up)throws Exception{
Integer retobj=null;
if (str_up!=null){
  try{
    // The Integer constructor accepts only an optionally signed decimal integer, so "12" parses
    // but "12.0" and " 12" fail.
    retobj = new Integer(str_up);
  }
  catch(Exception e) {
    // The original NumberFormatException is replaced; only the input text reaches the caller.
    throw new Exception("Can't parse "+str_up);
  }
  return retobj;
}
return null;
}

public static Integer to_int(Object obj_up){
// Reached only when the argument's static type is Object; any runtime type other than Integer
// throws ClassCastException.
if (obj_up!=null) return (Integer)obj_up;
return null;
}
/**
 * toLong(object)
 */
public static Long to_long(Integer int_up){
if (int_up!=null) return new Long(int_up.longValue());
return null;
}

public static Long to_long(Float float_up){
// Truncates toward zero like the int conversions, so 7.8f gives 7.
if (float_up!=null) return new Long(float_up.longValue());
return null;
}

public static Long to_long(Long long_up){
if (long_up!=null) return long_up;
return null;
}

public static Long to_long(Double double_up){
if (double_up!=null) return new Long(double_up.longValue());
return null;
}
public static Long to_long(String str_up)throws Exception{
Long retobj=null;
if (str_up!=null){
  try{
    // Like to_int, only integer text parses; "3.5" throws.
    retobj = new Long(str_up);
  }
  catch(Exception e) {
    throw new Exception("Can't parse "+str_up);
  }
  return retobj;
}
return null;
}

public static Long to_long(Object obj_up){
if (obj_up!=null) return (Long)obj_up;
return null;
}


/**
 * toFloat(object)
 */
public static Float to_float(Integer int_up){
  if (int_up!=null) return new Float(int_up.floatValue());
  return null;
}

public static Float to_float(Float float_up){
if (float_up!=null) return float_up;
return null;
}

public static Float to_float(Long long_up){
if (long_up!=null) return new Float(long_up.floatValue());
return null;
}

public static Float to_float(Double double_up){
if (double_up!=null) return new Float(double_up.floatValue());
return null;
}
public static Float to_float(String str_up)throws Exception{
Float retobj=null;
if (str_up!=null){
  try{
    // Unlike the Integer and Long parsers, this accepts decimals and exponents such as "2.5" or
    // "1e3".
    retobj = new Float(str_up);
  }
  catch(Exception e) {
    throw new Exception("Can't parse "+str_up);
  }
  return retobj;
}
return null;
}

public static Float to_float(Object obj_up)throws Exception{
if (obj_up!=null) return (Float)obj_up;
return null;
}
/**
 * toDouble(object)
 */
public static Double to_double(Integer int_up){
if (int_up!=null) return new Double(int_up.doubleValue());
return null;
}

public static Double to_double(Float float_up){
if (float_up!=null) return new Double(float_up.doubleValue());
return null;
}

public static Double to_double(Long long_up){
if (long_up!=null) return new Double(long_up.doubleValue());
return null;
}

public static Double to_double(Double double_up){
if (double_up!=null) return double_up;
return null;
}
public static Double to_double(String str_up)throws Exception{
  Double retobj=null;
  if (str_up!=null){
    try{
      // Same rules as to_float but with double precision, so "0.1" keeps more digits.
      retobj = new Double(str_up);
    }
    catch(Exception e) {
      throw new Exception("Can't parse "+str_up);
    }
    return retobj;
  }
  return null;
  }

public static Double to_double(Object obj_up)throws Exception{
// As with the other Object overloads, the value must already be a Double at runtime or a
// ClassCastException is thrown.
if (obj_up!=null) return (Double)obj_up;
return null;
}
/**
 * toString(object)
 */
public static String to_string(Float float_up){
if (float_up!=null) {
  // Float.toString switches to exponent form for large or tiny values, so 1e10f prints as
  // "1.0E10".
  return float_up.toString();
}
return null;
}
public static String to_string(Integer int_up){
if (int_up!=null) return int_up.toString();
return null;
}
public static String to_string(Long long_up){
if (long_up!=null) return long_up.toString();
return null;
}

public static String to_string(Double double_up){
if (double_up!=null) return double_up.toString();
return null;
}

public static String to_string(Double double_up,String format){
if (double_up!=null&&format!=null){
// Symbols follow the JVM default locale; applyPattern throws IllegalArgumentException on a
// malformed pattern, so pattern "#,##0.00" turns 1234.5 into 1,234.50 in a locale using comma
// grouping.
DecimalFormat dformat=new DecimalFormat();
dformat.applyPattern(format);
return dformat.format(double_up);
}
return null;
}

public static String to_string(Float float_up,String format){
  // Widening a float to double exposes its binary error, 0.1f becomes 0.10000000149011612, but the
  // pattern's rounding normally hides it; a null format still yields null via the Double overload.
  if (float_up!=null)return to_string(new Double(float_up.doubleValue()),format);
  else return null;
}

public static String to_string(Long long_up,String format){
if (long_up!=null&&format!=null){
DecimalFormat dformat=new DecimalFormat();
dformat.applyPattern(format);
return dformat.format(long_up);
}
return null;
}
public static String to_string(Integer int_up,String format){
// Delegates to the Long overload, so integers and longs share one formatting path.
if (int_up!=null)return to_string(new Long(int_up.longValue()),format);
else return null;
}

public static String to_string(Double double_up,String format,
    String language,String country){
if (double_up!=null&&format!=null&&language!=null&&country!=null){
// The locale supplies the grouping and decimal symbols and the pattern the layout: "#,##0.00" with
// language "de" and country "DE" turns 1234.5 into 1.234,50.
NumberFormat numberFormat=NumberFormat.getNumberInstance(new Locale(language,country));
((DecimalFormat)numberFormat).applyPattern(format);
return numberFormat.format(double_up);
}
return null;
}

public static String to_string(Float float_up,String format,
    String language,String country){
if (float_up!=null)return to_string(new Double(float_up.doubleValue()),format,language,country);
else return null;
}

public static String to_string(Long long_up,String format,
    String language,String country){
// All four arguments must be non-null or the result is null, even when only the locale parts are
// missing.
if (long_up!=null&&format!=null&&language!=null&&country!=null){
NumberFormat numberFormat=NumberFormat.getNumberInstance(new Locale(language,country));
((DecimalFormat)numberFormat).applyPattern(format);
return numberFormat.format(long_up);
}
return null;
}
public static String to_string(Integer int_up,String format,
    String language,String country){
if (int_up!=null)return to_string(new Long(int_up.longValue()),format,language,country);
else return null;
}

/**
 * Date.toString uses a fixed English layout and the JVM default time zone, not any SQL date
 * format.
 */
public static String to_string(Date date_up){
if (date_up!=null) return date_up.toString();
return null;
}

public static String to_string(Object obj_up){
if (obj_up!=null) return obj_up.toString();
return null;
}

public static String to_string(Date date_up,String format){
if (date_up!=null&&format!=null){
// A new SimpleDateFormat is built on each call, so no formatter instance is shared between calls
// or threads.
SimpleDateFormat dformat=new SimpleDateFormat(format);
return dformat.format(date_up);
}
return null;
}

public static String to_string(Date date_up,String format,String language){
if (date_up!=null&&format!=null){
// Only format is checked here; language goes straight into the Locale constructor.
SimpleDateFormat dformat=new SimpleDateFormat(format,new Locale(language));
return dformat.format(date_up);
}
return null;
}

public static String to_string(Date date_up,String format,
    String language,String country){
if (date_up!=null&&format!=null&&language!=null&&country!=null){
SimpleDateFormat dformat=new SimpleDateFormat(format,new Locale(language,country));
return dformat.format(date_up);
}
return null;
}

public static String to_string(String str_up){
  // No conversion is needed, so null is returned as null.
  return str_up;
}

public static String to_string(MemoType mem_up){
  if (mem_up!=null)return mem_up.toString();
  return null;
}


/********************************************************************************/
/**
 * toChar(object)  (analog to_string(object))
 */
public static String to_char(Float float_up){
// The to_char overloads give the same text as the matching to_string overloads.
if (float_up!=null) return float_up.toString();
return null;
}
public static String to_char(Integer int_up){
if (int_up!=null) return int_up.toString();
return null;
}
public static String to_char(Long long_up){
if (long_up!=null) return long_up.toString();
return null;
}

public static String to_char(Double double_up){
if (double_up!=null) return double_up.toString();
return null;
}

public static String to_char(Date date_up){
if (date_up!=null) return date_up.toString();
return null;
}


public static String to_char(Date date_up,String format){
if (date_up!=null&&format!=null){
SimpleDateFormat dformat=new SimpleDateFormat(format);
return dformat.format(date_up);
}
return null;
}

/********************************************************************************/

/**
 * toDate(object)
 */
public static Date to_date(String str_up,String format)throws Exception{
// With a null string or format the method returns null rather than throwing.
Date date_down=null;

if (str_up!=null&&format!=null){
  try{
    SimpleDateFormat dformat=new SimpleDateFormat(format);
    // SimpleDateFormat is lenient by default, so out-of-range fields roll over instead of failing,
    // and text after the matched part is ignored.
    date_down=dformat.parse(str_up);
  }
  catch(Exception e){throw new Exception("Can't parse date "+str_up+" using specify format "+format);}
}
 return date_down;
}

public static Date to_date(String str_up,String format,String language)throws Exception{
Date date_down=null;
if (str_up!=null&&format!=null){
  try{
    SimpleDateFormat dformat=new SimpleDateFormat(format,new Locale(language));
    date_down=dformat.parse(str_up);
  }
  catch(Exception e){throw new Exception("Can't parse date "+str_up+" using specify format "+format);}
}
 return date_down;
}


public static Date to_date(String str_up,String format,String language,String country)
    throws Exception{
Date date_down=null;
if (str_up!=null&&format!=null&&language!=null&&country!=null){
  try{
    SimpleDateFormat dformat=new SimpleDateFormat(format,new Locale(language,country));
    date_down=dformat.parse(str_up);
  }
  catch(Exception e){throw new Exception("Can't parse date "+str_up+" using specify format "+format);}
}
 return date_down;
}

public static Date to_date(Object obj)throws Exception{
// Only a value that is already a Date at runtime passes the cast.
if (obj!=null)return (Date)obj;
return null;
}

public static Boolean to_logical(String boolStr)throws Exception{
Boolean retval=null;
if (boolStr!=null){
  // Boolean.valueOf is true only for "true" in any letter case; every other text, including "1" or
  // "yes", gives false without an exception.
  retval=Boolean.valueOf(boolStr);
}
return retval;
}

public static Boolean to_logical(Boolean boolUp)throws Exception{
return boolUp;
}

public static Boolean to_logical(Integer boolUp)throws Exception{
  if (boolUp==null)return null;
  // Only exactly 1 maps to true; 0, 2 and -1 all give false.
  if (boolUp.intValue()!=1) return Boolean.valueOf(false);
  else return Boolean.valueOf(true);
}

public static Boolean to_logical(Long boolUp)throws Exception{
  if (boolUp==null)return null;
  if (boolUp.longValue()!=1) return Boolean.valueOf(false);
  else return Boolean.valueOf(true);
}

public static Boolean to_logical(Float boolUp)throws Exception{
  if (boolUp==null)return null;
  // The comparison is exact, so 0.9999f gives false and only 1.0 gives true.
  if (boolUp.floatValue()!=1) return Boolean.valueOf(false);
  else return Boolean.valueOf(true);
}

public static Boolean to_logical(Double boolUp)throws Exception{
  if (boolUp==null)return null;
  if (boolUp.doubleValue()!=1) return Boolean.valueOf(false);
  else return Boolean.valueOf(true);
}
public static MemoType to_memo(String strUp)throws Exception{
// Wraps the text in a new MemoType; null stays null.
if (strUp!=null) return new MemoType(strUp);
return null;
}
  /**
   * nvl(objectUp,objectDown)
   */
  public static Integer nvl(Integer objectUp,Integer objectDown){
    // Returns the first argument unless it is null; the result type always follows the first
    // argument.
    if (objectUp!=null)return objectUp;
    return objectDown;
  }
  public static Integer nvl(Integer objectUp,Long objectDown){
    if (objectUp!=null)return objectUp;
    // The Long fallback is narrowed to int keeping the low 32 bits, so nvl(null, 4294967297L)
    // gives 1.
    return objectDown==null?null:new Integer(objectDown.intValue());
  }
  public static Float nvl(Float objectUp,Float objectDown){
    if (objectUp!=null)return objectUp;
    return objectDown;
  }
  public static Float nvl(Float objectUp,Double objectDown){
    if (objectUp!=null)return objectUp;
    // Narrowing a double to float rounds to the nearest float; values beyond float range become
    // Infinity.
    return objectDown==null?null:new Float(objectDown.floatValue());
  }
  public static Float nvl(Float objectUp,Integer objectDown){
    if (objectUp!=null)return objectUp;
    return objectDown==null?null:new Float(objectDown.floatValue());
  }
  public static Float nvl(Float objectUp,Long objectDown){
    if (objectUp!=null)return objectUp;
    // A long above 2^24 in magnitude may lose low digits when turned into float.
    return objectDown==null?null:new Float(objectDown.floatValue());
  }
  public static Long nvl(Long objectUp,Long objectDown){
    if (objectUp!=null)return objectUp;
    return objectDown;
  }
  public static Long nvl(Long objectUp,Integer objectDown){
    if (objectUp!=null)return objectUp;
    // Widening int to long is exact.
    return objectDown==null?null:new Long(objectDown.longValue());
  }
  public static Double nvl(Double objectUp,Double objectDown){
    if (objectUp!=null)return objectUp;
    return objectDown;
  }
  public static Double nvl(Double objectUp,Float objectDown){
    if (objectUp!=null)return objectUp;
    return objectDown==null?null:new Double(objectDown.doubleValue());
  }
  public static Double nvl(Double objectUp,Integer objectDown){
    if (objectUp!=null)return objectUp;
    return objectDown==null?null:new Double(objectDown.doubleValue());
  }
  public static Double nvl(Double objectUp,Long objectDown){
    if (objectUp!=null)return objectUp;
    // A long above 2^53 in magnitude may be rounded when turned into double.
    return objectDown==null?null:new Double(objectDown.doubleValue());
  }
  public static String nvl(String objectUp,String objectDown){
    if (objectUp!=null)return objectUp;
    return objectDown;
  }
  public static Date nvl(Date objectUp,Date objectDown){
    if (objectUp!=null)return objectUp;
    return objectDown;
  }
  /**
   * Chosen when neither argument's static type matches a more specific overload; no conversion is
   * done.
   */
  public static Object nvl(Object objectUp,Object objectDown){
    if (objectUp!=null)return objectUp;
    return objectDown;
  }
  /**
   * Returns an Object even when the fallback string is used.
   */
  public static Object nvl(Object objectUp,String objectDown){
    if (objectUp!=null)return objectUp;
    return objectDown;
  }
  public static Boolean nvl(Boolean objectUp,Boolean objectDown){
    if (objectUp!=null)return objectUp;
    return objectDown;
  }
/**
 * sgn(val)
 */public static Integer sgn(Integer int_up){
  if (int_up!=null){
    // Returns a boxed 1, -1 or 0 rather than the input's own type.
    if (int_up.intValue()>0)return new Integer(1);
    else if (int_up.intValue()<0)return new Integer(-1);
    else return new Integer(0);
  }
  else return null;
}

public static Integer sgn(Float float_up){
  if (float_up!=null) {
    // Both comparisons are false for NaN and for -0.0f, so both give 0.
    if (float_up.floatValue()>0)return new Integer(1);
    else if (float_up.floatValue()<0)return new Integer(-1);
    else return new Integer(0);
  }
  else return null;
}

public static Integer sgn(Long long_up){
if (long_up!=null){
  if (long_up.longValue()>0)return new Integer(1);
  else if (long_up.longValue()<0)return new Integer(-1);
  else return new Integer(0);
}
else return null;
}

public static Integer sgn(Double double_up){
if (double_up!=null) {
  if (double_up.doubleValue()>0)return new Integer(1);
  else if (double_up.doubleValue()<0)return new Integer(-1);
  else return new Integer(0);
}
else return null;
}

/**
 * String to upper
 */
public static String upper(String str_up){
  // toUpperCase uses the JVM default locale, so letter mapping can vary between locales.
  if (str_up!=null)return str_up.toUpperCase();
  else return null;
}
/**
 * String to lower
 */
public static String lower(String str_up){
  if (str_up!=null)return str_up.toLowerCase();
  else return null;
}
/**
 * String length
 */
public static Integer length(String str_up){
  // Counts UTF-16 chars, so a character outside the Basic Multilingual Plane counts as 2.
  if (str_up!=null)return new Integer(str_up.length());
  else return null;
}
/**
 * String matches(regExp)
 */

public static Integer matches(String str_up,String regExp){
  if (str_up!=null&&regExp!=null){
    // Pattern.matches needs the whole string to match: "abc" with "b" gives 0, with "a.c" gives 1;
    // a malformed expression throws PatternSyntaxException.
    boolean matches=Pattern.matches(regExp, str_up);
    if (matches) return new Integer(1);
    else return new Integer(0);
  }
  return null;
}

/**
 *replace_string(str,current_val,new_val)
 */
public static String replace_string(String str_up,String curr_val,String new_val){
  // StringUtils.replaceSubString is called only when all three arguments are non-null; otherwise
  // null is returned.
  if(str_up!=null&&curr_val!=null&&new_val!=null)
    return StringUtils.replaceSubString(str_up,curr_val,new_val);
  else return null;
}
/**
 * Substring(str,begIndex,endIndex)
 */
public static String sub_string(String str_up,Integer begIndex,Integer endIndex){
  // Indexes are zero-based, begin inclusive and end exclusive: ("hello", 1, 3) gives "el"; indexes
  // outside the string throw StringIndexOutOfBoundsException.
  if(str_up!=null&&begIndex!=null&&endIndex!=null)return str_up.substring(begIndex.intValue(),endIndex.intValue());
  else return null;
}

public static String sub_string(String str_up,Integer begIndex){
  // Takes everything from begIndex to the end: ("hello", 2) gives "llo".
  if(str_up!=null&&begIndex!=null)return str_up.substring(begIndex.intValue());
  else return null;
}

/**
 * trim
 */

public static String trim(String str_up){
  // Removes leading and trailing characters up to and including the space character, tabs and line
  // breaks among them.
  if (str_up!=null)return str_up.trim();
  else return null;
}

/**
 * Index in string
 */

public static Integer index_of(String str_up,String value){
// Zero-based position of the first match, or -1 when absent: ("banana", "an") gives 1.
if (str_up!=null&&value!=null)return new Integer(str_up.indexOf(value));
else return null;
}
/**
 * Last index in string
 */

public static Integer last_index_of(String str_up,String value){
  // Position of the last match: ("banana", "an") gives 3; -1 when absent.
  if (str_up!=null&&value!=null)return new Integer(str_up.lastIndexOf(value));
  else return null;
}


/**
 * Technical func,returns "null" object
 */
public static Object shell(Object obj_up,Integer invoke_count)  {
// With statscount at 55, an invoke_count of 55 or less gives null and 56 or more returns obj_up;
// invoke_count must not be null.
if (invoke_count.intValue()<=statscount)return null;
return obj_up;
}
/**
 * Technical func,returns str unchanged unless it is longer than the limit
 */
public static String swap(String str_up)throws Exception{
// Strings of up to 55 characters come back unchanged and longer ones throw; str_up must not be
// null.
if (str_up.length()>statscount){
  throw new Exception("Can't find func");
}
return str_up;
}

}
