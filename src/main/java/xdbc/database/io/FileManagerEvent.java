package xdbc.database.io;

/**
 * This class is intended as a framework for firing events in file managers. 
 * What kind of events depends on the application of using file managers, but
 * only one event FILE_CHANGED is defined, which carries
 * the file manager of the file that was changed.
 */
public class FileManagerEvent {
	
	/**
	 * Codes are not validated, so any int is accepted. FILE_CHANGED is the only specific code.
	 */
	public static final int ALL_EVENTS = 0;
	public static final int FILE_CHANGED = 1;
		
	private FileManager fileManager = null;
	private int eventCode;
	
	public FileManagerEvent(FileManager aFileManager, int aCode) {
		fileManager = aFileManager;
		eventCode  = aCode;
	}
	
	public int getEventCode() {
		return eventCode;
	}
	
	public FileManager getFileManager() {
		return fileManager;
	}
}
