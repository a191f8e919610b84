/*
 * Rebuilds a DBFDataSource from a JNDI Reference whose class name matches the last entry of
 * referenceKeys, copying each stored string address into the matching setter and converting flags
 * and sizes from text. Any other reference yields null, which under the JNDI factory contract lets
 * a lookup move on to other factories.
 */
package xdbc.jdbc.dbf;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.Reference;
import javax.naming.spi.ObjectFactory;

public class DBFObjectFactory implements ObjectFactory {
    /**
     * Entries 0 to 9 are property names stored as reference addresses; entry 10 is the expected
     * class name, so the indexes used below must stay in step with this order.
     */
    private static String[] referenceKeys = new String[]{
        "maxSwapStringSize", "webParameterName", "caching", "tempPath", "packDBF", "charset",
        "readOnlySubmode", "maxRecordsInMemoryPerTable", "path", "fileExtension",
        "xdbc.jdbc.dbf.DBFDataSource"
    };

    @Override
    public Object getObjectInstance(Object object, Name name, Context context, Hashtable hashtable) throws Exception {
        Reference reference = (Reference) object;
        // Entry 10 is compared with getClassName rather than fetched as an address.
        if (reference.getClassName().equals(referenceKeys[10])) {
            DBFDataSource dataSource = new DBFDataSource();

            dataSource.setPath((String) reference.get(referenceKeys[8]).getContent());
            dataSource.setCharset((String) reference.get(referenceKeys[5]).getContent());
            dataSource.setFileExtension((String) reference.get(referenceKeys[9]).getContent());
            // Boolean.valueOf gives true only for the text true in any letter case; any other
            // string, or null content, gives false.
            dataSource.setPackDBF(Boolean.valueOf((String) reference.get(referenceKeys[4]).getContent()));
            dataSource.setWebParameterName((String) reference.get(referenceKeys[1]).getContent());
            dataSource.setCaching(Boolean.valueOf((String) reference.get(referenceKeys[2]).getContent()));
            dataSource.setTempPath((String) reference.get(referenceKeys[3]).getContent());

            // Integer.parseInt throws NumberFormatException on non-numeric or null content, and
            // that exception leaves getObjectInstance unchanged.
            dataSource.setMaxRecordsInMemoryPerTable(Integer.parseInt((String) reference.get(referenceKeys[7]).getContent()));
            dataSource.setMaxSwapStringSize(Integer.parseInt((String) reference.get(referenceKeys[0]).getContent()));
            dataSource.setReadOnlySubmode(Boolean.valueOf((String) reference.get(referenceKeys[6]).getContent()));

            return dataSource;
        } else {
            return null;
        }
    }
}
