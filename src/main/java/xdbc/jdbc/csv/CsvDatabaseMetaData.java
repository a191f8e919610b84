package xdbc.jdbc.csv;

import java.sql.SQLException;

import xdbc.database.StoreSchemaIF;
import xdbc.jdbc.common.CommonMetaData;

/**
 * Database metadata of a CSV connection: the tables are the files of its directory.
 */
public class CsvDatabaseMetaData extends CommonMetaData
{
  private CSVConnection csvConnection;

  CsvDatabaseMetaData(CSVConnection csvConnection)
  {
    super(csvConnection, CsvDriver.PRODUCT_NAME, CsvDriver.MAJOR_VERSION, CsvDriver.MINOR_VERSION);
    this.csvConnection = csvConnection;
  }

  @Override
  protected StoreSchemaIF getStoreSchema() throws SQLException
  {
    return csvConnection.csvStoreSchema;
  }

  @Override
  public String getURL()
  {
    return CsvDriver.URL_PREFIX + csvConnection.getURL();
  }

  @Override
  protected boolean supportsInsert()
  {
    return true;
  }

  /**
   * Without caching, the read-only submode refuses UPDATE and DELETE.
   */
  @Override
  protected boolean supportsUpdate()
  {
    return csvConnection.caching || !csvConnection.csvStoreSchema.readOnlySubMode;
  }

  @Override
  protected boolean supportsDelete()
  {
    return supportsUpdate();
  }
}
