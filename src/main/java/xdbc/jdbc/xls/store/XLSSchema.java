package xdbc.jdbc.xls.store;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import jxl.Workbook;
import jxl.read.biff.BiffException;

import xdbc.database.StoreException;
import xdbc.database.StoreFieldIF;
import xdbc.database.StoreSchemaIF;
import xdbc.database.StoreTableIF;
import xdbc.database.index.IndexSchema;
import xdbc.database.io.FileManager;
import xdbc.database.io.LocalFileDirectoryManager;
import xdbc.database.io.LocalFileManager;
import xdbc.database.sql.Value;
import xdbc.jdbc.common.CommonDriver;
import xdbc.jdbc.xls.XLSDriver;
import xdbc.utils.StringUtils;
import xdbc.utils.swap.SwapManager;

/**
 * Implements the StoreSchemaIF for Microsoft Excel files (xls).
 *
 */
public class XLSSchema implements StoreSchemaIF {

	/**
	 * Property key read in the constructor. Its value goes through Boolean.valueOf, so any value
	 * other than "true" (in any case) turns case-insensitive comparison off.
	 */
	static final String ignoreCaseKey = "ignoreCase";
	
	/** Use it when it comes from properties. **/
	private Properties properties	= null;

	/** For reading a local file. **/
	private LocalFileManager localFileManager		= null;

	/** For reading local files in a directory. **/
	private LocalFileDirectoryManager directoryManager	= null;

	/**
	 * True when 'path' names one workbook file. getWorkbook then opens path itself and ignores the
	 * name it is given. When false, workbooks are opened as path + "/" + name.
	 */
	private boolean singleFile	= false;

	/** The default source path.Specified in the property as 'path'.**/
	String path			= null;

	/** The default charset.Specified in the property as 'charset'.**/
	String charset;

	/** The extension name of file. */
	String fileExtension;

	/** Used to read the workbook when no 'path' is specified. */
	static InputStream inputStream;

	/** The names of the workbooks. */
	String [] workbookNames;

	/** The workbook which store all the data about current file. */
	Workbook workbook = null;

	/** The name the current workbook was opened with. */
	String workbookName = null;

	/** Default temporary path. **/
	String defaultTempPath;

	/** Specified in the property as 'useWebParam'. **/
	String useWebParam 		= null;
	
	boolean autoSync  = false;

	/**
	 * Default Constructor.
	 */
	public XLSSchema(){
	}

	/**
	 * Creates a new schema for Microsoft Excel files.
	 *
	 * @param properties
	 * @throws SQLException
	 */
	public XLSSchema(Properties properties) throws SQLException{
		// Defaults are set first, so each property below only overrides them.
		charset = XLSDriver.charset;
		fileExtension = ".xls";
		defaultTempPath = CommonDriver.DEFAULT_TEMP_PATH;
		this.properties = properties;

		path = properties.getProperty("path");
		if (properties.getProperty("charset")!=null){
			charset = properties.getProperty("charset");

			// The charset is also written to a static field of SwapManager, so it reaches every
			// schema in the process, not only this one.
			SwapManager.charset = charset;
		}

		String logPath;
		if (properties.getProperty("logPath")!= null ) {
			logPath = properties.getProperty("logPath");
			try{
				// Opened in append mode, so successive connections add to one log. DriverManager's
				// log writer is shared by the whole JVM.
				PrintWriter logWriter = new PrintWriter(new FileOutputStream(logPath, true));
				DriverManager.setLogWriter(logWriter);
			}catch(Exception e){
			}
		}
		if (properties.getProperty("tempPath") != null)
        {
            defaultTempPath = properties.getProperty("tempPath");
            File tempPathFile = new File(defaultTempPath);
            // Only existence is checked, so a tempPath naming a plain file passes.
            if(!tempPathFile.exists()) {
                throw new SQLException("Temporary path '" + defaultTempPath + "' doesn't exist");
            }
        }

        if(properties.getProperty("useWebParam") != null) {
        	useWebParam = properties.getProperty("useWebParam");
        }

        String ignoreCase = null;
		if (properties.getProperty(ignoreCaseKey)!=null) {
			ignoreCase = properties.getProperty(ignoreCaseKey);
			// Called on the Value class, not on this schema.
			Value.setIgnoreCase(Boolean.valueOf(ignoreCase));
		}

		try{

			// With no path, workbooks are read from the static inputStream, and 'catalogname' is
			// the only name known. Without it, workbookNames stays null.
			if(path == null || path.trim().equals("")){
				//no local file
				if (properties.getProperty("catalogname")!= null ) {
					this.workbookNames = new String [1];
					this.workbookNames[0] = properties.getProperty("catalogname");
				}
			}

			else {
				File pathFile = new File(path);

				if(pathFile.exists()){
					if(pathFile.isFile()){
						this.singleFile = true;
						this.workbookNames = new String [1];
						// Backslashes are turned into slashes so that one lastIndexOf("/") finds
						// the file name. For example, "C:\data\a.xls" gives "a.xls". path keeps
						// the forward slashes afterwards.
						if(path.contains("\\"))
							path = path.replace("\\", "/");
						String name = path.substring(path.lastIndexOf("/") + 1, path.length());
						this.workbookNames[0] = name;
					}
					else if(pathFile.isDirectory()){
						this.singleFile = false;
						directoryManager = new LocalFileDirectoryManager(path);
						// Only files matching ".xls" are listed, in the order the directory
						// manager returns them.
						FileManager [] files = directoryManager.listFiles(".xls", null);
						this.workbookNames = new String [files.length];
						for(int i = 0 ; i < files.length ; i ++){
							this.workbookNames[i] = ((LocalFileManager)files[i]).getName();
						}
					}
				}
				else{
					// A path given without its extension is retried with ".xls". If neither
					// exists, workbookNames stays null and singleFile stays false.
					File fileWithExtension = new File(path+fileExtension);
					if (fileWithExtension.exists()) {
						this.singleFile = true;
						this.workbookNames = new String[1];
						if (path.contains("\\"))
							path = path.replace("\\", "/");
						String name = path.substring(path.lastIndexOf("/") + 1, path.length());
						this.workbookNames[0] = name;
						// The extension is appended only after the name is taken. So "data/sales"
						// gives the name "sales" while getWorkbook opens "data/sales.xls".
						path += ".xls";
					}
				}
			}
			// A workbook file that can't be read fails the constructor. Without a path, a stream
			// not yet handed over leaves workbook null.
			if (properties.getProperty("catalogname")!= null ) {
			    this.changeWorkbook(properties.getProperty("catalogname"));
		    }
		}catch(IOException io){
			// Every failure becomes an SQLException naming the path, which may already be
			// normalised or extended.
			throw new SQLException("Can't open an XLS file: '" + path +
					"'. [Jxl] " + io.getMessage());
		}catch(BiffException biff){
			throw new SQLException("Can't open an XLS file: '" + path +
					"'. [Jxl] " + biff.getMessage());
		}catch(Exception e){
			throw new SQLException("Can't open an XLS file: '" + path +
					"'. [Jxl] " + e.getMessage());
		}

	}

