package xdbc.jdbc.common;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.JDBCType;
import java.sql.ResultSet;
import java.sql.RowIdLifetime;
import java.sql.SQLException;
import java.sql.Types;
import java.util.StringTokenizer;
import java.util.Vector;

import xdbc.database.StoreFieldIF;
import xdbc.database.StoreSchemaIF;
import xdbc.database.StoreTableIF;
import xdbc.database.StoreTableReaderIF;
import xdbc.database.sql.Column;
import xdbc.database.sql.Columns;
import xdbc.database.sql.SQLTable;
import xdbc.utils.StringUtils;

/**
 * Implementation of java.sql.DatabaseMetaData for the file drivers. The tables are the store
 * tables of the connection's schema; subclasses say which writes their store does directly.
 */
public class CommonMetaData implements DatabaseMetaData {
    protected Connection connection;
    // null when the connection is not a CommonConnection
    protected CommonConnection commonConnection;
    protected String driverName;
    protected int majorVersion;
    protected int minorVersion;

    private static String[] messages = {
        /* 0 */"TABLE_CAT,TABLE_SCHEM,TABLE_NAME,TABLE_TYPE,REMARKS,TYPE_CAT,TYPE_SCHEM,TYPE_NAME,SELF_REFERENCING_COL_NAME,REF_GENERATION",
        /* 1 */"TABLE_CAT,TABLE_SCHEM,TABLE_NAME,COLUMN_NAME,DATA_TYPE,TYPE_NAME,COLUMN_SIZE,BUFFER_LENGTH,DECIMAL_DIGITS,NUM_PREC_RADIX,NULLABLE,REMARKS,COLUMN_DEF,SQL_DATA_TYPE,SQL_DATETIME_SUB,CHAR_OCTET_LENGTH,ORDINAL_POSITION,IS_NULLABLE,SCOPE_CATALOG,SCOPE_SCHEMA,SCOPE_TABLE,SOURCE_DATA_TYPE,IS_AUTOINCREMENT,IS_GENERATEDCOLUMN",
        /* 2 */"TABLE_CAT",
        /* 3 */"TABLE_TYPE",
        /* 4 */"TABLE",
        /* 5 */"TYPE_NAME,DATA_TYPE,PRECISION,LITERAL_PREFIX,LITERAL_SUFFIX,CREATE_PARAMS,NULLABLE,CASE_SENSITIVE,SEARCHABLE,UNSIGNED_ATTRIBUTE,FIXED_PREC_SCALE,AUTO_INCREMENT,LOCAL_TYPE_NAME,MINIMUM_SCALE,MAXIMUM_SCALE,SQL_DATA_TYPE,SQL_DATETIME_SUB,NUM_PREC_RADIX",
        /* 6 */"PROCEDURE_CAT,PROCEDURE_SCHEM,PROCEDURE_NAME,RESERVED1,RESERVED2,RESERVED3,REMARKS,PROCEDURE_TYPE,SPECIFIC_NAME",
        /* 7 */"PROCEDURE_CAT,PROCEDURE_SCHEM,PROCEDURE_NAME,COLUMN_NAME,COLUMN_TYPE,DATA_TYPE,TYPE_NAME,PRECISION,LENGTH,SCALE,RADIX,NULLABLE,REMARKS,COLUMN_DEF,SQL_DATA_TYPE,SQL_DATETIME_SUB,CHAR_OCTET_LENGTH,ORDINAL_POSITION,IS_NULLABLE,SPECIFIC_NAME",
        /* 8 */"TABLE_SCHEM,TABLE_CATALOG",
        /* 9 */"TABLE_CAT,TABLE_SCHEM,TABLE_NAME,COLUMN_NAME,GRANTOR,GRANTEE,PRIVILEGE,IS_GRANTABLE",
        /* 10 */"TABLE_CAT,TABLE_SCHEM,TABLE_NAME,GRANTOR,GRANTEE,PRIVILEGE,IS_GRANTABLE",
        /* 11 */"SCOPE,COLUMN_NAME,DATA_TYPE,TYPE_NAME,COLUMN_SIZE,BUFFER_LENGTH,DECIMAL_DIGITS,PSEUDO_COLUMN",
        /* 12 */"TABLE_CAT,TABLE_SCHEM,TABLE_NAME,COLUMN_NAME,KEY_SEQ,PK_NAME",
        /* 13 */"PKTABLE_CAT,PKTABLE_SCHEM,PKTABLE_NAME,PKCOLUMN_NAME,FKTABLE_CAT,FKTABLE_SCHEM,FKTABLE_NAME,FKCOLUMN_NAME,KEY_SEQ,UPDATE_RULE,DELETE_RULE,FK_NAME,PK_NAME,DEFERRABILITY",
        /* 14 */"TABLE_CAT,TABLE_SCHEM,TABLE_NAME,NON_UNIQUE,INDEX_QUALIFIER,INDEX_NAME,TYPE,ORDINAL_POSITION,COLUMN_NAME,ASC_OR_DESC,CARDINALITY,PAGES,FILTER_CONDITION",
        /* 15 */"TYPE_CAT,TYPE_SCHEM,TYPE_NAME,CLASS_NAME,DATA_TYPE,REMARKS,BASE_TYPE",
        /* 16 */"TYPE_CAT,TYPE_SCHEM,TYPE_NAME,SUPERTYPE_CAT,SUPERTYPE_SCHEM,SUPERTYPE_NAME",
        /* 17 */"TABLE_CAT,TABLE_SCHEM,TABLE_NAME,SUPERTABLE_NAME",
        /* 18 */"TYPE_CAT,TYPE_SCHEM,TYPE_NAME,ATTR_NAME,DATA_TYPE,ATTR_TYPE_NAME,ATTR_SIZE,DECIMAL_DIGITS,NUM_PREC_RADIX,NULLABLE,REMARKS,ATTR_DEF,SQL_DATA_TYPE,SQL_DATETIME_SUB,CHAR_OCTET_LENGTH,ORDINAL_POSITION,IS_NULLABLE,SCOPE_CATALOG,SCOPE_SCHEMA,SCOPE_TABLE,SOURCE_DATA_TYPE",
        /* 19 */"NAME,MAX_LEN,DEFAULT_VALUE,DESCRIPTION",
        /* 20 */"FUNCTION_CAT,FUNCTION_SCHEM,FUNCTION_NAME,REMARKS,FUNCTION_TYPE,SPECIFIC_NAME",
        /* 21 */"FUNCTION_CAT,FUNCTION_SCHEM,FUNCTION_NAME,COLUMN_NAME,COLUMN_TYPE,DATA_TYPE,TYPE_NAME,PRECISION,LENGTH,SCALE,RADIX,NULLABLE,REMARKS,CHAR_OCTET_LENGTH,ORDINAL_POSITION,IS_NULLABLE,SPECIFIC_NAME",
        /* 22 */"TABLE_CAT,TABLE_SCHEM,TABLE_NAME,COLUMN_NAME,DATA_TYPE,COLUMN_SIZE,DECIMAL_DIGITS,NUM_PREC_RADIX,COLUMN_USAGE,REMARKS,CHAR_OCTET_LENGTH,IS_NULLABLE",
        /* 23 */"MEMO",
        /* 24 */"YES",
        /* 25 */"NO",
        /* 26 */"] Can't read the metadata: ",
        /* 27 */"] Not a wrapper for "
    };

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

