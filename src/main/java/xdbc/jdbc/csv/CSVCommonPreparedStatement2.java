package xdbc.jdbc.csv;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;

import xdbc.database.sql.Column;
import xdbc.database.sql.SQLEngineException;
import xdbc.database.sql.Value;
import xdbc.jdbc.common.CommonPreparedStatement2;

/**
 * Prepared statement for CSV connections; parameters are substituted into the SQL text before each
 * run and passed on to the CSV statement.
 */
class CSVCommonPreparedStatement2 extends CommonPreparedStatement2 {
    private static String[] messages = {
        "[XdbcCSV Driver] Can't convert the value to the specified type",
        "XdbcCSV Driver",
        "Method setBoolean() not yet implemented."
    };
    public CSVCommonPreparedStatement2(CSVStatement statement, String sql) throws SQLException {
        super(statement,messages[1],sql);
    }


    @Override
    public void setObject(int parameterIndex, Object x,int targetSqlType) throws SQLException {
      // A null value binds SQL NULL whatever targetSqlType is.
      if (x==null) this.setNullValue(parameterIndex);
      else {
        Value val=null;

        val=new Value(x);
        try {
          // Conversion uses the schema's date format, so date strings must match it; a failed
          // conversion becomes a SQLException with the generic message, and the cause is not kept.
          val.convertType(Column.getKindFromSQLType(targetSqlType),((CSVConnection)statement.getConnection()).csvStoreSchema.dateFormat);
        }catch (SQLEngineException e) {
          throw new SQLException(messages[0]);
        }
        this.setParameterValue(parameterIndex,val);
      }
  } // setObject
  
  @Override
  public void setBoolean(int i, boolean b)
      throws SQLException
  {
    throw new UnsupportedOperationException(messages[2]);
  }

  @Override
  public ResultSet executeQuery()
    throws SQLException
  {
      beforeExecute();
      String sql = parseParameters();
      return ((CSVStatement)statement).executeQuery(sql, getParams());
  }

  @Override
  public int executeUpdate()
    throws SQLException
  {
      beforeExecute();
      String sql = parseParameters();
      return ((CSVStatement)statement).executeUpdate(sql, getParams());
  }

  /**
   * A shallow copy of the parameter table is queued, so rebinding parameters for the next batch
   * entry does not change this one.
   */
  @Override
  public void addBatch()
    throws SQLException
  {
      ((CSVStatement)statement).addBatch(parseParameters(), (Hashtable)getParams().clone());
  }

}
