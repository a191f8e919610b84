package xdbc.utils.swap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Hashtable;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

import xdbc.database.StoreFieldIF;
import xdbc.database.StoreRecordIF;

/**
 * Intended for List type data swaping to HDD. 
 * Records above the in-memory limit are written to a swap file.
 * Iterator and most bulk List operations are not supported.
 */

public class SwapList implements List {
	private String fileName = null; //file name
	private StoreFieldIF[] fields = null; //field definition
	private Hashtable removedIndexes = new Hashtable(); //indexes of removed records
	SwapFile swapFile = null; //resource for HDD swaping
	Vector memoryRecords = new Vector(); //resourer for memory storing 
	int size = 0; //full size of the data
	int cursor = -1; //cursor of iterator
	private int maxRecsInMemory = SwapManager.maxRecsInMemory;
	private int swapType = SwapManager.swapType; //swap type
	private static String[] messages= {
		/*0*/	"Method toArray() not yet implemented.",
		/*1*/	"Unexpected error in SwapList.get() method: ",
		/*2*/	"Method containsAll() not yet implemented.",
		/*3*/	"",
		/*4*/	"Method contains() not yet implemented.",
		/*5*/	"Method listIterator() not yet implemented.",
		/*6*/	"Method subList() not yet implemented.",
		/*7*/	"Method addAll() not yet implemented.",
		/*8*/	"",
		/*9*/	"",
		/*10*/	"Unexpected error in SwapList.first() method ",
		/*11*/	"Method lastIndexOf() not yet implemented.",
		/*12*/	"Method equals() not yet implemented.",
		/*13*/	"Method retainAll() not yet implemented.",
		/*14*/	"Method indexOf() not yet implemented.",
		/*15*/	"Method remove() not yet implemented.",
		/*16*/	"Unexpected error in SwapList.remove() method: ",
		/*17*/	"Method removeAll() not yet implemented.",
		/*18*/	"Method add() not yet implemented.",
		/*19*/	"Unexpected error in SwapList.set() method: ",
		/*20*/	"Unexpected error in method StoreList.add(): ",
		/*21*/	"Method iterator() not yet implemented.",
		/*22*/	"Unexpected error in SwapList.cloneSwapVector() method: "
	};
	
	/**
	 * Constructs the Swap List with specified StoreFieldIFs and default swap type.
	 * 
	 * @see SwapManager#swapType
	 * @param fields list field defenitions
	 */
	public SwapList(StoreFieldIF[] fields) {
		this(fields, SwapManager.swapType, messages[9], messages[8]); //default prefix and postfix are "" 
	}
	
	/**
	 * Constructs the Swap List with specified StoreFieldIFs and swap type. 
	 * @param fields list field defenitions
	 * @param type specified swap type 
	 */
	public SwapList(StoreFieldIF[] fields, int type) {
		this(fields, type, messages[9], messages[8]); //default prefix and postfix is ""
	}
	
	/**
	 * Constructs the Swap List with specified StoreFieldIFs and swap type and file prefix and postfix  
	 * @param fields list field defenitions
	 * @param type specified swap type 
	 * @param prefix prefix of the swap file
	 * @param postfix postfix of the swap file
	 */
	public SwapList(StoreFieldIF[] fields, int type, String prefix, String postfix) {
		this.swapType = type;
		String pref = prefix;
		String type_pref = messages[3]; //fixed swap type prefix "" 
		//setting prefixes for different swap types
		if (type == SwapManager.FIXED_SWAP_TYPE) {  
			pref += type_pref;
		}
		else if (type == SwapManager.VAR_SWAP_TYPE) {
			type_pref = messages[3]; //variable swap type prefix "" 
			pref += type_pref;
		}
		this.fileName = SwapManager.getIncrementingTempFile(pref, postfix);
		this.fields = fields;
	}
	
	/**
	 * Constructs the Swap List with specified StoreFieldIFs and the given swap file name.
	 * 
	 * @param fileName swap file name
	 * @param fields list fields
	 */
	public SwapList(String fileName, StoreFieldIF[] fields) { 
		this.fileName = fileName;
		this.fields = fields;
	}
	
	/**
	 * Sets the maximum records there potentially can be stored in memory. 
	 * @param maxRecsInMemory maximum records is memory 
	 */
	public void setMaxRecsInMemory(int maxRecsInMemory) {
		this.maxRecsInMemory = maxRecsInMemory;
	}
	
