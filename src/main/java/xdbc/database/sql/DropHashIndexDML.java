package xdbc.database.sql;

/**
 * DROP *INDEX* tabelle
 *
 */
public class DropHashIndexDML extends DML {
  /**
   * Holds the index name, used for both the lookup and the drop in the catalog.
   */
  private String primaryTableName = null;

  /**
   * Konstruktor
   * 
   * @param strPrimaryTableName Name der Tabelle
   */
  public DropHashIndexDML(String strPrimaryTableName) {
    this.primaryTableName = strPrimaryTableName;
  }

  /** {@inheritDoc} */
  public String getPrimaryTableName() {
    return this.primaryTableName;
  }

  /** {@inheritDoc} */
  void execute(Catalog catalog) throws Exception {
		HashIndex index = catalog.getHashIndex(primaryTableName);
		// Fails before anything changes; the index is cleared before the catalog drops it.
		if (index == null) throw new SQLEngineException("Hash index '" + primaryTableName + "' not found");
		index.clear();
	  catalog.dropHashIndex(primaryTableName);
	  
	  // Ausgabe, wie viele Zeilen verarbeitet wurden
	  catalog.setRowProcessedCount(0);
	}
}
