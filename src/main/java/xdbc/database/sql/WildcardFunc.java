/*
 * Stands for * or alias.* in a select list. scan adds it to the columns of the SIMPLE_KIND and
 * WILDCARD_KIND sections. exec collects a row's matching columns and their values, in row order,
 * into nextCols and nextValues and returns null.
 */
package xdbc.database.sql;

import java.util.Vector;

// represents wildcard *
class WildcardFunc extends Func {
  String name = "WILDCARD";
  String rename = name;
  String alias = null;

  Vector nextValues = null;
  Vector nextCols = null;

  public WildcardFunc() {
    this.rename = "*";
  }

  public WildcardFunc(String alias) {
    this.alias = alias;
    this.rename = alias+".*";
  }

  @Override public String getName() {
    return name;
  }

  /**
   * Returns the display text, "*" or "alias.*", not the alias field.
   */
  @Override public String getAlias() {
    return rename;
  }

  @Override public void setAlias(String newName) {
    rename = newName;
  }

  // Overrides the scan-method
  @Override Vector scan(int section) {
    Vector cols;
    if (outsideFunc != null)
      cols = outsideFunc.scan(section);
    else
      cols = new Vector();

    switch (section) {

      case SIMPLE_KIND:
        cols.add(this);
        break;

      case WILDCARD_KIND:
        cols.add(this);
        break;
    }

    return cols;
  }

  @Override public Value exec(SQLTable table, Record row) throws Exception {
    nextValues = new Vector();
    nextCols = new Vector();

    Column col;
    Value value;

    for (int i = 0; i < row.getRecordColumns().size(); i++) {
      col = row.getColumn(i);

      if (col.correspondsTemplate(alias, "*")) {
        value = row.getValue(i);
        nextValues.add(value);
        nextCols.add(col);
      }
    }

    // Throws when no column in the row matches the pattern.
    if (nextCols.size() == 0)
      throw new SQLEngineException("Can't find any columns for the wildcard "+(alias != null ? alias+"." : "")+"*");

    return null;
  }
}
