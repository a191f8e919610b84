package xdbc.database.sql;

/**
*Class BooleanValue wraps a boolean and implements the Comparable Interface
*so that boolean values can be sorted.
*/

public class BooleanValue implements Comparable {
	
    boolean bool = false;
    
    /**
    *constructor which sets the private member bool to the given value b.
    *
    *@param b the boolean value to be wrapped
    *@see BooleanValue getBoolean()
    */

    public BooleanValue(boolean b) {
    	this.bool = b;
    }
	
    /**
     * Unboxes b, so a null Boolean throws NullPointerException.
     */
    public BooleanValue(Boolean b) {
    	this.bool = b.booleanValue();
    }
	
    /**
    *returns a boolean which contains the wrapped value
    *@return a boolean containing the wrapped value
    *@see BooleanValue(boolean b)
    */

    public Boolean getBoolean() {
    	return bool;
    }
	
    /**
     * false sorts before true. A null argument counts as greater than this. Any object that is not
     * a BooleanValue throws ClassCastException.
     */
    public int compareTo(Object o) {
    	if (o == null) return -1;
    	BooleanValue b = (BooleanValue)o;
    	if (this.bool == b.bool) return 0;
    	return ((bool == false) ? -1 : 1);
    }
	
    public String toString() {
    	return Boolean.toString(bool);
    }
}
