package xdbc.database;

import xdbc.database.sql.RecordEvent;

/**
 * A plain store record: the values of the given fields, with the ID and change type that a changed
 * record carries. A record marked deleted stands for a removed row.
 */
public class DefaultStoreRecord implements StoreRecordIF
{
	private StoreFieldIF[] fields;
	private Object[] objects;
	private int id = -1;
	private int changeType = -1;

	public DefaultStoreRecord(StoreFieldIF[] fields, Object[] objects) throws StoreException
	{
		this.fields = fields;
		this.objects = objects;
	}

	public Object[] getObjects()
	{
		return objects;
	}

	public int getID()
	{
		return id;
	}

	public void setID(int id)
	{
		this.id = id;
	}

	public int getChangeType()
	{
		return changeType;
	}

	public void setChangeType(int changeType)
	{
		this.changeType = changeType;
	}

	public void setDeleted()
	{
		this.changeType = RecordEvent.DELETED;
	}

	public boolean isInserted()
	{
		return changeType == RecordEvent.INSERTED;
	}

	public boolean isUpdated()
	{
		return changeType == RecordEvent.UPDATED;
	}

	public boolean isDeleted()
	{
		return changeType == RecordEvent.DELETED;
	}
}