    public CommonMetaData(CommonConnection connection) {
        this(connection, connection.commonDriver.getDriverName(),
                connection.commonDriver.getMajorVersion(), connection.commonDriver.getMinorVersion());
        this.commonConnection = connection;
    }

    /**
     * For connections that are not CommonConnection; such subclasses override getStoreSchema.
     */
    protected CommonMetaData(Connection connection, String driverName, int majorVersion, int minorVersion) {
        this.connection = connection;
        this.driverName = driverName;
        this.majorVersion = majorVersion;
        this.minorVersion = minorVersion;
    }

    /**
     * The schema whose store tables are reported.
     */
    protected StoreSchemaIF getStoreSchema() throws SQLException {
        return commonConnection.getStoreSchemaIF();
    }

    // direct writes of the store: off unless a driver's metadata turns them on
    protected boolean supportsCreateTable() {
        return false;
    }

    protected boolean supportsDropTable() {
        return false;
    }

    protected boolean supportsInsert() {
        return false;
    }

    protected boolean supportsUpdate() {
        return false;
    }

    protected boolean supportsDelete() {
        return false;
    }

    // direct insert supported
    boolean supportsDirectInsert() {
        return supportsInsert();
    }

    // direct update supported
    boolean supportsDirectUpdate() {
        return supportsUpdate();
    }

