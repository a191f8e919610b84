/*
 * Exposes a disk-backed SwapList through the MemoryData row interface, so swapped data can be
 * iterated, changed and sorted like in-memory data. Most methods cast the inherited list to
 * SwapList and delegate to it. Sorting goes through BalancedMergeSort, using the sort settings
 * held in SwapManager.
 */
package xdbc.utils.swap;

import java.util.ArrayList;
import java.util.Comparator;

import xdbc.database.sql.DataIF;
import xdbc.database.sql.MemoryData;
import xdbc.database.sql.NullValue;
import xdbc.utils.sorting.BalancedMergeSort;

public class SwapData extends MemoryData
{

    public SwapData(SwapList list)
    {
        super(list);
    }

    public void beforeFirst()
    {
        ((SwapList)list).beforeFirst();
    }

    public boolean hasNext()
    {
        return ((SwapList)list).hasNext();
    }

    public ArrayList next()
    {
        // Java nulls in the returned row are replaced in place by the NullValue sentinel.
        ArrayList line = (ArrayList)((SwapList)list).next();
        for (int r = 0; r < line.size(); r++)
        {
            if (line.get(r) == null)
            {
                line.set(r, NullValue.getNullValue());
            }
        }
        return line;
    }

    public void remove(int rowPosition)
    {
        ((SwapList)list).remove(rowPosition);
    }

    public void pack()
    {
        ((SwapList)list).pack();
    }

    public DataIF sort(Comparator c) throws Exception
    {
        return BalancedMergeSort.execute(this,
          ((SwapList)list).getFields(), SwapManager.sortRecordsBuffer,
          SwapManager.sortNumberOfFiles, c);
    }

    /**
     * Returns this same instance rather than a copy, so changes made through the result affect
     * this data.
     */
    public DataIF cloneData()
    {
        return this;
    }

    public void flush()
    {
        ((SwapList)list).flush();
    }

    public boolean isMemoryOnly()
    {
        return false;
    }

    /**
     * Updates and positioned reads are reported only for the fixed swap type.
     */
    public boolean supportsUpdates()
    {
        if (((SwapList)list).getSwapType() == SwapManager.FIXED_SWAP_TYPE)
        {
            return true;
        }
        else
            return false;
    }

    public boolean supportsPositioningReading()
    {
        if (((SwapList)list).getSwapType() == SwapManager.FIXED_SWAP_TYPE)
        {
            return true;
        }
        else
            return false;
    }
}
