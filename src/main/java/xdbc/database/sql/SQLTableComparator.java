package xdbc.database.sql;

import java.util.ArrayList;
import java.util.Comparator;

/**
 * Class for compare SQLTable
 */
class SQLTableComparator implements Comparator{
  private Columns columns=null;
  private int[] pos = null; //array of column positions that used for sort
  private boolean[] orders = null; // directions
  String error=null;
  /**
   * Constructs object for compare of records of this table
   *
   * @param table a table for compare
   * @param sortItems list of columns
   */
  SQLTableComparator(SQLTable table,SortItems sortItems)throws Exception{
    // Positions are resolved once here so compare() only indexes by position. One flag on
    // sortItems decides whether every item is read by its number or by its column name.
    columns=table.getColumns();
    pos = new int[sortItems.size()];
    orders=new boolean[sortItems.size()];
    for (int i=0;i<pos.length;i++){
      orders[i]=sortItems.get(i).isAscending;
      if (sortItems.isNumbersUsed()){ // in the "order by" construction number in list is used
        // ORDER BY numbers are 1-based, so number 1 maps to position 0.
        int j=sortItems.get(i).number-1;
        if (j<0 || j>=columns.size())throw new SQLEngineException("The column number specified in the ORDER keyword with the index"+sortItems.get(i).number+" out of range");
        pos[i] = j;
      }
      else // in the "order by" construction name of column is used
      pos[i]=columns.getColumnPos(sortItems.get(i).col);
    }
  }
  /**
   * Gets rule for comparing records
   *
   * @param o1 a first object
   * @param o2 a second object
   * @return comparsion result
   */
  public int compare(Object o1,Object o2) {
    // Both arguments must be ArrayList rows laid out like this table's columns. Anything else
    // fails the cast.
    Record record1 = new Record(columns,(ArrayList)o1);
    Record record2 = new Record(columns,(ArrayList)o2);
    int res=0;
    int i=0;
    Value value1,value2;
    while (i<pos.length){
      boolean isAscending=orders[i];
      try {
        value1 = record1.getValue(pos[i]);
        value2 = record2.getValue(pos[i]);
        // A null on one side decides the result at once, before later sort columns are looked
        // at. Two nulls are equal for this column.
        if (value1.isNull() && value2.isNull()) res = 0;
        else if (value2.isNull()) return -1;
        else if (value1.isNull()) return 1;
        else res = value1.compare(value2);
      }
      catch (Exception e) {error=e.getMessage();return 0;}
      // The first column with a non-zero result decides. Descending flips its sign, so 1 becomes
      // -1.
      if(res!=0){
        if (!isAscending) res=-res;
        break;
      }
      i++;
    }
    // This is 0 when every sort column compares equal or there are no sort items.
    return res;
  }
  public boolean equals(Object obj){
    if (this==obj)return true;
    return false;
  }


}