    // direct delete supported
    boolean supportsDirectDelete() {
        return supportsDelete();
    }

    public boolean tracksInserts() {
        return supportsInsert();
    }

    public boolean tracksUpdates() {
        return supportsUpdate();
    }

    public boolean tracksDeletes() {
        return supportsDelete();
    }

    public boolean supportsWrites() {
        return supportsInsert() || supportsUpdate() || supportsDelete();
    }

    /**
     * Builds a result set with the given comma separated column names and rows.
     */
    private ResultSet createResultSet(String columnNames, Vector rows) throws SQLException {
        try {
            Columns columns = new Columns();
            StringTokenizer st = new StringTokenizer(columnNames, ",");
            while (st.hasMoreTokens())
                columns.add(new Column(st.nextToken()));
            SQLTable table = new SQLTable(columns);
            for (int i = 0; i < rows.size(); i++)
                table.insert(columns, (Object[]) rows.get(i));
            return table.getResultSet();
        } catch (Exception e) {
            throw new SQLException("[" + driverName + messages[26] + e.getMessage());
        }
    }

    private ResultSet createResultSet(String columnNames) throws SQLException {
        return createResultSet(columnNames, new Vector());
    }

    private static boolean matches(String name, String pattern) {
        return pattern == null || pattern.trim().length() == 0
                || StringUtils.isLike(name.toLowerCase(), pattern.toLowerCase(), '%', '_');
    }

    /**
     * The name a table is used with in SQL: without the connection's file extension.
     */
    private String getTableName(StoreTableIF table) {
        String name = table.getName();
        if (commonConnection != null && commonConnection.fileExtension != null
                && commonConnection.fileExtension.length() > 0
                && name.toLowerCase().endsWith(commonConnection.fileExtension.toLowerCase()))
            name = name.substring(0, name.length() - commonConnection.fileExtension.length());
        return name;
    }

    private StoreTableIF[] getStoreTables(String tableNamePattern) throws SQLException {
        try {
            StoreTableIF[] tables = getStoreSchema().getStoreTables(tableNamePattern);
            return tables == null ? new StoreTableIF[0] : tables;
        } catch (Exception e) {
            throw new SQLException("[" + driverName + messages[26] + e.getMessage());
        }
    }

    private static String getTypeName(int sqlType) {
        if (sqlType == Types.LONGVARCHAR)
            return messages[23];
        try {
            return JDBCType.valueOf(sqlType).getName();
        } catch (IllegalArgumentException e) {
            return String.valueOf(sqlType);
        }
    }

    public ResultSet getTables(String catalog, String schemaPattern, String tableNamePattern, String[] types)
            throws SQLException {
        Vector rows = new Vector();
        boolean tableType = (types == null);
        for (int i = 0; types != null && i < types.length; i++)
            tableType |= messages[4].equalsIgnoreCase(types[i]);
        StoreTableIF[] tables = tableType ? getStoreTables(tableNamePattern) : new StoreTableIF[0];
        for (int i = 0; i < tables.length; i++)
            rows.add(new Object[]{connection.getCatalog(), null, getTableName(tables[i]), messages[4],
                    null, null, null, null, null, null});
        return createResultSet(messages[0], rows);
    }

