package xdbc.database;

/**
 * One record of a store table: its values in the order of its fields, and, for a changed record,
 * its ID and change type (RecordEvent's codes).
 */
public interface StoreRecordIF
{
	public Object[] getObjects();

	public int getID();

	public int getChangeType();

	public boolean isInserted();

	public boolean isUpdated();

	public boolean isDeleted();
}
