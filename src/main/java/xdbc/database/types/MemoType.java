package xdbc.database.types;

/**
 * Class used to identify Memo Type fields.
 */
public class MemoType implements Comparable { 
    private String text;
    
    public MemoType(String strText) {
	text = strText;
    }
    
    public String getText() {
	return text;
    }
    
    public String toString() {
	return text;
    }
    
    public String getStringView() {
	// For text abc the result is to_string('abc').
	StringBuilder sb = new StringBuilder("to_string('");
	sb.append(text).append("')");
	return sb.toString();
    }
    
    /**
     * <p> 
     * Compares this object with the specified object for order.
     * </p> 
     * <p> 
     * Parameters:
     * </p>
     * <p> 
     * <b>o</b> - the Object to be compared.
     * </p> 
     * <p> 
     * Returns:
     * </p>
     * <p> 
     * a negative integer, zero, or a positive integer as this object is less
     * than, equal to, or greater than the specified object.
     * </p>
     * <p> 
     * base on String compareTo method
     * </p>
     */
    public int compareTo(Object val) {
	// Accepts a String or a MemoType. Any other type fails the cast below, and a null argument
	// reaches getText() on null and throws.
	if (val instanceof String) {
	    return text.compareTo((String) val);
	} else {
	    return text.compareTo(((MemoType) val).getText());
	}
    }
}