	/**
	 * Errors while closing are ignored, so close never throws.
	 */
	public void close(){
		try{
			if (this.workbook != null)
				this.workbook.close();
		}catch(Exception e){
		}
	}

	/**
	 * Sets the stream the workbook is read from when no path is given.
	 * @param inputStream
	 * @throws BiffException
	 * @throws IOException
	 */
	public static void setInputStream(InputStream inputStream) throws BiffException, IOException {
		// Static, so every schema without a path reads from the last stream set here.
		XLSSchema.inputStream = inputStream;
	}

	/**
	 * Close the old workbook and change to the new one.
	 * @param index the index of the new workbook that will be used.
	 * @return the new workbook.
	 * @throws BiffException
	 * @throws IOException
	 */
	public Workbook changeWorkbook(int index) throws BiffException, IOException {
		// The previous workbook is closed first, and a failure there is ignored so the switch
		// still goes ahead.
		try{
		if (this.workbook != null)
			this.workbook.close();
		}catch(Exception e){
		}
		// Cleared before opening, so a failed open leaves null rather than the closed workbook.
		// index must lie within workbookNames.
		this.workbook = null;
		this.workbook = getWorkbook(this.workbookNames[index]);
		this.workbookName = this.workbookNames[index];
		return this.workbook;
	}

	/**
	 * Returns the current workbook if it has the given name, else closes it and opens the named one.
	 * @param name the name of the workbook to open.
	 * @return the workbook.
	 * @throws BiffException
	 * @throws IOException
	 */
	public Workbook changeWorkbook(String name) throws BiffException, IOException {
		// The open workbook is closed first. An error reading a file reaches the caller; one
		// reading the stream, which may only be handed over later, yields null.
		try{
			if(this.workbook != null && name.equals(this.workbookName)){
				return this.workbook;
			}
			close();
			this.workbook = null;
			this.workbook = getWorkbook(name);
			this.workbookName = name;
		}catch(Exception e){
			if(path != null && !path.trim().equals(""))
				throw e;
		}
		return this.workbook;
	}

	/**
	 *
	 * Opens the workbook with the given name.
	 * @param name the name of the workbook.
	 * @return the new workbook.
	 * @throws BiffException
	 * @throws IOException
	 */
	public Workbook getWorkbook(String name) throws BiffException, IOException{

		Workbook aBook = null;
		// With a path, the workbook comes from disk. Otherwise jxl reads it from the shared static
		// stream.
		if(path != null && !path.trim().equals("")){

			if(singleFile)
				localFileManager = new LocalFileManager(path);
			else
				localFileManager = new LocalFileManager(path+"/"+name);

			aBook = Workbook.getWorkbook(localFileManager.getFile());
		}else{
			aBook = Workbook.getWorkbook(XLSSchema.inputStream);
		}
		return aBook;
	}

	/**
	 * Writes the bytes of a changed copy of the current workbook over its file, then opens the
	 * workbook again so that tables made afterwards read the change.
	 * @param data the written copy.
	 * @throws BiffException
	 * @throws IOException
	 */
	void saveWorkbook(ByteArrayOutputStream data) throws BiffException, IOException {
		FileOutputStream out = new FileOutputStream(localFileManager.getFile());
		try{
			data.writeTo(out);
		}finally{
			out.close();
		}
		close();
		this.workbook = null;
		this.workbook = getWorkbook(this.workbookName);
	}

