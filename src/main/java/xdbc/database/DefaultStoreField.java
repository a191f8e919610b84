package xdbc.database;

import java.sql.Types;

/**
 * A plain store field. A field made with only a name is text.
 */
public class DefaultStoreField implements StoreFieldIF
{
	private String name;
	private int sqlType = Types.VARCHAR;
	private int length = 0;
	private int decimalCount = 0;

	public DefaultStoreField(String name)
	{
		this.name = name;
	}

	public DefaultStoreField(String name, int sqlType)
	{
		this.name = name;
		this.sqlType = sqlType;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public int getSQLType()
	{
		return sqlType;
	}

	public void setSqlType(int sqlType)
	{
		this.sqlType = sqlType;
	}

	public int getLength()
	{
		return length;
	}

	public void setLength(int length)
	{
		this.length = length;
	}

	public int getDecimalCount()
	{
		return decimalCount;
	}

	public void setDecimalCount(int decimalCount)
	{
		this.decimalCount = decimalCount;
	}
}