    public ResultSet getColumns(String catalog, String schemaPattern, String tableNamePattern,
            String columnNamePattern) throws SQLException {
        Vector rows = new Vector();
        StoreTableIF[] tables = getStoreTables(tableNamePattern);
        for (int i = 0; i < tables.length; i++) {
            StoreFieldIF[] fields;
            try {
                StoreTableReaderIF reader = tables[i].getReader();
                fields = reader.getFields();
                reader.close();
            } catch (Exception e) {
                throw new SQLException("[" + driverName + messages[26] + e.getMessage());
            }
            for (int j = 0; j < fields.length; j++) {
                if (!matches(fields[j].getName(), columnNamePattern))
                    continue;
                int type = fields[j].getSQLType();
                rows.add(new Object[]{connection.getCatalog(), null, getTableName(tables[i]), fields[j].getName(),
                        String.valueOf(type), getTypeName(type), String.valueOf(fields[j].getLength()), null,
                        String.valueOf(fields[j].getDecimalCount()), "10", String.valueOf(columnNullable), null,
                        null, null, null, String.valueOf(fields[j].getLength()), String.valueOf(j + 1),
                        messages[24], null, null, null, null, messages[25], messages[25]});
            }
        }
        return createResultSet(messages[1], rows);
    }

    public ResultSet getCatalogs() throws SQLException {
        Vector rows = new Vector();
        rows.add(new Object[]{connection.getCatalog()});
        return createResultSet(messages[2], rows);
    }

    public ResultSet getTableTypes() throws SQLException {
        Vector rows = new Vector();
        rows.add(new Object[]{messages[4]});
        return createResultSet(messages[3], rows);
    }

    public ResultSet getTypeInfo() throws SQLException {
        try {
            // Columns follow the JDBC getTypeInfo order, from TYPE_NAME through NUM_PREC_RADIX, 18
            // in all. Every row array below is sized 18 and indexed to this order.
            Columns columns = new Columns();
            columns.add(new Column(typeInfoNames[24]));
            columns.add(new Column(typeInfoNames[26]));
            columns.add(new Column(typeInfoNames[9]));
            columns.add(new Column(typeInfoNames[21]));
            columns.add(new Column(typeInfoNames[16]));
            columns.add(new Column(typeInfoNames[19]));
            columns.add(new Column(typeInfoNames[25]));
            columns.add(new Column(typeInfoNames[29]));
            columns.add(new Column(typeInfoNames[11]));
            columns.add(new Column(typeInfoNames[20]));
            columns.add(new Column(typeInfoNames[30]));
            columns.add(new Column(typeInfoNames[22]));
            columns.add(new Column(typeInfoNames[8]));
            columns.add(new Column(typeInfoNames[33]));
            columns.add(new Column(typeInfoNames[15]));
            columns.add(new Column(typeInfoNames[12]));
            columns.add(new Column(typeInfoNames[1]));
            columns.add(new Column(typeInfoNames[31]));

            SQLTable table = new SQLTable(columns);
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
            table.insert(columns, row);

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
            table.insert(columns, row);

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
            table.insert(columns, row);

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
            table.insert(columns, row);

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
            table.insert(columns, row);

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
            table.insert(columns, row);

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
            table.insert(columns, row);

            return table.getResultSet();
        } catch (Exception e) {
            // Any exception while building the table makes this method return null instead of
            // throwing SQLException, so callers must check for null.
            return null;
        }
    }

    public ResultSet getSchemas() throws SQLException {
        return createResultSet(messages[8]);
    }

    public ResultSet getSchemas(String catalog, String schemaPattern) throws SQLException {
        return createResultSet(messages[8]);
    }

    public ResultSet getProcedures(String catalog, String schemaPattern, String procedureNamePattern)
            throws SQLException {
        return createResultSet(messages[6]);
    }

    public ResultSet getProcedureColumns(String catalog, String schemaPattern, String procedureNamePattern,
            String columnNamePattern) throws SQLException {
        return createResultSet(messages[7]);
    }

    public ResultSet getColumnPrivileges(String catalog, String schema, String table, String columnNamePattern)
            throws SQLException {
        return createResultSet(messages[9]);
    }

