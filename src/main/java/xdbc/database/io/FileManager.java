package xdbc.database.io;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.Vector;

/**
 * Gives access to one file of a store, and tells its FileManagerListeners of its events.
 */
public abstract class FileManager {

	private Vector listeners = new Vector();

	public abstract RandomAccessFile getRandomAccess(String mode) throws Exception;

	public abstract OutputStream getOutputStream(boolean append) throws Exception;

	public abstract InputStream getInputStream() throws Exception;

	public abstract File getFile();

	public abstract String getPath();

	public abstract String getDirPath();

	public abstract DirectoryManager getDir() throws Exception;

	public abstract String getName();

	public abstract boolean exists();

	public abstract boolean isReadOnly();

	public abstract void delete() throws Exception;

	public void addFileManagerListener(FileManagerListener listener) {
		listeners.add(listener);
	}

	public void removeFileManagerListener(FileManagerListener listener) {
		listeners.remove(listener);
	}

	protected void fireEvent(int eventCode) {
		FileManagerEvent event = new FileManagerEvent(this, eventCode);
		for (int i = 0; i < listeners.size(); i++)
			((FileManagerListener)listeners.get(i)).fileManagerEventHappened(event);
	}
}
