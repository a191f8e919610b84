package xdbc.utils;

/**
 * <p>String helpers: escaping, replacing, LIKE matching and file names.</p>
 */
public class StringUtils
{
    /**
     * Puts a backslash before every occurrence of one of the given characters, so
     * it's gives it\'s for the characters quote and backslash.
     */
    public static String escapeChars(String str, char[] chars)
    {
        StringBuffer result = new StringBuffer(str.length());
        for (int i = 0; i < str.length(); i++)
        {
            char c = str.charAt(i);
            for (int j = 0; j < chars.length; j++)
            {
                if (c == chars[j])
                {
                    result.append('\\');
                    break;
                }
            }
            result.append(c);
        }
        return result.toString();
    }

    /**
     * Replaces every occurrence of oldSub with newSub, taken as plain text rather than as a
     * regular expression.
     */
    public static String replaceSubString(String str, String oldSub, String newSub)
    {
        return str.replace(oldSub, newSub);
    }

    /**
     * Matches the whole text against the pattern. manyChar stands for any run of characters,
     * the empty one included, and oneChar for exactly one character; every other character must
     * be equal, so the match is case-sensitive.
     */
    public static boolean isLike(String text, String pattern, char manyChar, char oneChar)
    {
        int t = 0;
        int p = 0;
        // Where the last manyChar was seen, and the text position it was last tried to end at.
        int starP = -1;
        int starT = -1;
        while (t < text.length())
        {
            if (p < pattern.length() && pattern.charAt(p) == manyChar)
            {
                starP = p++;
                starT = t;
            }
            else if (p < pattern.length()
                && (pattern.charAt(p) == oneChar || pattern.charAt(p) == text.charAt(t)))
            {
                p++;
                t++;
            }
            else if (starP != -1)
            {
                // Let the last manyChar take one more character and try again after it.
                p = starP + 1;
                t = ++starT;
            }
            else
            {
                return false;
            }
        }
        while (p < pattern.length() && pattern.charAt(p) == manyChar)
        {
            p++;
        }
        return p == pattern.length();
    }

    /**
     * Cuts the extension, from the last dot on, so people.csv gives people. A dot in a directory
     * name is not taken for one, and a name without extension is returned as it is.
     */
    public static String getFileNameWithoutExtension(String fileName)
    {
        int dot = fileName.lastIndexOf('.');
        int separator = Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\'));
        if (dot <= separator)
        {
            return fileName;
        }
        return fileName.substring(0, dot);
    }
}
