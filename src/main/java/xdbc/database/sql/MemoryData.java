/*
 * Keeps rows in memory as a list of ArrayList rows and exposes them through a cursor, positional
 * access and in-place edits. The cursor index starts before the first row: hasNext and next move
 * it forward, and beforeFirst or clear move it back to the start. Removal is deferred. remove only
 * marks an index, and pack later rebuilds the list without the marked rows, so indexes stay stable
 * until pack is called.
 */
package xdbc.database.sql;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

public class MemoryData implements DataIF {
    protected List list;
    /**
     * Indexes marked by remove(). Only the keys matter; each value is an empty string.
     */
    private Hashtable hashtable = new Hashtable();
    /**
     * Cursor index. A value of -1 means before the first row, so the first next() reads index 0.
     */
    private int pos = -1;

    public MemoryData() {
        list = new ArrayList();
    }

    /**
     * Keeps the given list reference as the backing store, so later changes made through either
     * reference are seen by both.
     */
    public MemoryData(List list) {
        this.list = list;
    }

    public Iterator iterator() {
        return list.iterator();
    }

    public void beforeFirst() {
        pos = -1;
    }

    public boolean hasNext() {
        if (pos + 1 < list.size()) {
            return true;
        } else {
            return false;
        }
    }

    public ArrayList next() {
        pos++;
        // Past the last row get() returns null rather than throwing. For example, with 2 rows a
        // third next() returns null.
        return get(pos);
    }

    public ArrayList get(int index) {
        if (!supportsPositioningReading()) {
            throw new UnsupportedOperationException(
                "This type of data doesn't support the get() operation");
        }

        if (index < list.size() && index >= 0) {
            return (ArrayList)list.get(index);
        } else {
            return null;
        }
    }

    public void add(ArrayList array) {
        list.add(array);
    }

    public void set(int pos, ArrayList array) {
        list.set(pos, array);
    }

    public void remove(int pos) {
        // Marking the same index twice keeps one entry. The row stays visible to get(), size() and
        // iterator() until pack() runs.
        hashtable.put(new Integer(pos), "");
    }

    public void pack() {
        if (hashtable.size() == 0) {
            return;
        }

        List tempList = new ArrayList();

        // Keeps unmarked rows in their order. For example, rows a,b,c with index 1 marked become
        // a,c.
        for (int i = 0; i < list.size(); i++) {
            if (!hashtable.containsKey(new Integer(i))) {
                tempList.add(list.get(i));
            }
        }

        hashtable.clear();
        list = tempList;
    }

    public DataIF sort(Comparator comp) throws Exception {
        Collections.sort(list, comp);
        return this;
    }

    public int size() {
        return list.size();
    }

    public DataIF cloneData() {
        MemoryData newData = new MemoryData();
        for (int i = 0; i < this.size(); i++) {
            newData.add(get(i));
        }
        return newData;
    }

    public void flush() {}

    //DataReader

    public void closeReader() {}

    //DataWriter
    public void closeWriter() {}

    public void close() {}

    public void clear() {
        pos = -1;
        list.clear();
        hashtable.clear();
    }

    public boolean isMemoryOnly() {
        return true;
    }

    public boolean supportsUpdates() {
        return true;
    }

    public boolean supportsPositioningReading() {
        return true;
    }

}
