package xdbc.utils.swap;

import java.io.File;
import java.io.IOException;

/**
 * SwapManager holds the swap settings and builds temp file names for the swap classes.
 */
public class SwapManager {
	
	public static final int FIXED_SWAP_TYPE = 0;
	public static final int VAR_SWAP_TYPE = 1;
	public static final int MEMORY_SWAP_TYPE = 2;
	public static final int DEFAULT_MIN_RECS_IN_MEMORY = 100;
	public static final int DEFAULT_MAX_RECS_IN_MEMORY = 5000;
	public static final int DEFAULT_MAX_SWAP_STRING_SIZE = 50;
	public static final int DEFAULT_SWAP_BUFFER_SIZE = 8192;
	public static final int DEFAULT_SWAP_TYPE = VAR_SWAP_TYPE;
	public static final String DEFAULT_TEMP_PATH = System.getProperty("java.io.tmpdir");

	/**
	 * A size of byte buffer for I/O operations. By default is DEFAULT_SWAP_BUFFER_SIZE.
	 * @see #DEFAULT_SWAP_BUFFER_SIZE
	 */ 
	public static int bufferSize = DEFAULT_SWAP_BUFFER_SIZE;

	/**
	 * The maximum number of records there can be stored in memory without swaping to HDD. By default is 5000
	 * @see #DEFAULT_MAX_RECS_IN_MEMORY
	 */ 
	public static int maxRecsInMemory = DEFAULT_MAX_RECS_IN_MEMORY;

	/**
	 * The maximum number of bytes in a string field. By default is 50
	 * @see #DEFAULT_MAX_SWAP_STRING_SIZE
	 */ 
	public static int maxStringSize = DEFAULT_MAX_SWAP_STRING_SIZE;

	/**
	 * The charset used in default swap classes. By default is default java charset
	 */ 
	public static String charset = System.getProperty("file.encoding"); 

	/**
	 * The number of files sorter uses. By default is 2.
	 */ 
	public static int sortNumberOfFiles = 2;
	
	/**
	 * The records buffer size used by the sorter. By default is 20.
	 */
	public static int sortRecordsBuffer = 20;
	
	/**
	 * The path to temp dir. The temp dir will be java tmp dir if set to null. By default is null.
	 * @see #DEFAULT_TEMP_PATH
	 */ 
	public static String tempPath = null;
	
	/**
	 * Counter used for numbering temp files. For default it is 0.
	 */ 
	public static int tempFileCount = 0;
	
	/**
	 * The type of default implementation of swap. By default is DEFAULT_SWAP_TYPE
	 * @see SwapManager#DEFAULT_SWAP_TYPE
	 */ 
	public static int swapType = DEFAULT_SWAP_TYPE;
	
	
	private static String[] messages = {
		/*0*/	"Unexpected error while creating a temp file: ",
		/*1*/	"file.encoding"
	};

	/**
	 * Reseting your changing of public staticly defined parameters to defaut values including java temp user dir.
	 */
	public static void resetParams() {
		bufferSize = DEFAULT_SWAP_BUFFER_SIZE;
		maxStringSize = DEFAULT_MAX_SWAP_STRING_SIZE;
		maxRecsInMemory = DEFAULT_MAX_RECS_IN_MEMORY;
		charset = System.getProperty(messages[1]);
		swapType = DEFAULT_SWAP_TYPE;
		tempPath = null;
		sortNumberOfFiles = 2;
		sortRecordsBuffer = 20;
	}
	
	/**
	 * Builds the fully qualified incrementing path name of temp file.
	 * @param prefix prefix string
	 * @param postfix postfix string
	 * @return full path name
	 */
	public static String getIncrementingTempFile(String prefix, String postfix) {
		String fileFullName = null;
		
		if (tempPath == null) {
			try {
				fileFullName = File.createTempFile("swp" + prefix, postfix).getAbsolutePath();
			}
			catch (IOException ex) {
				throw new java.lang.UnknownError(messages[0] + ex.getMessage());
			}
		}
		else {
			String tpath_str = new File(tempPath).getPath();
			do {
				tempFileCount++;
				fileFullName = tpath_str + File.separator + prefix + tempFileCount + postfix;
			} while ((new File(fileFullName)).exists());	
		}
		return fileFullName;
	}
	
	/**
	 * Builds the fully qualified path name of temp file.
	 * @param prefix prefix string
	 * @param infix infix string
	 * @param postfix postfix string
	 * @return full path name
	 */
	public static String getTempFile(String prefix, String infix, String postfix) {
		String fileFullName = null, tempPath_str = null;

		if (tempPath == null) {
			tempPath_str = new File(DEFAULT_TEMP_PATH).getPath();
		}
		else {
			tempPath_str = new File(tempPath).getPath();
		}
		fileFullName = tempPath_str + File.separator + prefix + infix + postfix;
		return fileFullName;
	}
}