	/**
	 * Sets cursor to the first position before first element.
	 */
	public void beforeFirst() {
		cursor = -1;
		try {
			if (swapFile != null) {
				swapFile.reopenInput();
			}
		}
		catch (Exception ex) {
			throw new java.lang.UnknownError(messages[10] + ex.getMessage());
		}
	}
	
	/**
	 * Method should be always called to find out if there is an element to read inside.
	 * @return true if there is an element to read otherwise false
	 */
	public boolean hasNext() {
		if (cursor + 1 < size) {
			return true;
		}
		return false;
	}
	
	/**
	 * Reads new element and increments cursor.
	 * @return read element
	 */
	public Object next() {
			cursor++;
			try {
				if (cursor >= memoryRecords.size()) {
					StoreRecordIF record = swapFile.nextRecord();
					return new ArrayList(Arrays.asList(record.getObjects()));
				}
				else {
					return memoryRecords.get(cursor);
				}
			} 
			catch(Exception ex) {
				ex.printStackTrace();
				throw new java.lang.UnknownError(messages[1] + ex.getMessage());
			}
	}
	
	/**
	 * Needed for qusition whether there are swapped to disk elements.
	 * @return true if there are swapped element 
	 */
	public boolean isSwapped() {
		if (this.size > maxRecsInMemory) {
			return true;
		}
		return false;
	}
	
	/**
	 * Get the size of all elements both swaped and to swap. 
	 * @return list size
	 */
	public int size() {
		return this.size;
	}
	
	public boolean isEmpty() {
		if (this.size == 0) {
			return true;
		}
		else {
			return false;
		}
	}
	public boolean add(Object new_element) { 
		if (memoryRecords.size() == maxRecsInMemory) { //tries add to the swap file
			try {
				if (swapFile == null) {
					if (swapType == SwapManager.FIXED_SWAP_TYPE) { //init write stream to the file 
						swapFile = new SwapFile(this.fileName, this.fields, false);
					}
					else {
						swapFile = new SwapVarFile(this.fileName, this.fields, false);
					}
					swapFile.setCharset(SwapManager.charset);
				}
				swapFile.addRecord(((ArrayList) new_element).toArray());
			}
			catch (Exception ex) {
				ex.printStackTrace();
				throw new java.lang.UnknownError(messages[20] + ex.getMessage());
			}
		}
		else {
			memoryRecords.add(new_element);
		}
		this.size++;
		return true;
	} 
	public Object get(int index) {
		if (index < size && index >= 0) {
			try {
				if (index >= memoryRecords.size()) {
					StoreRecordIF record = swapFile.getRecord(index - memoryRecords.size());
					return new ArrayList(Arrays.asList(record.getObjects()));
				}
				else {
					return memoryRecords.get(index);
				}
			} 
			catch(Exception ex) {
				throw new java.lang.UnknownError(messages[1] + ex.getMessage());
			}
		}
		else {
			return null;
		}
	}
	
	/**
	 * Clone method creates completely identical Object but in new file.
	 * @return copy of SwapList with another swap file
	 */
		public SwapList cloneSwapVector() {
			SwapList new_swap_vector = null;
			try {
				String newFileName = SwapManager.getIncrementingTempFile(messages[3], messages[8]);
				new_swap_vector = new SwapList(newFileName, fields);
				new_swap_vector.size = size;
				new_swap_vector.maxRecsInMemory = maxRecsInMemory;
				new_swap_vector.swapType = swapType;
				new_swap_vector.memoryRecords = (Vector) memoryRecords.clone();
				if (swapFile != null) {
					new_swap_vector.swapFile = swapFile.cloneSwap(newFileName);
				}
			}
			catch (Exception ex) {
				throw new java.lang.UnknownError(messages[22] + ex.getMessage());
			}
			return new_swap_vector;
		}
		
