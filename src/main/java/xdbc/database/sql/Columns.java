package xdbc.database.sql;

import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * Ordered list of result columns with a lookup by name; a column's position is its list index.
 */
public class Columns {
  @SuppressWarnings("unused")
  private class ColumnsHash {
    /**
     * Several columns may share a bare name, so each entry keeps the column for the equals check
     * plus its list index.
     */
    private class ColumnPosition {
      int pos = -1;
      Column col = null;

      ColumnPosition(Column col, int pos) {
        this.col = col;
        this.pos = pos;
      }

    }

    
    /**
     * The stored alias is lower-cased, but each column receives the string unchanged.
     */
    void setTableAlias(String s) {
      tableAlias = s.toLowerCase();
      int size = size();
      for (int i = 0; i < size; i++) {
        Column col = (Column)columnList.get(i);
        col.setTableAlias(s);
      }
    }

    Column get(int pos) {
      return (Column)columnList.get(pos);
    }


    Column get(Column col) throws SQLEngineException {
      int pos = getColumnPos(col);
      if (pos == -1) {
        return null;
      }
      else return get(pos);
    }
    
    /**
     * Columns are added one by one; on a duplicate, the ones added before it stay added.
     */
    void add(Columns cols, boolean checkExistence) throws SQLEngineException {
      for (int i = 0; i < cols.size(); i++) {
        add(cols.get(i), checkExistence);
      }
    }
    
    void add(Column col, boolean checkExistence) throws SQLEngineException {
      if (checkExistence) {
        int pos = getColumnPos(col);
        if (pos != -1) {
          throw new SQLEngineException("Ambiguous column name or alias: " + col.getFullName());
        }
      }
      // The position is the list size before adding, so it always equals the new column's index.
      int pos = columnList.size();
      columnList.add(col);
      // Buckets are keyed by bare name only; same-named columns are told apart by equals in
      // getColumnPos.
      if (!positionsByName.containsKey(col.getName())) {
        Vector v = new Vector();
        v.add(new ColumnPosition(col, pos));
        positionsByName.put(col.getName(), v);
      }
      else {
        Vector v = (Vector)positionsByName.get(col.getName());
        v.add(new ColumnPosition(col, pos));
      }
    }
    
    int getColumnPos(String colName) throws SQLEngineException {
      // Splits at the first dot: "t.a" becomes column "a" with alias "t", and "a.b.c" becomes
      // "b.c" with alias "a". A leading dot (idx 0) keeps the whole text as the name.
      int idx = colName.indexOf(".");
      if (idx > 0) {
        String name = colName.substring(idx + 1);
        String alias = colName.substring(0, idx);
        return getColumnPos(new Column(name, alias));
      }
      else return getColumnPos(new Column(colName));
    }

    int getColumnPos(Column col) throws SQLEngineException {
      Vector v = (Vector)positionsByName.get(col.getName());
      if (v == null) {
        return -1;
      }
      // The first equal entry in insertion order wins.
      for (int i = 0; i < v.size(); i++) {
        ColumnPosition cp = (ColumnPosition)v.get(i);
        Column col2 = cp.col;
        if (col2.equals(col)) {          
          return cp.pos;
        }
      }
      return -1;
    }

    public ColumnsHash cloneColumnsHash() {
      ColumnsHash hash = new ColumnsHash();
      for (int i = 0; i < this.size(); i++) {
        Column col = (Column)columnList.get(i);
        try {
          // Each entry is what col.clone() returns; with checkExistence false, add skips the
          // duplicate check that throws.
          hash.add((Column)col.clone(), false);
        }
        catch (SQLEngineException e) {
          // Wird nicht passieren 
        }
      }
      return hash;
    }
    
    public String toString() {
      int size = columnList.size();
      String s = new String("\nID\tName\tAlias\tKind\tType\tSize\n");
      for (int i = 0; i < size; i++) {
        Column col = (Column)columnList.get(i);
        
        s += i + "\t" + col.getName() + "\t" + col.getTableAlias() + 
             "\t" + col.getKind() + "\t" + "null" + "\t" +
             0 + "\n";
      }
      return s;
    }
    
    List getColumnList() {
      return columnList;
    }
    
    void clear() {
      // Both structures are cleared together to keep positions in step with the list.
      columnList.clear();
      positionsByName.clear();
    }
    
    int size() {
      return columnList.size();
    }