    public ResultSet getTablePrivileges(String catalog, String schemaPattern, String tableNamePattern)
            throws SQLException {
        return createResultSet(messages[10]);
    }

    public ResultSet getBestRowIdentifier(String catalog, String schema, String table, int scope, boolean nullable)
            throws SQLException {
        return createResultSet(messages[11]);
    }

    public ResultSet getVersionColumns(String catalog, String schema, String table) throws SQLException {
        return createResultSet(messages[11]);
    }

    public ResultSet getPrimaryKeys(String catalog, String schema, String table) throws SQLException {
        return createResultSet(messages[12]);
    }

    public ResultSet getImportedKeys(String catalog, String schema, String table) throws SQLException {
        return createResultSet(messages[13]);
    }

    public ResultSet getExportedKeys(String catalog, String schema, String table) throws SQLException {
        return createResultSet(messages[13]);
    }

    public ResultSet getCrossReference(String parentCatalog, String parentSchema, String parentTable,
            String foreignCatalog, String foreignSchema, String foreignTable) throws SQLException {
        return createResultSet(messages[13]);
    }

    public ResultSet getIndexInfo(String catalog, String schema, String table, boolean unique, boolean approximate)
            throws SQLException {
        return createResultSet(messages[14]);
    }

    public ResultSet getUDTs(String catalog, String schemaPattern, String typeNamePattern, int[] types)
            throws SQLException {
        return createResultSet(messages[15]);
    }

    public ResultSet getSuperTypes(String catalog, String schemaPattern, String typeNamePattern) throws SQLException {
        return createResultSet(messages[16]);
    }

    public ResultSet getSuperTables(String catalog, String schemaPattern, String tableNamePattern)
            throws SQLException {
        return createResultSet(messages[17]);
    }

    public ResultSet getAttributes(String catalog, String schemaPattern, String typeNamePattern,
            String attributeNamePattern) throws SQLException {
        return createResultSet(messages[18]);
    }

    public ResultSet getClientInfoProperties() throws SQLException {
        return createResultSet(messages[19]);
    }

    public ResultSet getFunctions(String catalog, String schemaPattern, String functionNamePattern)
            throws SQLException {
        return createResultSet(messages[20]);
    }

    public ResultSet getFunctionColumns(String catalog, String schemaPattern, String functionNamePattern,
            String columnNamePattern) throws SQLException {
        return createResultSet(messages[21]);
    }

    public ResultSet getPseudoColumns(String catalog, String schemaPattern, String tableNamePattern,
            String columnNamePattern) throws SQLException {
        return createResultSet(messages[22]);
    }

    public Connection getConnection() throws SQLException {
        return connection;
    }

    // names and versions
    public String getURL() throws SQLException {
        return commonConnection != null ? commonConnection.url : null;
    }

    public String getUserName() throws SQLException {
        return "";
    }

    public String getDatabaseProductName() throws SQLException {
        return driverName;
    }

    public String getDatabaseProductVersion() throws SQLException {
        return getDriverVersion();
    }

    public String getDriverName() throws SQLException {
        return driverName;
    }

    public String getDriverVersion() throws SQLException {
        return majorVersion + "." + minorVersion;
    }

    public int getDriverMajorVersion() {
        return majorVersion;
    }

    public int getDriverMinorVersion() {
        return minorVersion;
    }

    public int getDatabaseMajorVersion() throws SQLException {
        return majorVersion;
    }

    public int getDatabaseMinorVersion() throws SQLException {
        return minorVersion;
    }

    public int getJDBCMajorVersion() throws SQLException {
        return 4;
    }

    public int getJDBCMinorVersion() throws SQLException {
        return 0;
    }

    // transactions
    public boolean isReadOnly() throws SQLException {
        return false;
    }

    public boolean supportsTransactions() throws SQLException {
        return true;
    }

    public int getDefaultTransactionIsolation() throws SQLException {
        return Connection.TRANSACTION_NONE;
    }

    public boolean supportsTransactionIsolationLevel(int level) throws SQLException {
        return level == Connection.TRANSACTION_NONE;
    }

    public boolean supportsMultipleTransactions() throws SQLException {
        return false;
    }

