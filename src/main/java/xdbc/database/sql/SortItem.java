package xdbc.database.sql;

/**
 * One ORDER BY entry, either a column or a 1-based position in the select list. isNumber tells
 * which one is set.
 */
class SortItem {
  Column col = null; // in the "order by" construction name of column is used
  int number = -1; // in the "order by" construction number in list is used
  boolean isAscending = true; //sort tipe
  boolean isNumber = false;

  SortItem(Column col,boolean isAscending){
     this.col = col;
     this.isAscending = isAscending;
  }

  SortItem(Column col){
     this.col = col;
  }
  /**
   * A numbered item keeps col null.
   */
  SortItem(int number){
     this.number = number;
     this.isNumber = true;
  }
  SortItem(int number,boolean isAscending){
     this.number = number;
     this.isAscending = isAscending;
     this.isNumber = true;
  }
}
