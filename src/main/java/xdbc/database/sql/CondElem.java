/*
 * Checks and resolves one column-equals-column term of a join between two tables.
 * checkForUnknownNames requires each column to be found in at least one of the tables.
 * checkForAmbiguousNames rejects a column found in both tables, and also rejects two columns that
 * lie in the same table. Once both checks pass, getOwnedColumn returns whichever side of the term
 * belongs to the given table.
 */
package xdbc.database.sql;

class CondElem {
  Column col1 = null;
  Column col2 = null;

  CondElem(Column col1, Column col2) {
    this.col1 = col1;
    this.col2 = col2;
  }

  public String toString() {
    return col1.getFullName() + "=" + col2.getFullName();
  }

  void checkForUnknownNames(SQLTable table1, SQLTable table2) throws Exception {
    if (table1.getColumns().get(col1) == null && table2.getColumns().get(col1) == null)
      throw new SQLEngineException("Unknown column name " + col1.getFullName() + " in the condition of join: " + toString());
    if (table1.getColumns().get(col2) == null && table2.getColumns().get(col2) == null)
      throw new SQLEngineException("Unknown column name " + col2.getFullName() + " in the condition of join: " + toString());
  }

  void checkForAmbiguousNames(SQLTable table1, SQLTable table2) throws Exception {
    if (table1.getColumns().get(col1) != null && table2.getColumns().get(col1) != null)
      throw new SQLEngineException("Ambiguous column name " + col1.getFullName() + " in the condition of join: " + toString());
    if (table1.getColumns().get(col2) != null && table2.getColumns().get(col2) != null)
      throw new SQLEngineException("Ambiguous column name " + col2.getFullName() + " in the condition of join: " + toString());
    // Example: in a.x=a.y, with both columns only in table1, the first two checks pass and this
    // one throws.
    if (table1.getColumns().get(col1) != null && table1.getColumns().get(col2) != null)
      throw new SQLEngineException("Columns must belong to different tables in the condition of join: " + toString());
    if (table2.getColumns().get(col1) != null && table2.getColumns().get(col2) != null)
      throw new SQLEngineException("Columns must belong to different tables in the condition of join: " + toString());
  }

  Column getOwnedColumn(SQLTable table) throws Exception {
    Columns cols = table.getColumns();
    Column outCol1 = cols.get(col1);
    Column outCol2 = cols.get(col2);
    // col1 wins if both are found, which the ambiguity checks rule out for a term that has been
    // checked.
    if (outCol1 != null) return outCol1;
    return outCol2;
  }
}