	/**
	 * Get the name of current workbook.
	 *
	 * @return
	 */
	public String getCurrentName(){
		// Falls back to the first listed name when nothing is open. This throws a
		// NullPointerException if workbookNames was never set.
		if(this.workbook != null){
			return this.workbookName;
		}else{
			return this.workbookNames[0];
		}
	}

    /**
     * Get a list of the names of workbooks.
     * @return a list of all the workbook names.
     */
	public List getWorkbookNames(){
		// Builds a new list on each call. It throws a NullPointerException when workbookNames is
		// null.
		List list = new ArrayList();
		for(int i = 0 ; i < this.workbookNames.length ; i ++){
			list.add(this.workbookNames[i]);
		}
		return list;
	}

	/**
	 * Refuses a name that is already a sheet, since creating the table over it would clear it.
	 */
	public void createStoreTable(String tableFullname, StoreFieldIF[] fields, Properties tableProperties)
													throws StoreException{
		if (this.workbook.getSheet(tableFullname) != null)
			throw new StoreException("Table '" + tableFullname + "' already exists!");
		getStoreTable(tableFullname).create(fields);
	}

	public void deleteStoreTable(String tableFullname) throws StoreException{
		throw new StoreException("DROP TABLE is not supported!");
	}

	/**
	 * Indexes are not supported, matching supportsIndexes(). Callers get null.
	 */
	public IndexSchema getIndexSchema(){	// no support
		return null;
	}

	public String getName(){
		// Null when no path is set. In directory mode the directory manager's path is the name.
		String pathName = null;
		//If a path is set, return it as name
		if(path != null && !path.trim().equals("")){
			if(singleFile){
				pathName = path;
			}else{
				pathName = directoryManager.getPath();
			}
		}
		return pathName;
	}

	public Properties getSchemaProperties(){
		return properties;
	}

	public StoreTableIF getStoreTable(String tableFullname) throws StoreException{
		// Every table shares the schema's current workbook, which may be null if none is open.
		return new XLSTable(tableFullname, this, this.workbook);
	}

	public StoreTableIF[] getStoreTables(String tableNamePattern) throws StoreException{
		String [] sheetNames = this.workbook.getSheetNames();
		Vector matchingNames = new Vector();
		for (int i=0; i < sheetNames.length; i++){
			String sheetName = sheetNames[i];
			// A null or blank pattern selects every sheet. Otherwise '%' and '_' act as the
			// wildcards, and case is ignored.
			if(tableNamePattern == null || tableNamePattern.trim().length() == 0 ||
					StringUtils.isLike(sheetName.toLowerCase(),tableNamePattern.toLowerCase(),'%','_'))
				matchingNames.add(sheetName);
		}

		StoreTableIF[] tables = new StoreTableIF[matchingNames.size()];
		for (int i=0; i < matchingNames.size(); i++){
			tables[i] = getStoreTable((String)matchingNames.get(i));
		}
		return tables;
	}

	public boolean supportsIndexes() {
		return false;
	}

	public StoreTableIF[] getStoreTables(String catalogName, String tableNamePattern) throws StoreException{
		StoreTableIF[] tables=null;
		try {
			// Null here means no workbook could be opened, and it is reported as a missing
			// catalog.
			Workbook aBook = this.changeWorkbook(catalogName);
			if(aBook == null){
				throw new StoreException("The catalog \"" + catalogName + "\" does not exist.");
			}
			String [] sheetNames = aBook.getSheetNames();
			Vector matchingNames = new Vector();
			for (int i=0; i < sheetNames.length; i++){
				String sheetName = sheetNames[i];
				// Both sides are lowercased, so this match ignores case.
				if(tableNamePattern == null || tableNamePattern.trim().length() == 0 ||
						StringUtils.isLike(sheetName.toLowerCase(),tableNamePattern.toLowerCase(),'%','_'))
					matchingNames.add(sheetName);
			}
			tables = new StoreTableIF[matchingNames.size()];
			for (int i=0; i < matchingNames.size(); i++){
				tables[i] = getStoreTable(catalogName, (String)matchingNames.get(i));
			}
			return tables;
		} catch (BiffException e) {
			throw new StoreException("Can't open the catalog \"" + catalogName + "\". [Jxl] " + e.getMessage());
		} catch (IOException e) {
			throw new StoreException("Can't open the catalog \"" + catalogName + "\". [Jxl] " + e.getMessage());
		}
	}

	public StoreTableIF getStoreTable(String catalogName, String tableFullName) throws StoreException{
		try {
			return new XLSTable(tableFullName, this, changeWorkbook(catalogName));
		} catch (BiffException e) {
			throw new StoreException("Can't open the catalog \"" + catalogName + "\". [Jxl] " + e.getMessage());
		} catch (IOException e) {
			throw new StoreException("Can't open the catalog \"" + catalogName + "\". [Jxl] " + e.getMessage());
		}
	}
}
