package xdbc.database;

/**
 * Thrown when a store schema, table, reader or writer cannot do what is asked.
 */
public class StoreException extends Exception
{
	public StoreException(String message)
	{
		super(message);
	}
}
