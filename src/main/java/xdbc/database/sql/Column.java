package xdbc.database.sql;

import java.io.Serializable;

/**
 * This class is element of the Columns. This class is used internaly.
 * It stores information about a column name and type.
 * @see Columns
 */
public class Column implements Serializable {
    public static final int STRING      = 0;
    public static final int FLOAT       = 1;
    public static final int INTEGER     = 2;
    public static final int DATETIME    = 3;
    public static final int LONG        = 4;
    public static final int DOUBLE      = 5;
	
    /** In case of creation of virtual tables, it may return an ERROR type */
    public static final int ERROR       = 10; // Unsupported type

    /** general-propose object type */ 
	public static final int OBJECT      = 11;

    private String columnName  = null;
    private String tableAlias = null; // table alias of this column
    /**
     * Loads String once and keeps it in the static stringClass for later columns.
     */
    private Class  columnClass = stringClass!=null ? stringClass : (stringClass=classForName("java.lang.String"));
    private int    kind = STRING;
    private int    decimalCount = -1;
    private int    length = -1;

    static Class stringClass;
    
    /**
     *  Constructs a new Column object with the column name.
     *
     *@param  name  a column name
     */
    public Column(String name) {
        // Column names are always upper case. The table alias keeps its case and is compared
        // ignoring case.
        this.columnName = name.toUpperCase();
    }

    /**
     *  Constructs a new Column object with the column name and table alias.
     *
     *@param  name  a column name
     *@param  tableAlias a table alias
     */
    Column(String name, String tableAlias) {
        this.columnName = name.toUpperCase();
        this.tableAlias = tableAlias;
    }

    /**
     *  Constructs a new Column object with the column name and type.
     *
     *@param  name  a column name
     *@param  type  a column type represended as one of Column.STIRNG, Column.FLOAT,
     *        Column.INTEGER, Column.DATETIME, Column.LONG, Column.DOUBLE
     *@see    #STRING
     *@see    #FLOAT
     *@see    #INTEGER
     *@see    #DATETIME
     */
    public Column(String name, int type) {
        this.columnName = name.toUpperCase();
        this.kind = type;
        // setKind also sets columnClass from Value.getClassByType, replacing the String default.
        setKind(type);
    }

    /**
     *  Returns a maximal length of column by the specified type.
     *
     *@param  type  a column type represented as one of of Column.STIRNG, Column.FLOAT,
     *        Column.INTEGER, Column.DATETIME, Column.LONG, Column.DOUBLE
     *@return       a maximal length of column by the specified type.
     *          For String type and DATETIME type it returns a -1
     *@see    #STRING
     *@see    #FLOAT
     *@see    #INTEGER
     *@see    #DATETIME
     */
    public static int getMaxLength(int type) {
        // Counts decimal digits. INTEGER 10 covers 2147483647, and LONG 19 covers
        // 9223372036854775807.
        switch (type) {
            case Column.FLOAT:
                return 8;
            case Column.INTEGER:
                return 10;
            case Column.LONG:
                return 19;
            case Column.DOUBLE:
                return 17;
        }
        return -1;
    }

    /**
     *  Returns a maximal length of decimal part of column by the specified type.
     *
     *@param  type  a column type represented as one of of Column.STIRNG, Column.FLOAT,
     *        Column.INTEGER, Column.DATETIME, Column.LONG, Column.DOUBLE
     *@return       a maximal length of decimal part of column by the specified type.
     *           For INTEGER and LONG it returns 0, for String type and DATETIME it returns a -1
     *@see    #STRING
     *@see    #FLOAT
     *@see    #INTEGER
     *@see    #DATETIME
     */
    public static int getMaxDecimalCount(int type) {
        switch (type) {
            case Column.FLOAT:
                return 8;
            case Column.INTEGER:
                return 0;
            case Column.LONG:
                return 0;
            case Column.DOUBLE:
                return 17;
        }
        return -1;
    }

    public Object clone() {
        // The constructor resets the class through setKind. Copying columnClass afterwards keeps a
        // custom class, such as Boolean for OBJECT.
        Column col = new Column(columnName, kind);
        col.setTableAlias(tableAlias);
        col.setColumnClass(this.columnClass);
        col.setLength(length);
        col.setDecimalCount(decimalCount);
        return col;
    }

    /**
     * Overloads rather than overrides Object.equals, so collections that call equals(Object)
     * compare identity. Aliases matter only when both sides have one, so T.ID equals a bare ID.
     */
    public boolean equals(Column column) {
        boolean result = false;
        if ((this.tableAlias != null) && (column.tableAlias != null)) {
            if (this.tableAlias.equalsIgnoreCase(column.tableAlias))
                result = this.getName().equals(column.getName());
        }
        else
            result = this.getName().equals(column.getName());

        return result;
    }

