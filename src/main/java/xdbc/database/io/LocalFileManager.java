/*
 * Accesses a file on the local disk through the FileManager operations: streams, random access,
 * path and directory lookup, existence checks and deletion. Opening an output stream fires a
 * FILE_CHANGED event to the manager's listeners.
 */
package xdbc.database.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;

public class LocalFileManager extends FileManager {
		
	private File file;
	
	/**
	 * Current directory prefixes for both path separator styles
	 */
	private static String[] currentDirPrefixes = {".\\","./"};
		
	public LocalFileManager(String strPath,String strFileName) {
		// A path of "", ".", "./" or ".\\" means the current directory, so only the file name is
		// used; otherwise the path and name are joined with the platform separator, e.g. "data"
		// and "a.swp" become data/a.swp on Unix.
		if ((strPath.equals("")) || (strPath.equals(".")) || (strPath.equals(currentDirPrefixes[1])) || (strPath.equals(currentDirPrefixes[0]))  )	
			file = new File(strFileName);
		else 
			file = new File(new File(strPath).getPath()+File.separator+strFileName);	
	}
	
	public LocalFileManager(String strFileName) {
		file = new File(strFileName);	
	}
	
	public LocalFileManager(File aFile) {
		file = aFile;	
	}
	
	public RandomAccessFile getRandomAccess(String mode) throws Exception {
		return new RandomAccessFile(file,mode);
	}
	
	public OutputStream getOutputStream(boolean append) throws Exception {
		// The event is fired before the stream opens, so listeners are told even if opening then
		// fails.
		fireEvent(FileManagerEvent.FILE_CHANGED);
		return new FileOutputStream(file,append);	
	}
	
	public InputStream getInputStream() throws Exception {
		return new FileInputStream(file);	
	}
	
	public File getFile() {
		return file;	
	}
	
	public String getPath() {
		return file.getPath();	
	}
	
	/**
	 * A bare name such as "a.swp" has no parent, so "." is returned.
	 */
	public String getDirPath() {
		return file.getParent() != null ? file.getParent() : ".";
	}
	
	public DirectoryManager getDir() throws Exception {
		return new LocalFileDirectoryManager(getDirPath());	
	}
	
	public String getName() {
		return file.getName();
	}
	
	public boolean exists() {
		return file.exists();	
	}
	
	public boolean isReadOnly() {
		return false;
	}
	
	public void delete() throws Exception {
		file.delete();
	}
}
