package xdbc.database.sql;

/**
 * Interface for notify of change an object
 * as a consequence of changing its components
 *
 */

public interface SQLTableListener {

/**
 * Called when a component of the object changes. Any exception goes back to the code that raised
 * the change.
 */
public void recordChanged(RecordEvent ev) throws Exception;

}
