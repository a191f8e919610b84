package xdbc.database.sql;

/**
 * A sort key given by a function. It is ascending unless stated otherwise.
 */
class SortFunc {
  Func f; //function for sort
  boolean isAscending = true; //sort tipe

  SortFunc(Func func,boolean isAscending){
    this.f=func;
    this.isAscending = isAscending;
  }
  SortFunc(Func func){
    this.f = func;
  }

}
