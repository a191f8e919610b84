/*
 * Pairs a file manager with an updated flag for storage in a cache; by default the flag is false
 * and the manager is null until set.
 */
package xdbc.database.io;

import xdbc.utils.cache.ObjectInfo;

public class FileObjectInfo implements ObjectInfo 
{
	FileManager fileManager = null;
	boolean isUpdated = false;
	
	public FileObjectInfo () {}
	
	public FileObjectInfo(boolean isUpdated) {
		setUpdated(isUpdated);	
	}
	
	public boolean isUpdated() {
		return isUpdated;	
	}
	
	public void setUpdated(boolean updated) {
		isUpdated = updated;	
	}
	
	public FileManager getFileManager() {
		return fileManager;
	}
	
	public void setFileManager(FileManager fileManager) {
		this.fileManager = fileManager;	
	}

}
