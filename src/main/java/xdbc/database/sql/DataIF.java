/*
 * Declares a row store whose rows are ArrayLists. Rows are read by cursor (beforeFirst, hasNext,
 * next) or by index, and written by add, set and remove. The three boolean queries tell callers
 * which kinds of access an implementation supports.
 */
package xdbc.database.sql;

import java.util.ArrayList;
import java.util.Comparator;

public interface DataIF {
    public void beforeFirst();
    public ArrayList next();
    public boolean hasNext();
    public ArrayList get(int i);
    public void add(ArrayList l);
    public void set(int i, ArrayList value);
    public void remove(int i);
    public DataIF cloneData();
    public void closeReader();
    public void closeWriter();
    public void close();
    public void clear();
    public int size();
    public boolean isMemoryOnly();
    public boolean supportsUpdates();
    public boolean supportsPositioningReading();
    public void flush();
    public void pack();
    public DataIF sort(Comparator comp) throws Exception;
}
