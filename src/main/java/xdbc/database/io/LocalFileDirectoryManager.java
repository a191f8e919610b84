package xdbc.database.io;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Arrays;

/**
 * A directory of the local file system.
 */
public class LocalFileDirectoryManager extends DirectoryManager {

	private File dir;

	public LocalFileDirectoryManager(String path) {
		dir = new File(path);
	}

	public String getPath() {
		return dir.getPath();
	}

	/**
	 * The extension is matched without regard to case; the files come sorted by name.
	 */
	public FileManager[] listFiles(String extension, FilenameFilter filter) throws Exception {
		File[] files = dir.listFiles((d, name) -> new File(d, name).isFile()
				&& (extension == null || name.toLowerCase().endsWith(extension.toLowerCase()))
				&& (filter == null || filter.accept(d, name)));
		if (files == null)
			throw new Exception("Directory " + dir.getPath() + " not found.");
		Arrays.sort(files);
		FileManager[] rtn = new FileManager[files.length];
		for (int i = 0; i < files.length; i++)
			rtn[i] = new LocalFileManager(files[i]);
		return rtn;
	}

	/**
	 * Like LocalFileManager, always false.
	 */
	public boolean isReadOnly() {
		return false;
	}

	public boolean supportsAppending() {
		return true;
	}
}