    public boolean supportsDataDefinitionAndDataManipulationTransactions() throws SQLException {
        return false;
    }

    public boolean supportsDataManipulationTransactionsOnly() throws SQLException {
        return true;
    }

    public boolean dataDefinitionCausesTransactionCommit() throws SQLException {
        return false;
    }

    public boolean dataDefinitionIgnoredInTransactions() throws SQLException {
        return true;
    }

    public boolean supportsSavepoints() throws SQLException {
        return false;
    }

    public boolean autoCommitFailureClosesAllResultSets() throws SQLException {
        return false;
    }

    // files
    public boolean usesLocalFiles() throws SQLException {
        return true;
    }

    public boolean usesLocalFilePerTable() throws SQLException {
        return true;
    }

    public boolean allProceduresAreCallable() throws SQLException {
        return false;
    }

    public boolean allTablesAreSelectable() throws SQLException {
        return true;
    }

    public boolean nullsAreSortedHigh() throws SQLException {
        return false;
    }

    public boolean nullsAreSortedLow() throws SQLException {
        return false;
    }

    public boolean nullsAreSortedAtStart() throws SQLException {
        return false;
    }

    public boolean nullsAreSortedAtEnd() throws SQLException {
        return false;
    }

    // identifiers: column names are kept in upper case
    public boolean supportsMixedCaseIdentifiers() throws SQLException {
        return false;
    }

    public boolean storesUpperCaseIdentifiers() throws SQLException {
        return true;
    }

    public boolean storesLowerCaseIdentifiers() throws SQLException {
        return false;
    }

    public boolean storesMixedCaseIdentifiers() throws SQLException {
        return false;
    }

    public boolean supportsMixedCaseQuotedIdentifiers() throws SQLException {
        return false;
    }

    public boolean storesUpperCaseQuotedIdentifiers() throws SQLException {
        return true;
    }

    public boolean storesLowerCaseQuotedIdentifiers() throws SQLException {
        return false;
    }

    public boolean storesMixedCaseQuotedIdentifiers() throws SQLException {
        return false;
    }

    public String getIdentifierQuoteString() throws SQLException {
        return "\"";
    }

    public String getSQLKeywords() throws SQLException {
        return "";
    }

    public String getNumericFunctions() throws SQLException {
        return "";
    }

    public String getStringFunctions() throws SQLException {
        return "";
    }

    public String getSystemFunctions() throws SQLException {
        return "";
    }

    public String getTimeDateFunctions() throws SQLException {
        return "";
    }

    public String getSearchStringEscape() throws SQLException {
        return "";
    }

    public String getExtraNameCharacters() throws SQLException {
        return "";
    }

    public String getSchemaTerm() throws SQLException {
        return "";
    }

    public String getProcedureTerm() throws SQLException {
        return "";
    }

    public String getCatalogTerm() throws SQLException {
        return "";
    }

    public boolean isCatalogAtStart() throws SQLException {
        return false;
    }

    public String getCatalogSeparator() throws SQLException {
        return "";
    }

    // SQL
    public boolean supportsAlterTableWithAddColumn() throws SQLException {
        return false;
    }

    public boolean supportsAlterTableWithDropColumn() throws SQLException {
        return false;
    }

    public boolean supportsColumnAliasing() throws SQLException {
        return true;
    }

    public boolean nullPlusNonNullIsNull() throws SQLException {
        return true;
    }

    public boolean supportsConvert() throws SQLException {
        return false;
    }

    public boolean supportsConvert(int fromType, int toType) throws SQLException {
        return false;
    }

    public boolean supportsTableCorrelationNames() throws SQLException {
        return true;
    }

    public boolean supportsDifferentTableCorrelationNames() throws SQLException {
        return false;
    }

    public boolean supportsExpressionsInOrderBy() throws SQLException {
        return false;
    }

    public boolean supportsOrderByUnrelated() throws SQLException {
        return true;
    }

    public boolean supportsGroupBy() throws SQLException {
        return true;
    }

