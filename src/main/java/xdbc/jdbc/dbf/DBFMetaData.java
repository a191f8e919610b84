package xdbc.jdbc.dbf;

import java.sql.ResultSet;
import java.sql.SQLException;

import xdbc.database.sql.Column;
import xdbc.database.sql.Columns;
import xdbc.database.sql.SQLTable;
import xdbc.jdbc.common.CommonConnection;
import xdbc.jdbc.common.CommonMetaData;

public class DBFMetaData extends CommonMetaData {
    /**
     * Column names, type names and numeric codes, all held as strings. getTypeInfo reads them only
     * by index, so entries must not be reordered or removed.
     */
    private static String[] typeInfoNames = new String[]{
        "16", "SQL_DATETIME_SUB", "10", "-1", "17", "false", "VARCHAR", "19", "LOCAL_TYPE_NAME",
        "PRECISION", "DATE", "SEARCHABLE", "SQL_DATA_TYPE", "BOOLEAN", "93", "MAXIMUM_SCALE",
        "LITERAL_SUFFIX", "INTEGER", "-5", "CREATE_PARAMS", "UNSIGNED_ATTRIBUTE", "LITERAL_PREFIX",
        "AUTO_INCREMENT", "DOUBLE", "TYPE_NAME", "NULLABLE", "DATA_TYPE", "BIGINT", "MEMO",
        "CASE_SENSITIVE", "FIXED_PREC_SCALE", "NUM_PREC_RADIX", "12", "MINIMUM_SCALE"
    };

    public DBFMetaData(CommonConnection conn) {
        super(conn);
    }

    @Override
    protected boolean supportsCreateTable() {
        return true;
    }

    @Override
    protected boolean supportsDropTable() {
        return true;
    }

    @Override
    protected boolean supportsInsert() {
        return true;
    }

    @Override
    protected boolean supportsDelete() {
        return true;
    }

    @Override
    public ResultSet getTypeInfo() throws SQLException {
        try {
            // Columns follow the JDBC getTypeInfo order, from TYPE_NAME through NUM_PREC_RADIX, 18
            // in all. Every row array below is sized 18 and indexed to this order.
            Columns Signature = new Columns();
            Signature.add(new Column(typeInfoNames[24]));
            Signature.add(new Column(typeInfoNames[26]));
            Signature.add(new Column(typeInfoNames[9]));
            Signature.add(new Column(typeInfoNames[21]));
            Signature.add(new Column(typeInfoNames[16]));
            Signature.add(new Column(typeInfoNames[19]));
            Signature.add(new Column(typeInfoNames[25]));
            Signature.add(new Column(typeInfoNames[29]));
            Signature.add(new Column(typeInfoNames[11]));
            Signature.add(new Column(typeInfoNames[20]));
            Signature.add(new Column(typeInfoNames[30]));
            Signature.add(new Column(typeInfoNames[22]));
            Signature.add(new Column(typeInfoNames[8]));
            Signature.add(new Column(typeInfoNames[33]));
            Signature.add(new Column(typeInfoNames[15]));
            Signature.add(new Column(typeInfoNames[12]));
            Signature.add(new Column(typeInfoNames[1]));
            Signature.add(new Column(typeInfoNames[31]));

            SQLTable table = new SQLTable(Signature);
            // Each row follows the column order above; unset entries stay null.
            Object[] row = null;

            // All rows share NULLABLE 1 (typeNullable) and SEARCHABLE 3 (typeSearchable). They
            // also share false for CASE_SENSITIVE, UNSIGNED_ATTRIBUTE, FIXED_PREC_SCALE and
            // AUTO_INCREMENT, minimum scale 0 and radix 2. Rows differ only in name, DATA_TYPE,
            // PRECISION and, for DOUBLE, MAXIMUM_SCALE. Here INTEGER has code 4 and precision 10.
            row = new Object[18];
            row[0] = typeInfoNames[17];
            row[1] = "4";
            row[2] = typeInfoNames[2];
            row[6] = "1";
            row[7] = typeInfoNames[5];
            row[8] = "3";
            row[9] = typeInfoNames[5];
            row[10] = typeInfoNames[5];
            row[11] = typeInfoNames[5];
            row[13] = "0";
            row[14] = "0";
            row[17] = "2";
            table.insert(Signature, row);

            // BIGINT: code -5, precision 19.
            row = new Object[18];
            row[0] = typeInfoNames[27];
            row[1] = typeInfoNames[18];
            row[2] = typeInfoNames[7];
            row[6] = "1";
            row[7] = typeInfoNames[5];
            row[8] = "3";
            row[9] = typeInfoNames[5];
            row[10] = typeInfoNames[5];
            row[11] = typeInfoNames[5];
            row[13] = "0";
            row[14] = "0";
            row[17] = "2";
            table.insert(Signature, row);

            // DOUBLE: code 8, precision 17, and the only non-zero MAXIMUM_SCALE, also 17.
            row = new Object[18];
            row[0] = typeInfoNames[23];
            row[1] = "8";
            row[2] = typeInfoNames[4];
            row[6] = "1";
            row[7] = typeInfoNames[5];
            row[8] = "3";
            row[9] = typeInfoNames[5];
            row[10] = typeInfoNames[5];
            row[11] = typeInfoNames[5];
            row[13] = "0";
            row[14] = typeInfoNames[4];
            row[17] = "2";
            table.insert(Signature, row);

            // DATE, VARCHAR, BOOLEAN and MEMO all report precision -1.
            row = new Object[18];
            row[0] = typeInfoNames[10];
            row[1] = typeInfoNames[14];
            row[2] = typeInfoNames[3];
            row[6] = "1";
            row[7] = typeInfoNames[5];
            row[8] = "3";
            row[9] = typeInfoNames[5];
            row[10] = typeInfoNames[5];
            row[11] = typeInfoNames[5];
            row[13] = "0";
            row[14] = "0";
            row[17] = "2";
            table.insert(Signature, row);

            row = new Object[18];
            row[0] = typeInfoNames[6];
            row[1] = typeInfoNames[32];
            row[2] = typeInfoNames[3];
            row[6] = "1";
            row[7] = typeInfoNames[5];
            row[8] = "3";
            row[9] = typeInfoNames[5];
            row[10] = typeInfoNames[5];
            row[11] = typeInfoNames[5];
            row[13] = "0";
            row[14] = "0";
            row[17] = "2";
            table.insert(Signature, row);

            row = new Object[18];
            row[0] = typeInfoNames[13];
            row[1] = typeInfoNames[0];
            row[2] = typeInfoNames[3];
            row[6] = "1";
            row[7] = typeInfoNames[5];
            row[8] = "3";
            row[9] = typeInfoNames[5];
            row[10] = typeInfoNames[5];
            row[11] = typeInfoNames[5];
            row[13] = "0";
            row[14] = "0";
            row[17] = "2";
            table.insert(Signature, row);

            row = new Object[18];
            row[0] = typeInfoNames[28];
            row[1] = typeInfoNames[3];
            row[2] = typeInfoNames[3];
            row[6] = "1";
            row[7] = typeInfoNames[5];
            row[8] = "3";
            row[9] = typeInfoNames[5];
            row[10] = typeInfoNames[5];
            row[11] = typeInfoNames[5];
            row[13] = "0";
            row[14] = "0";
            row[17] = "2";
            table.insert(Signature, row);

            return table.getResultSet();
        } catch (Exception e) {
            // Any exception while building the table makes this method return null instead of
            // throwing SQLException, so callers must check for null.
            return null;
        }
    }
}