    /**
     * Compares the column for equality with a column's template.
     *
     * @param templateTableName table name template can accept the values: null, '*', '<table_alias>'
     * @param templateName column name template can accept the values: '*', 'column'
     *
     * @return boolean value: true or false
     */
    public boolean correspondsTemplate(String templateTableName, String templateName) {
        // "*" or the column's own name (in any case) matches. With a null table template every
        // such column matches.
        boolean result = false;
        if (templateName.equals("*") || templateName.equalsIgnoreCase(this.columnName)) {
            if (templateTableName == null)
                result = true;
            else if (this.tableAlias == null)
                result = false;
            else
                result = this.tableAlias.equalsIgnoreCase(templateTableName);
        }

        return result;
    }
    
    /**
     * OBJECT is split by column class into BOOLEAN, LONGVARCHAR or JAVA_OBJECT. Any other kind,
     * including ERROR, maps to VARCHAR.
     */
    public static int getSQLTypeFromKind(int type, Class colClass) {
        int typeSQL = 0;

        switch (type) {
            
            case Column.FLOAT: {
                typeSQL = java.sql.Types.FLOAT;
                break;
            }
            case Column.INTEGER: {
                typeSQL = java.sql.Types.INTEGER;
                break;
            }
            case Column.LONG: {
                typeSQL = java.sql.Types.BIGINT;
                break;
            }
            case Column.STRING: {
                typeSQL = java.sql.Types.VARCHAR;
                break;
            }
            case Column.DATETIME: {
                typeSQL = java.sql.Types.TIMESTAMP;
                break;
            }
            case Column.DOUBLE: {
                typeSQL = java.sql.Types.DOUBLE;
                break;
            }
            case Column.OBJECT: {
            	if (colClass==(booleanClass!=null ? booleanClass : (booleanClass=classForName("java.lang.Boolean") ) )) {
            		typeSQL = java.sql.Types.BOOLEAN;
            	} else if (colClass==(memoTypeClass!=null ? memoTypeClass : (memoTypeClass=classForName("xdbc.database.types.MemoType")))) {
            		typeSQL = java.sql.Types.LONGVARCHAR;
            	} else 
            		typeSQL = java.sql.Types.JAVA_OBJECT;
                break;
            }
            default: {
                typeSQL = java.sql.Types.VARCHAR;
                break;
            }
        }
        return typeSQL;
    }
    
    /**
     * Not the inverse of getSQLTypeFromKind. BOOLEAN and LONGVARCHAR become OBJECT, so the column
     * class must also be set for them to map back.
     */
    public static int getKindFromSQLType(int type) {
    	int kind;
        switch (type) {
            
            case java.sql.Types.FLOAT:
        	case java.sql.Types.REAL: 
        	{
        		kind = Column.FLOAT;
                break;
            }
        	case java.sql.Types.SMALLINT: 
        	case java.sql.Types.TINYINT:      	
            case java.sql.Types.INTEGER: 
            {
            	kind = Column.INTEGER;
                break;
            }
            case java.sql.Types.BIGINT: {
                kind = Column.LONG;
                break;
            }
            case java.sql.Types.VARCHAR: 
            case java.sql.Types.CHAR: {
                kind = Column.STRING;
                break;
            }
        	case java.sql.Types.DATE:
            case java.sql.Types.TIME:
            case java.sql.Types.TIMESTAMP: {
                kind = Column.DATETIME;
                break;
            }
        	// DECIMAL and NUMERIC lose exactness as DOUBLE.
        	case java.sql.Types.DECIMAL:
        	case java.sql.Types.DOUBLE:
        	case java.sql.Types.NUMERIC: {
                kind = Column.DOUBLE;
                break;
            }
        	case java.sql.Types.LONGVARCHAR:
            case java.sql.Types.BOOLEAN: {
            	kind = Column.OBJECT;
            	break;
            }
            default: {
                kind = Column.OBJECT;
                break;
            }
        }
        return kind;    	
    }
    
    /**
    * Returns an SQL type of this column. The type is defined as java.sql.Types type.
    *
    * @return SQL type of this column as java.sql.Types type.
    * @see java.sql.Types
    */
    public int getSQLType() {
    	return getSQLTypeFromKind(kind, columnClass);
    }

    /**
     *  Returns a SQL type name of this column.
     *
     *@return    a SQL type name of this column: BIGINT, LONGVARCHAR, INTEGER, FLOAT, DOUBLE,
     *           VARCHAR, BOOLEAN, TIMESTAMP, JAVA_OBJECT or UNKNOWN.
     */
    public String getSQLTypeName() {
        switch (getSQLType()) {
            case java.sql.Types.FLOAT:
                return "FLOAT";
            case java.sql.Types.INTEGER:
                return "INTEGER";
            case java.sql.Types.BIGINT:
                return "BIGINT";
            case java.sql.Types.DOUBLE:
                return "DOUBLE";
            case java.sql.Types.VARCHAR:
                return "VARCHAR";
            case java.sql.Types.TIMESTAMP:
                return "TIMESTAMP";
            case java.sql.Types.LONGVARCHAR:
                return "LONGVARCHAR";
            case java.sql.Types.BOOLEAN:
                return "BOOLEAN";
            case java.sql.Types.JAVA_OBJECT:
                if (getColumnClass() == (booleanClass!=null ? booleanClass : (booleanClass=classForName("java.lang.Boolean")))) {
                    return "BOOLEAN";
                } else if (getColumnClass() == (memoTypeClass!=null ? memoTypeClass : (memoTypeClass=classForName("xdbc.database.types.MemoType")))) {
                    return "LONGVARCHAR";
                } else {
                    return "JAVA_OBJECT";
                }
            default:
                return "UNKNOWN";
        }
    }

