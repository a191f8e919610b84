/*
 * Holds one change notification for a Record: an id, the change kind as one of the three
 * constants, the new record and, when built with the four-argument constructor, the previous
 * record.
 */
package xdbc.database.sql;

public class RecordEvent
{
  public static final int INSERTED =0;
  public static final int UPDATED = 1;
  public static final int DELETED = 2;

  private int id = -1;
  private Record rec = null;
  /**
   * Stays null when the three-argument constructor is used, so getOldRec returns null for such
   * events.
   */
  private Record oldRec = null;
  private int changeType;

  public RecordEvent(int id, Record rec, int type)
  {
    this.id = id;
    this.rec = rec;
    this.changeType = type;
  }

  public RecordEvent(int id, Record oldRec, Record rec, int type)
  {
    this.id = id;
    this.rec = rec;
    this.oldRec = oldRec;
    this.changeType = type;
  }

  public int getID(){
    return this.id;
  }

  public int getChangeType()
  {
    return this.changeType;
  }

  public Record getRec()
  {
    return rec;
  }

  public boolean isUpdated()
  {
    return changeType == UPDATED ? true:false ;
  }

  public boolean isDeleted()
  {
    return changeType == DELETED ? true:false;
  }
  public boolean isInserted()
  {
    return changeType == INSERTED ? true:false;
  }
  public Record getOldRec()
  {
    return oldRec;
  }
}
