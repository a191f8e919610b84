package xdbc.database.io;

import java.io.FilenameFilter;

/**
 * Gives access to the directory of a store and to its files.
 */
public abstract class DirectoryManager {

	public abstract String getPath();

	/**
	 * @return the file managers of the files whose names end with the extension (any file if it is
	 * null) and that the filter, if any, accepts.
	 */
	public abstract FileManager[] listFiles(String extension, FilenameFilter filter) throws Exception;

	public abstract boolean isReadOnly();

	/**
	 * @return true if and only if files of this directory can be appended to.
	 */
	public abstract boolean supportsAppending();
}
