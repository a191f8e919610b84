/*
 * Callback interface notified with a FileManagerEvent when a file manager fires an event.
 */
package xdbc.database.io;

public interface FileManagerListener {
	public void fileManagerEventHappened(FileManagerEvent event);
}