    public boolean supportsGroupByUnrelated() throws SQLException {
        return true;
    }

    public boolean supportsGroupByBeyondSelect() throws SQLException {
        return true;
    }

    public boolean supportsLikeEscapeClause() throws SQLException {
        return false;
    }

    public boolean supportsMultipleResultSets() throws SQLException {
        return false;
    }

    public boolean supportsNonNullableColumns() throws SQLException {
        return false;
    }

    public boolean supportsMinimumSQLGrammar() throws SQLException {
        return true;
    }

    public boolean supportsCoreSQLGrammar() throws SQLException {
        return false;
    }

    public boolean supportsExtendedSQLGrammar() throws SQLException {
        return false;
    }

    public boolean supportsANSI92EntryLevelSQL() throws SQLException {
        return false;
    }

    public boolean supportsANSI92IntermediateSQL() throws SQLException {
        return false;
    }

    public boolean supportsANSI92FullSQL() throws SQLException {
        return false;
    }

    public boolean supportsIntegrityEnhancementFacility() throws SQLException {
        return false;
    }

    public boolean supportsOuterJoins() throws SQLException {
        return true;
    }

    public boolean supportsFullOuterJoins() throws SQLException {
        return true;
    }

    public boolean supportsLimitedOuterJoins() throws SQLException {
        return true;
    }

    public boolean supportsSchemasInDataManipulation() throws SQLException {
        return false;
    }

    public boolean supportsSchemasInProcedureCalls() throws SQLException {
        return false;
    }

    public boolean supportsSchemasInTableDefinitions() throws SQLException {
        return false;
    }

    public boolean supportsSchemasInIndexDefinitions() throws SQLException {
        return false;
    }

    public boolean supportsSchemasInPrivilegeDefinitions() throws SQLException {
        return false;
    }

    public boolean supportsCatalogsInDataManipulation() throws SQLException {
        return false;
    }

    public boolean supportsCatalogsInProcedureCalls() throws SQLException {
        return false;
    }

    public boolean supportsCatalogsInTableDefinitions() throws SQLException {
        return false;
    }

    public boolean supportsCatalogsInIndexDefinitions() throws SQLException {
        return false;
    }

    public boolean supportsCatalogsInPrivilegeDefinitions() throws SQLException {
        return false;
    }

    public boolean supportsPositionedDelete() throws SQLException {
        return false;
    }

    public boolean supportsPositionedUpdate() throws SQLException {
        return false;
    }

    public boolean supportsSelectForUpdate() throws SQLException {
        return false;
    }

    public boolean supportsStoredProcedures() throws SQLException {
        return false;
    }

    public boolean supportsStoredFunctionsUsingCallSyntax() throws SQLException {
        return false;
    }

    public boolean supportsSubqueriesInComparisons() throws SQLException {
        return false;
    }

    public boolean supportsSubqueriesInExists() throws SQLException {
        return false;
    }

    public boolean supportsSubqueriesInIns() throws SQLException {
        return true;
    }

    public boolean supportsSubqueriesInQuantifieds() throws SQLException {
        return false;
    }

    public boolean supportsCorrelatedSubqueries() throws SQLException {
        return false;
    }

    public boolean supportsUnion() throws SQLException {
        return true;
    }

    public boolean supportsUnionAll() throws SQLException {
        return true;
    }

    public boolean supportsOpenCursorsAcrossCommit() throws SQLException {
        return true;
    }

    public boolean supportsOpenCursorsAcrossRollback() throws SQLException {
        return true;
    }

    public boolean supportsOpenStatementsAcrossCommit() throws SQLException {
        return true;
    }

    public boolean supportsOpenStatementsAcrossRollback() throws SQLException {
        return true;
    }

    // limits: 0 means none known
    public int getMaxBinaryLiteralLength() throws SQLException {
        return 0;
    }

    public int getMaxCharLiteralLength() throws SQLException {
        return 0;
    }

    public int getMaxColumnNameLength() throws SQLException {
        return 0;
    }

    public int getMaxColumnsInGroupBy() throws SQLException {
        return 0;
    }

