package xdbc.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>List helpers used by the SQL engine.</p>
 */
public class OtherUtils
{
    /**
     * Appends every element of source to the end of target, in order; target is changed.
     */
    public static void copyList(List target, List source)
    {
        for (int i = 0; i < source.size(); i++)
        {
            target.add(source.get(i));
        }
    }

    /**
     * Returns a new list with the elements of first followed by those of second, as a joined row.
     * Neither argument is changed.
     */
    public static ArrayList createCommonList(List first, List second)
    {
        ArrayList result = new ArrayList(first.size() + second.size());
        copyList(result, first);
        copyList(result, second);
        return result;
    }
}
