package xdbc.utils.swap;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.sql.Types;
import java.util.Arrays;

import xdbc.database.DefaultStoreRecord;
import xdbc.database.StoreFieldIF;
import xdbc.database.StoreRecordIF;
import xdbc.utils.FileUtils;

/**
 * Swap file that writes string fields followed by a separator byte instead of fixed lengths.
 * Updating and removing records are not supported.
 */
public class SwapVarFile extends SwapFile {
	private static final byte[] separator = {0x3}; //string delimetr as invisible symbol 0x3
	private static String[] messages = {
		/*0*/	"This type of swap doesn't support removing operations",
		/*1*/	"This type of swap doesn't support updating operations",
		/*2*/	"",
		/*3*/	"string",
		/*4*/	"temp/test2.swp",
		/*5*/	"",
		/*6*/	""
	};
		
	public SwapVarFile(String fileName, StoreFieldIF[] fields, boolean append) throws Exception {
		this.fileName = fileName;
		this.fields = fields;
		outputStream = new BufferedOutputStream(new FileOutputStream(fileName, append), bufferSize);
		inputStream = new BufferedInputStream(new FileInputStream(fileName), bufferSize);
	}
	
	/**
	 * Writes all fields of a record to the output stream.
	 */
	protected void writeRecord(Object[] objects) throws Exception { 
		for (int i = 0; i < fields.length; i++) {
			StoreFieldIF field = fields[i];
			Object XDBCObject = objects[i];
			writeField(outputStream, field, XDBCObject);
		}
	}	
	
	/**
	 * Only difference with method from SwapFile is writing separators instead of lengths
	 */
	protected void writeString(OutputStream outputStream, String objectString, int size) throws Exception {
		byte[] bytesString; //byte presentation of objectString
		
		if (objectString != null) {
			bytesString = objectString.getBytes(charset);
			outputStream.write(bytesString);
		}
		outputStream.write(separator);
	}
	
	/**
	 * Reads the next record. String fields are read until the separator byte, other fields by their fixed size.
	 * Returns null at the end of the file.
	 */
	public StoreRecordIF nextRecord() throws Exception { 
		Object[] readObjects = new Object[this.fields.length];
		for (int i = 0; i < this.fields.length; i++) {
			if (this.fields[i].getSQLType() == Types.VARCHAR || this.fields[i].getSQLType() == Types.LONGVARCHAR) { //if variable length
				ByteArrayOutputStream temp_bytes = new ByteArrayOutputStream();
				byte[] separator_temp = new byte[separator.length]; 
				//reading symbol-by-symbol for search separator string 
				while (true) { 
					int success_read = inputStream.read(separator_temp); 
					if (success_read == -1) {
						return null;
					}
					if (Arrays.equals(separator_temp, separator)) { //is separator sequence discovered
						if (temp_bytes.size() != 0) {
							readObjects[i] = new String(temp_bytes.toByteArray(), this.charset); //create string object if not null
						}
						break; //separator found
					}
					else {
						//if byte are just read
						temp_bytes.write(separator_temp);
					}
				}
			}
			else { //if fixed length
				int field_size = this.getFieldSize(this.fields[i]);
				byte[] byte_array = new byte[field_size];
				//read value from byte array 
				int success_read = inputStream.read(byte_array);
				if (success_read == -1) {
					return null;
				}
				readObjects[i] = readField(this.fields[i], byte_array);
			}
		}
		return new DefaultStoreRecord(this.fields, readObjects);
	}
	
	public SwapFile cloneSwap(String newFileName) throws Exception {
		flush();
		FileUtils.copyFile(new File(fileName), new File(newFileName), bufferSize);
		SwapVarFile swapFile = new SwapVarFile(newFileName, fields, true);
		swapFile.recordCount = recordCount;
		swapFile.setCharset(charset);
		return swapFile;
	}
	
	public void updateRecord(int recordNumber, Object[] newObjects) throws Exception {
		throw new Exception(messages[1]);
	}
	
	public void removeRecord(int recordNumber) throws Exception {
		throw new Exception(messages[0]);
	}
	
}
