package xdbc.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * <p>File helpers.</p>
 */
public class FileUtils
{
    /**
     * Copies the whole content of source into destination, which is created or overwritten,
     * reading bufferSize bytes at a time.
     */
    public static void copyFile(File source, File destination, int bufferSize) throws IOException
    {
        InputStream in = new FileInputStream(source);
        try
        {
            OutputStream out = new FileOutputStream(destination);
            try
            {
                byte[] buffer = new byte[bufferSize];
                int count;
                while ((count = in.read(buffer)) != -1)
                {
                    out.write(buffer, 0, count);
                }
            }
            finally
            {
                out.close();
            }
        }
        finally
        {
            in.close();
        }
    }
}