    public int getMaxColumnsInIndex() throws SQLException {
        return 0;
    }

    public int getMaxColumnsInOrderBy() throws SQLException {
        return 0;
    }

    public int getMaxColumnsInSelect() throws SQLException {
        return 0;
    }

    public int getMaxColumnsInTable() throws SQLException {
        return 0;
    }

    public int getMaxConnections() throws SQLException {
        return 0;
    }

    public int getMaxCursorNameLength() throws SQLException {
        return 0;
    }

    public int getMaxIndexLength() throws SQLException {
        return 0;
    }

    public int getMaxSchemaNameLength() throws SQLException {
        return 0;
    }

    public int getMaxProcedureNameLength() throws SQLException {
        return 0;
    }

    public int getMaxCatalogNameLength() throws SQLException {
        return 0;
    }

    public int getMaxRowSize() throws SQLException {
        return 0;
    }

    public boolean doesMaxRowSizeIncludeBlobs() throws SQLException {
        return false;
    }

    public int getMaxStatementLength() throws SQLException {
        return 0;
    }

    public int getMaxStatements() throws SQLException {
        return 0;
    }

    public int getMaxTableNameLength() throws SQLException {
        return 0;
    }

    public int getMaxTablesInSelect() throws SQLException {
        return 0;
    }

    public int getMaxUserNameLength() throws SQLException {
        return 0;
    }

    // result sets: scroll-insensitive and read-only
    public boolean supportsResultSetType(int type) throws SQLException {
        return type == ResultSet.TYPE_FORWARD_ONLY || type == ResultSet.TYPE_SCROLL_INSENSITIVE;
    }

    public boolean supportsResultSetConcurrency(int type, int concurrency) throws SQLException {
        return supportsResultSetType(type) && concurrency == ResultSet.CONCUR_READ_ONLY;
    }

    public boolean supportsResultSetHoldability(int holdability) throws SQLException {
        return holdability == ResultSet.HOLD_CURSORS_OVER_COMMIT;
    }

    public int getResultSetHoldability() throws SQLException {
        return ResultSet.HOLD_CURSORS_OVER_COMMIT;
    }

    public boolean ownUpdatesAreVisible(int type) throws SQLException {
        return false;
    }

    public boolean ownDeletesAreVisible(int type) throws SQLException {
        return false;
    }

    public boolean ownInsertsAreVisible(int type) throws SQLException {
        return false;
    }

    public boolean othersUpdatesAreVisible(int type) throws SQLException {
        return false;
    }

    public boolean othersDeletesAreVisible(int type) throws SQLException {
        return false;
    }

    public boolean othersInsertsAreVisible(int type) throws SQLException {
        return false;
    }

    public boolean updatesAreDetected(int type) throws SQLException {
        return false;
    }

    public boolean deletesAreDetected(int type) throws SQLException {
        return false;
    }

    public boolean insertsAreDetected(int type) throws SQLException {
        return false;
    }

    public boolean supportsBatchUpdates() throws SQLException {
        return true;
    }

    public boolean supportsNamedParameters() throws SQLException {
        return false;
    }

    public boolean supportsMultipleOpenResults() throws SQLException {
        return false;
    }

    public boolean supportsGetGeneratedKeys() throws SQLException {
        return false;
    }

    public boolean generatedKeyAlwaysReturned() throws SQLException {
        return false;
    }

    public int getSQLStateType() throws SQLException {
        return sqlStateSQL;
    }

    public boolean locatorsUpdateCopy() throws SQLException {
        return false;
    }

    public boolean supportsStatementPooling() throws SQLException {
        return false;
    }

    public RowIdLifetime getRowIdLifetime() throws SQLException {
        return RowIdLifetime.ROWID_UNSUPPORTED;
    }

    public <T> T unwrap(Class<T> iface) throws SQLException {
        if (iface.isInstance(this))
            return iface.cast(this);
        throw new SQLException("[" + driverName + messages[27] + iface.getName());
    }

    public boolean isWrapperFor(Class<?> iface) throws SQLException {
        return iface.isInstance(this);
    }
}
