package xdbc.database.sql;

import java.util.Vector;

/**
 * Container of sorting columns
 */
public class SortItems {
    private Vector items=new Vector();
    private boolean numbersUsed=false;
    /**
     * Constractor
     */
    SortItems(){
    }
    SortItems(boolean numbersUsed){
	this.numbersUsed=numbersUsed;
    }
    /**
     * Adds item to list
     */
    void add(SortItem col){
	items.add(col);
	// One numbered item switches the whole list to positional sorting. The flag never goes back to
	// false.
	if (col.isNumber) numbersUsed=true;
    }
    /**
     * Gets item by number
     */
    SortItem get(int i){
	return (SortItem)items.get(i);
    }
    /**
     * Gets size of list
     */
    int size(){
	return items.size();
    }
    /**
     * Gets set of Columns
     */
    Columns getColumns()throws Exception{
	Columns columns=new Columns();
	for (int i=0;i<items.size();i++){
	    SortItem item = (SortItem)items.get(i);
	    // Numbered items carry a null col.
	    columns.add(item.col);
	}
	return columns;
    }
    /**
     * Materializes intersection with sort columns in anther sort items
     */
    SortItems intersect(SortItems anotherItems)throws Exception{
	// Keeps the other list's items, in their order, whose columns also appear in this list. null
	// gives an empty list.
	SortItems retItems = new SortItems();
	if (anotherItems==null) return retItems;
	Columns columns = getColumns();
	for (int i=0;i<anotherItems.size();i++){
	    SortItem col = anotherItems.get(i);
	    Column column = col.col;
	    if (columns.get(column)!=null){
		retItems.add(col);
	    }
	}
	return retItems;
    }
    /**
     * Materializes difference with sort columns in anther sort items
     */
    SortItems minus(SortItems anotherItems)throws Exception{
	// With null, this same object is returned, not a copy, so later adds change this list too.
	if (anotherItems==null)return this;
	// Keeps this list's items whose columns are absent from the other list.
	SortItems retItems = new SortItems();
	Columns columns = anotherItems.getColumns();
	for (int i=0;i<size();i++){
	    SortItem col = get(i);
	    Column column = col.col;
	    if (columns.get(column)==null){
		retItems.add(col);
	    }
	}
	return retItems;
    }
    boolean isNumbersUsed(){
	return numbersUsed;
    }
}
