package xdbc.database;

/**
 * Describes one field of a store table: its name and its java.sql.Types code, length and decimals.
 */
public interface StoreFieldIF
{
	public String getName();

	public int getSQLType();

	public int getLength();

	public int getDecimalCount();
}
