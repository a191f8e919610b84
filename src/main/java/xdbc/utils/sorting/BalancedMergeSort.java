/*
 * Sorts a DataIF source externally through temporary swap files. execute creates two banks of
 * numberOfFiles swap files. writeInitialRuns cuts the input into buffer-sized chunks, quicksorts
 * each in memory and deals them round-robin across the first bank. mergeRuns then merges runs from
 * one bank into the other, and the banks swap roles after each pass. Passes stop once a pass
 * writes everything into the first output file, which holds the sorted data and is returned while
 * every other file is cleared.
 */
package xdbc.utils.sorting;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Vector;

import xdbc.database.StoreFieldIF;
import xdbc.database.sql.DataIF;
import xdbc.utils.swap.SwapData;
import xdbc.utils.swap.SwapList;
import xdbc.utils.swap.SwapManager;

public final class BalancedMergeSort
{
    public BalancedMergeSort(){}

    private static String[] tempFileNames = { "", "", "" };

    /**
     * numberOfFiles must be at least 1, because files are indexed from 0 and the result is always
     * taken from index 0. recordsBuffer is both the in-memory chunk size and the base run length.
     */
    public static DataIF execute(DataIF dif, StoreFieldIF[] schema, int recordsBuffer, int numberOfFiles, Comparator c) throws FileNotFoundException, IOException
    {
        SwapData[] sources = new SwapData[numberOfFiles];
        SwapData[] targets = new SwapData[numberOfFiles];
        for (int r = 0; r < numberOfFiles; r++)
        {
            sources[r] = new SwapData(new SwapList(SwapManager.getIncrementingTempFile(tempFileNames[1], tempFileNames[0]), schema));
            targets[r] = new SwapData(new SwapList(SwapManager.getIncrementingTempFile(tempFileNames[2], tempFileNames[0]), schema));
        }

        writeInitialRuns(dif, sources, recordsBuffer, c);

        SwapData[] ins = sources;
        SwapData[] outs = targets;

        boolean resultInTargets = true;

        // Pass r caps runs at 2^r × recordsBuffer records per input file; with recordsBuffer 100,
        // pass 0 merges runs of 100 and pass 1 runs of 200. The body runs only when mergeRuns
        // reports that more than one output file received data.
        for (int r = 0; mergeRuns(ins, outs, (int) Math.pow(2, r) * recordsBuffer, c); r++)
        {
            SwapData[] tmps = ins;
            ins = outs;
            outs = tmps;

            // The new output bank still holds the previous pass's input, so it is emptied before
            // it is written again.
            for (int r2 = 0; r2 < outs.length; r2++)
            {
                outs[r2].clear();
            }
            resultInTargets = !resultInTargets;
        }

        SwapData result = resultInTargets ? targets[0] : sources[0];

        // Clears every file except the one holding the result, which is picked by the bank it
        // lives in.
        for (int r = 0; r < numberOfFiles; r++)
        {
            if (resultInTargets || r != 0)
            {
                sources[r].clear();
            }
            if (!resultInTargets || r != 0)
            {
                targets[r].clear();
            }
        }
        return result;
    }

    /**
     * Reads input from its start in chunks of buffer records, sorts each chunk and appends it as
     * one run to runs[0], runs[1], … in turn, wrapping back to runs[0]. The last chunk may be
     * short. It is empty when the input length is an exact multiple of buffer, and then nothing is
     * written for it.
     */
    private static void writeInitialRuns(DataIF input, DataIF[] runs, int buffer, Comparator comparator) throws FileNotFoundException, IOException
    {
        Vector elements;
        ArrayList element;

        input.beforeFirst();

        for (boolean eof = false; !eof;)
        {
            int r = 0;
            while (!eof && r < runs.length)
            {
                elements = new Vector();

                int j = 0;

                while (j < buffer)
                {
                    if (!input.hasNext())
                    {
                        eof = true;
                        break;
                    }
                    else
                    {
                        element = input.next();
                        elements.addElement(element);
                        j++;
                    }
                }

                QuickSort.sort(elements, comparator);

                for (int r2 = 0; r2 < elements.size(); r2++)
                {
                    runs[r].add((ArrayList)elements.elementAt(r2));
                }
                r++;
            }
        }

        // Flushes so that the runs reach the files before mergeRuns reads them back.
        for (int r = 0; r < runs.length; r++)
        {
            runs[r].flush();
        }
    }

    /**
     * Merges one run from each input into outs[r], then the next set of runs into the next output,
     * cycling until no input has records left. Returns true only when a record went to an output
     * other than outs[0], which means the data still forms more than one run.
     */
    private static boolean mergeRuns(DataIF[] ins, DataIF[] outs, int numRecordsPerRun, Comparator comparator) throws FileNotFoundException, IOException
    {
        boolean merged = false;
        boolean end = false;
        ArrayList[] elements = new ArrayList[ins.length];

        // Counts the records taken from each input's current run, so reading from a file stops at
        // its run boundary of numRecordsPerRun.
        int[] readsInRun = new int[ins.length];
        int r = 0;

        while (!end)
        {
            if (r < outs.length)
            {
                end = true;

                // Initialize buffers
                for (int r2 = 0; r2 < ins.length; r2++)
                {
                    readsInRun[r2] = 0;
                    if (ins[r2].hasNext())
                    {
                        readsInRun[r2] = 1;

                        end = false;
                        elements[r2] = ins[r2].next();
                    }
                }
                if (!end)
                {
                    int s;

                    // While Data exist do...
                    while ((s = findMinIndex(elements, comparator)) >= 0)
                    {
                        // findMinIndex picks the input that holds the smallest current record, so
                        // outs[r] stays sorted. The loop ends when every slot is null.
                        outs[r].add(elements[s]);
                        merged = r > 0 ? true : merged;

                        // put in smallest...
                        if (readsInRun[s] < numRecordsPerRun)
                        {
                            if (ins[s].hasNext())
                            {
                                readsInRun[s]++;
                                elements[s] = ins[s].next();
                            }
                            // no more...
                            else
                            {
                                elements[s] = null;
                            }
                        }
                        else
                        {
                            // This input's run is used up; the null slot excludes the file until
                            // the next round, even if it holds further runs.
                            elements[s] = null;
                        }
                    }
                }
            }
            r = (r + 1) % outs.length;
        }
        for (int r2 = 0; r2 < outs.length; r2++)
        {
            outs[r2].flush();
        }
        return merged;
    }

    /**
     * Returns the index of the smallest non-null element, or -1 when all are null. Comparison is
     * strict, so the lowest index wins a tie: for null, 5, 5 the result is 1.
     */
    private static int findMinIndex(ArrayList[] elements, Comparator c)
    {
        int r = -1;
        for (int r2 = 0; r2 < elements.length; r2++)
        {
            if (elements[r2] != null)
            {
                r = r2;
                break;
            }
        }
        if (r >= 0)
        {
            ArrayList smallest = elements[r];

            for (int r2 = r + 1; r2 < elements.length; r2++)
            {
                // the smallest found is larger than the searched element
                if ((elements[r2] != null) &&
                  (c.compare(elements[r2], smallest) < 0))
                {
                    r = r2;
                    smallest = elements[r2];
                }
            }
        }
        return r;
    }
}
