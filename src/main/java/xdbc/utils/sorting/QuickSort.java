package xdbc.utils.sorting;

import java.util.Comparator;
import java.util.List;
import java.util.Random;

/**
 * <p>Randomized quicksort for arrays and lists.</p>
 */
public class QuickSort
{
    public static final Random RND = new Random();

    private static void swap(Object[] ar, int i, int j)
    {
        Object tmp = ar[i];
        ar[i] = ar[j];
        ar[j] = tmp;
    }

    private static void swap(List ar, int i, int j)
    {
        Object tmp = ar.get(i);
        ar.set(i, ar.get(j));
        ar.set(j, tmp);
    }

    private static int partition(List ar, int l, int r, Comparator c)
    {
        // and the partition function
        int part = l + RND.nextInt(r - l + 1);
        Object pivot = ar.get(part);

        swap(ar, part, r); // bring the pivot to the end
        part = l;

        for (int i = l; i < r; i++)
        {
            // move a value less or equal than the pivot to the left part of the array
            if (c.compare(ar.get(i), pivot) <= 0)
            {
                swap(ar, part++, i); // ... with the advancing of the part array counter
            }
        }

        swap(ar, part, r);
        return part; // return the pivot array index
    }

    private static int partition(Object[] ar, int l, int r, Comparator c)
    {
        // and the partition function
        int part = l + RND.nextInt(r - l + 1);
        Object pivot = ar[part];

        swap(ar, part, r); // bring the pivot to the end
        part = l;

        for (int i = l; i < r; i++)
        {
            // move a value less or equal than the pivot to the left part of the array
            if (c.compare(ar[i], pivot) <= 0)
            {
                swap(ar, part++, i); // ... with the advancing of the part array counter
            }
        }

        swap(ar, part, r);
        return part; // return the pivot array index
    }

    private static void quickSortRange(Object[] ar, int l, int r, Comparator c)
    {
        if (r > l)
        {
            int part = partition(ar, l, r, c); // sort the partitions
            quickSortRange(ar, l, part - 1, c);
            quickSortRange(ar, part + 1, r, c);
        }
    }

    public static void sort(Object[] ar, Comparator c)
    {
        quickSortRange(ar, 0, (ar.length - 1), c);
    }

    private static void quickSortRange(List ar, int l, int r, Comparator c)
    {
        if (r > l)
        {
            int part = partition(ar, l, r, c); // sort the partitions
            quickSortRange(ar, l, part - 1, c);
            quickSortRange(ar, part + 1, r, c);
        }
    }

    public static void sort(List ar, Comparator c)
    {
        quickSortRange(ar, 0, (ar.size() - 1), c);
    }
}