    /**
     * Returns a column full name.
     * @return a column full name.
     */
    public String getFullName() {
        // Alias "t" with name ID gives "T.ID".
        if (this.tableAlias == null)
            return this.getName();
        else
            return this.tableAlias.toUpperCase() + "." + this.getName();
    }

    /**
     * Returns a column name.
     *
     * @return a column name.
     */
    public String getName() {
        return columnName;
    }

    /**
     * Returns a decimal count.
     *
     * @return a decimal count of value with FLOAT and DOUBLE types.
     */
    public int getDecimalCount() {
        return decimalCount;
    }

    /**
     * Returns a column length.
     *
     * @return a column length.
     */
    public int getLength() {
        return length;
    }

    /**
     * Returns a column type.
     *
     * @return a column type.
     * @see #STRING
     * @see #FLOAT
     * @see #INTEGER
     * @see #LONG
     */
    public int getKind() {
        return kind;
    }

    /**
     * Returns a table alias name of the current column.
     *
     * @return a table alias name of the current column.
     */
    String getTableAlias() {
        return tableAlias;
    }

    /**
     * Sets a column name.
     *
     * @param name a new column name
     */
    public void setName(String name) {
        this.columnName = name.toUpperCase();
    }

    /**
     * Sets a decimal count.
     *
     * @param c a new decimal count.
     */
    public void setDecimalCount(int c) {
        this.decimalCount = c;
    }

    /**
     * Sets a column length.
     *
     * @param l a new column lenght.
     */
    public void setLength(int l) {
        this.length = l;
    }

    /**
     * Sets a column type.
     *
     * @param type a new column type.
     * @see #STRING
     * @see #FLOAT
     * @see #INTEGER
     * @see #LONG
     */
    public void setKind(int type) {
        // Also replaces columnClass, so a class set earlier is lost. Call setColumnClass after
        // this.
        this.kind = type;
        this.setColumnClass( xdbc.database.sql.Value.getClassByType(type) );
    }

    /**
     * Sets a table alias name for the current column
     *
     * @param tableAlias a table alias name
     */
    void setTableAlias(String tableAlias) {
        this.tableAlias = tableAlias;
    }

    /**
     *  Return TRUE if column is an INTEGER type.
     *
     *@return    boolean value: true or false
     */
    public boolean isIntegerType() {
        if (kind == INTEGER)
            return true;
        else
            return false;
    }

    /**
     *  Return TRUE if this column is a DATETIME type.
     *
     *@return    boolean value: true or false
     */
    public boolean isDateTimeType() {
        if (kind == DATETIME)
            return true;
        else
            return false;
    }

    /**
     *  Return TRUE if this column is a FLOAT type.
     *
     *@return    boolean value: true or false
     */
    public boolean isFloatType() {
        if (kind == FLOAT)
            return true;
        else
            return false;
    }

    /**
     *  Return TRUE if this column is a String type.
     *
     *@return    boolean value: true or false
     */
    public boolean isStringType() {
        if (kind == STRING)
            return true;
        else
            return false;
    }

    /**
     *  Return TRUE if this column is a LONG type.
     *
     *@return    boolean value: true or false
     */
    public boolean isLongType() {
        if (kind == LONG)
            return true;
        else
            return false;
    }

    /**
     *  Return TRUE if this column is a DOUBLE type.
     *
     *@return    boolean value: true or false
     */
    public boolean isDoubleType() {
        if (kind == DOUBLE)
            return true;
        else
            return false;
    }

    /**
     *  Return TRUE if this column is a number type.
     *
     *@return    boolean value: true or false
     */
    public boolean isNumber() {
        // DATETIME, STRING and OBJECT columns are not numbers.
        return isIntegerType() | isFloatType() | isDoubleType() | isLongType();
    }
    
    /**
    * Return TRUE if this column is a Logical (boolean) type. 
    * @see #OBJECT
    */    
    public boolean isBoolean() {
        // A Boolean column counts as logical only when its kind is OBJECT.
        if (isObjectType() && this.getColumnClass() == (booleanClass!=null ? booleanClass : (booleanClass=classForName("java.lang.Boolean")))) {
        	return true;
        } else {
        	return false;
        }
    }
    
    /**
    * Return TRUE if this column is OBJECT type.
    * @see #OBJECT
    */
    public boolean isObjectType() {
        if (kind == OBJECT)
            return true;
        else
            return false;
    }

    /** Returns the string representation of this object */
    public String toString() {
    	return columnName+"["+this.getSQLTypeName()+"]";
    }
    
    public Class getColumnClass() {
        return columnClass;
    }

    public void setColumnClass(Class colClass) {
        this.columnClass = colClass;
    }

    static Class booleanClass, memoTypeClass;
    /**
     * Turns the checked ClassNotFoundException into an Error, so this can be used in field
     * initializers and plain expressions.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