    ColumnsHash() {
      columnList = new Vector();
    }

    private Hashtable positionsByName = new Hashtable();
    private List columnList = null;
    @SuppressWarnings("unused")
    private String tableAlias;
  }
  
  private ColumnsHash hash = null;
  
  /**
   * Konstruktor
   * Erzeugt eine leere Ergebnis-Spaltenliste
   *
   */
  public Columns() {
    hash = new ColumnsHash();
  }
  
  private Columns(ColumnsHash columnsHash) {
    this.hash = columnsHash;
  }
  
  void setTableAlias(String s) {
    hash.setTableAlias(s);
  }
  
  /**
   * Hinzufügen mehrerer Spalten in den Ergebnisbereich
   * 
   * @param toAdd Die Spalten, die addiert werden sollen
   * @throws Exception
   */
  public void add(Columns toAdd) throws Exception {
    // Always checks for duplicates; a clash throws SQLEngineException naming the column.
    hash.add(toAdd, true);
  }

  /**
   * Hinzufügen einer einzelnen Spalte in den Ergebnisbereich
   * 
   * @param col Die Spalte als Column-Objekt
   * @throws Exception
   */
  public void add(Column col) throws Exception {
    hash.add(col, true);
  }
  
  /**
   * Liefert eine Spalte eines bestimmten Index
   * 
   * @param index Der Index (0, 1, ...)
   * @return Die Spalte
   */
  public Column get(int index) {
    return hash.get(index);
  }
  
  /**
   * Liefert die passende Spalte zu einer gegebenen Spalte
   * 
   * @param col Die Spalte, die überprüft werden muss
   * @return Ein Column-Objekt mit der Spalte oder null
   * @throws SQLEngineException
   */
  public Column get(Column col) throws SQLEngineException {
    return hash.get(col);
  }
  
  /**
   * Liefert alle Spalten als Liste
   * 
   * @return Die Liste mit den Spalten
   */
  List getColumnList() {
    return hash.getColumnList();
  }
  
  /**
   * Liefert die Position einer Spalte, wenn in der Tabelle der im Parameter angegebene Name vorhanden ist.
   * 
   * @param colName Name der Spalte
   * @return Position oder, wenn nicht gefunden, -1.
   * @throws SQLEngineException
   */
  public int getColumnPos(String colName) throws SQLEngineException {
    return hash.getColumnPos(colName);
  }

  public int getColumnPos(Column col) throws SQLEngineException {
    return hash.getColumnPos(col);    
  }
  
  /**
   * Liefert die Anzahl der Tabellenspalten
   * 
   * @return Anzahl
   */
  public int size() {
    return hash.size();
  }
  
  /**
   * Liefert die Spalten in tabellarischer Form
   * 
   * @return Spaltenliste als String
   */
  public String toString() {
    return hash.toString();
  }
  
  /**
   * Liefert die innere Schnittmenge von den uebergebenen Spalten und die Spalten des aktuellen Columns-Objektes.
   * 
   * @param v_sortItems1 Die zu vergleichenden Spalten
   * @return Die innere Schnittmenge der aktuellen und der uebergebenen Spalten
   * @throws Exception
   */
  public SortItems intersect(SortItems v_sortItems1) throws Exception {
    // Keeps the sort items whose column resolves here, in input order; the others are dropped.
    SortItems v_sortItems2 = new SortItems();
    for (int i = 0; i < v_sortItems1.size(); i++) {
      SortItem si = v_sortItems1.get(i);
      Column col = si.col;
      if (this.get(col) != null) {
        v_sortItems2.add(si);
      }
    }
    return v_sortItems2;
  }
  
  /**
   * Klont das Objekt und liefert eine unabhaengige Kopie davon.
   * 
   * @return Das geklonte Objekt
   */
  public Object clone() {
    // The copy wraps a separate ColumnsHash, so later adds or clears on either do not affect the
    // other.
    return new Columns(hash.cloneColumnsHash());
  }
  
  
  public void clear() {
    hash.clear();
  }
  
  public static void main(String[] argv) {
    try {
      Column a = new Column("a");
      Column b = new Column("b");
      Columns cols = new Columns();
      cols.add(a);
      cols.add(b);  
      System.out.print(cols.get(new Column("b", "test2")));
    }
    catch(Exception e) {
      System.out.print(e.getMessage());
    }
  }
}
