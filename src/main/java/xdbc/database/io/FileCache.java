/*
 * Keeps file info objects in a Hashtable keyed by string and lists them or their file managers.
 * getFileInfos and getFileManagers cast every stored value to FileObjectInfo, so they work only
 * when set has been given FileObjectInfo instances.
 */
package xdbc.database.io;

import java.util.Enumeration;
import java.util.Hashtable;

import xdbc.utils.cache.Cache;
import xdbc.utils.cache.ObjectInfo;

public class FileCache implements Cache 
{	
	private Hashtable hashtable = new Hashtable();
	
	public ObjectInfo get(String key) {	
		return (ObjectInfo)hashtable.get(key);
	}
	
	public void set(String key,ObjectInfo objinfo) {
		hashtable.put(key,objinfo);	
	}
	
	public boolean containsKey(String key) {
		return hashtable.containsKey(key);
	}
	
	public void remove(String key) {
		hashtable.remove(key);	
	}
	
	public FileObjectInfo[] getFileInfos() {
		FileObjectInfo[] rtn = new FileObjectInfo[hashtable.size()];
		
		// Hashtable enumeration order is unspecified, so the array order is arbitrary.
		Enumeration values = hashtable.elements();
		
		int i= 0;
		while(values.hasMoreElements()){
			FileObjectInfo inf = (FileObjectInfo)values.nextElement();
			rtn[i] = inf;
			i++;
		}
		return rtn;
	}
	
	/**
	 * Each manager sits at the same index as its info in getFileInfos; an info with no manager
	 * yields null.
	 */
	public FileManager[] getFileManagers() {
		FileManager[] rtn = new FileManager[hashtable.size()];
		
		FileObjectInfo[] infos = getFileInfos();
		
		for(int i = 0; i < infos.length; i++) 
			rtn[i] = infos[i].getFileManager();
			
		return rtn;	
	}
	
	public void clear() {
		hashtable.clear();
	}
}