		/**
		 * Flushes output stream to swap file.
		 */
		public void flush() {
			try{
				if (isSwapped()) {
					swapFile.flush();
				}
			}
			catch(Exception ex) {
			}
		}
	public void clear() {
		try {
			memoryRecords.clear();
			removedIndexes.clear();
			this.size = 0;
			cursor = -1;
			if (swapFile != null) {
				swapFile.delete(); 
			}
			swapFile = null;
		} 
		catch(Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Clears the list with its swap file and decrements the temp file counter.
	 */
	protected void finalize() throws Throwable {
		try {
			this.clear();
			SwapManager.tempFileCount--;
			super.finalize();
		}
		catch (Exception ex) {
			super.finalize();
			throw ex; 
		} 
	}
	
	/**
	 * Replaces the element at the given index; always returns null.
	 */
	public Object set(int index, Object new_element) {
		if (index < size && index >= 0) {
			try {
				if (index >= memoryRecords.size()) {
					swapFile.updateRecord(index - memoryRecords.size(), ((ArrayList) new_element).toArray());
				}
				else {
					memoryRecords.set(index, (ArrayList) new_element);
				}
			}
			catch(Exception ex) {
				throw new java.lang.UnknownError(messages[19] + ex.getMessage());
			}
		}
		return null;
	}
	
	public Object remove(int index) {
		if (index < size && index >= 0) {
			try {
				if (index >= memoryRecords.size()) {
					swapFile.removeRecord(index - memoryRecords.size());
				}
				else {
					removedIndexes.put(new Integer(index), ""); //add index as deleted 
				}
				return null; //deleted objects are never returned
			} 
			catch(Exception ex) {
				throw new java.lang.UnknownError(messages[16] + ex.getMessage());
			}
		}
		else {
			throw new java.lang.ArrayIndexOutOfBoundsException(); 
		}
	}
	
	/**
	 * This method can pack disk and memory structures one removing many elements.
	 * Always call this method with pack manipulation to optimyze memory data structure prefrormance.
	 */
	public void pack() {
		Vector new_memoryRecords = null;
		
		//pack swap file
		if (isSwapped()) {
			size = size - swapFile.pack();
			try {
				if (swapFile.recordCount == 0) { //delete swap file if it is already empty
					swapFile.delete();
					swapFile = null;
				}
			}
			catch (Exception ex) {}
		}
		
		//pack memory data structures
		if (removedIndexes.size() == 0) {
			return; //nothing to pack
		}
		new_memoryRecords = new Vector();
		for (int i = 0; i < memoryRecords.size(); i++) { //copying just none deleted elements 
			if (!removedIndexes.containsKey(new Integer(i))) { //if contains delete request
				new_memoryRecords.add(memoryRecords.get(i));
			}
		}
		size -= removedIndexes.size();
		removedIndexes.clear(); //clear removed indexes
		this.maxRecsInMemory = new_memoryRecords.size();
		memoryRecords = new_memoryRecords;
	}
	
	public StoreFieldIF[] getFields() {
		return fields;
	}
	
	public int getSwapType() {
		return swapType;
	}
	
	public boolean remove(Object o) {
		throw new java.lang.UnsupportedOperationException(messages[15]);
	}
	public boolean contains(Object o) {
		throw new java.lang.UnsupportedOperationException(messages[4]);
	}
	public java.util.Iterator iterator() {
		throw new java.lang.UnsupportedOperationException(messages[21]);
	}
	public Object[] toArray() {
		throw new java.lang.UnsupportedOperationException(messages[0]);
	}
	public Object[] toArray(Object[] a) {
		throw new java.lang.UnsupportedOperationException(messages[0]);
	}
	public boolean containsAll(Collection c) {
			throw new java.lang.UnsupportedOperationException(messages[2]);
	}
	public boolean addAll(Collection c) {
			throw new java.lang.UnsupportedOperationException(messages[7]);
	}
	public boolean addAll(int index, Collection c) {
			throw new java.lang.UnsupportedOperationException(messages[7]);
	}
	public boolean removeAll(Collection c) {
			throw new java.lang.UnsupportedOperationException(messages[17]);
	}
	public boolean retainAll(Collection c) {
			throw new java.lang.UnsupportedOperationException(messages[13]);
	}
	public boolean equals(Object o) {
			throw new java.lang.UnsupportedOperationException(messages[12]);
	}
	public void add(int index, Object new_element) {
			throw new java.lang.UnsupportedOperationException(messages[18]);
	}
	public int indexOf(Object o) {
			throw new java.lang.UnsupportedOperationException(messages[14]);
	}
	public int lastIndexOf(Object o) {
			throw new java.lang.UnsupportedOperationException(messages[11]);
	}
	public ListIterator listIterator() {
			throw new java.lang.UnsupportedOperationException(messages[5]);
	}
	public ListIterator listIterator(int index) {
			throw new java.lang.UnsupportedOperationException(messages[5]);
	}
	public java.util.List subList(int fromIndex, int toIndex) {
			throw new java.lang.UnsupportedOperationException(messages[6]);
	}
	
}
