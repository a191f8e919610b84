package xdbc.database.sql;

import java.util.HashSet;

/**
 * 
 * DML-Befehle sind INSERT, UPDATE, DELETE und CREATE Tabelle
 *
 */
public abstract class DML {

  /**
   * Fuehrt das interne SQL-DML Statement in einem Katalog aus
   * 
   * @param catalog Der Katalog
    * @throws Exception
    */
  abstract void execute(Catalog catalog) throws Exception;

  /**
   * Liefert das Element, auf das als erste Klausel zugegriffen wird.
   * 
   * @return Die Haupttabelle
   */
  public abstract String getPrimaryTableName();

  /**
   * Liefert eine Menge von allen direkt genutzten Tabellen. Innere SQL-Befehle
   * werden hierbei ignoriert.
   * 
   * @return Menge von Tabellennamen (Strings)
   */
  public java.util.Set getUsedTableNames() {
    // By default only the primary table is used; subclasses override to add more. A new set is
    // built on every call.
    HashSet<String> set = new HashSet<String>();
    set.add(this.getPrimaryTableName());
    return set;
  }

}
