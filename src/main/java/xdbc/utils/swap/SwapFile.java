/*
 * Stores rows in one file of fixed-size records, each a status byte followed by every field
 * encoded in a width chosen by its SQL type. New records are appended through a buffered output
 * stream, read in order through a buffered input stream, and reached by position through a
 * RandomAccessFile for updates and deletion. Deletions are queued as row positions in a small
 * SwapList and are written as a status-byte mark only when pack runs. Positions are logical:
 * deleted records are skipped when counting, so positioned access scans status bytes from the file
 * start.
 */
package xdbc.utils.swap;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import xdbc.database.DefaultStoreField;
import xdbc.database.DefaultStoreRecord;
import xdbc.database.StoreFieldIF;
import xdbc.database.StoreRecordIF;
import xdbc.database.sql.NullValue;
import xdbc.database.types.MemoType;
import xdbc.utils.ConversionUtils;
import xdbc.utils.FileUtils;

public class SwapFile
{
    private static String[] messages = {"","updated","","string","temp/test.swp","file.encoding",
        "Data type is not supported","","rw","", "Unexpected error in SwapFile.gotoRecord(int pos)",
        "Unexpected end of the swap file", "index=","Record index out of range: ","Record position ",
        " is out of bounds", "Unknown type ", "DELETED_ID"};

    /**
     * Cap on queued deletions kept in memory by each instance's deleteList; it is read when an
     * instance is built.
     */
    public static int DELETED_RECORDS_COUNT_IN_MEMORY = 100;
    /**
     * Status byte at the start of every record; new and updated records always get ACTIVE_MARK.
     */
    private final static byte DELETED_MARK = (byte) '1';
    private final static byte ACTIVE_MARK = (byte) '0';
    /**
     * Fixed patterns written for a null or NullValue in each numeric and boolean type, and
     * compared whole on read to turn a field back into null.
     */
    protected static final byte[] NULL_INT_BYTES =
        new byte[] {Byte.MIN_VALUE, 0, 0, 0};

    protected static final byte[] NULL_LONG_BYTES =
        new byte[] {Byte.MIN_VALUE, 0, 0, 0, 0, 0, 0, 0};

    protected static final byte[] NULL_FLOAT_BYTES =
        new byte[] {0, 0, 0, 1};

    protected static final byte[] NULL_DOUBLE_BYTES =
        new byte[] {0, 0, 0, 0, 0, 0, 0, 1};

    protected static final byte[] NULL_BOOLEAN_BYTES =
        new byte[] {100};

    /**
     * Zero-filled buffer for null strings of the default width; it is only ever written out, so it
     * can be shared.
     */
    private byte[] fixedBuffer = new byte[SwapManager.maxStringSize];

    protected String fileName;
    protected StoreFieldIF[] fields = null;
    /**
     * Strings use the platform default file encoding unless setCharset changes it.
     */
    protected String charset = System.getProperty(messages[5]);
    private int recordSize = 0;
    /**
     * Number of live records; it rises on each append and falls for deletions only when pack
     * applies them.
     */
    int recordCount = 0;
    protected static int bufferSize = SwapManager.bufferSize;
    protected int maxStringSize = SwapManager.maxStringSize;

    protected SwapFile()
    {
    }

    /**
     * The output stream is opened first, so the file exists before the input stream and random
     * access file open it; with appendMode false, existing content is truncated. recordCount
     * starts at 0 even in append mode, so callers reopening data must set it, as cloneSwap does.
     * If the random access file or the record size fails, the streams are closed and the exception
     * is rethrown.
     */
    public SwapFile(String fileName, StoreFieldIF[] fields, boolean appendMode) throws Exception
    {
        this.fileName = fileName;
        this.fields = fields;

        deleteList = new SwapList(deletedFields, SwapManager.VAR_SWAP_TYPE,  messages[9], messages[7]);
        deleteList.setMaxRecsInMemory(DELETED_RECORDS_COUNT_IN_MEMORY);

        outputStream = new BufferedOutputStream(new FileOutputStream(fileName, appendMode), bufferSize);
        inputStream = new BufferedInputStream(new FileInputStream(fileName), bufferSize);
        try
        {
            randomAccessFile = new RandomAccessFile(fileName, messages[8]);

            computeRecordSize();
        }
        catch (Exception e)
        {
            inputStream.close();
            outputStream.close();
            if (randomAccessFile != null)
            {
                randomAccessFile.close();
            }
            throw e;
        }
    }

    /**
     * 4 bytes for INTEGER and FLOAT, 1 for BOOLEAN, 8 for BIGINT, DOUBLE and TIMESTAMP. Strings
     * use their declared length, or maxStringSize when that length is zero or less. Other types
     * throw.
     */
    protected int getFieldSize(StoreFieldIF f) throws Exception
    {
        int len = 0;
        switch (f.getSQLType())
        {
            case Types.INTEGER:
            case Types.FLOAT:
                len = 4;
                break;
            case Types.BOOLEAN:
                len = 1;
                break;
            case Types.VARCHAR:
            case Types.LONGVARCHAR:
                len = f.getLength() <= 0 ? maxStringSize : f.getLength();
                break;
            case Types.BIGINT:
            case Types.DOUBLE:
            case Types.TIMESTAMP:
                len = 8;
                break;
            default:
                throw new Exception(messages[6]);
        }
        return len;
    }

    /**
     * For INTEGER, a VARCHAR of length 10 and TIMESTAMP, a record takes 1 + 4 + 10 + 8 = 23 bytes.
     * It adds to recordSize rather than resetting it, so it runs once, from the constructor.
     */
    private void computeRecordSize() throws Exception
    {
        recordSize++; //add flag byte;

        for (int r = 0; r < fields.length; r++)
        {
            StoreFieldIF f = fields[r];
            recordSize += getFieldSize(f);
        }
    }

    /**
     * recordCount rises at once, but the record reaches the file, and so reads and positioned
     * access, only after flush.
     */
    public void addRecord(Object[] record) throws Exception
    {
        recordCount++;
        writeRecord(record);
    }

    /**
     * Overwrites in place; the written bytes carry ACTIVE_MARK and have the common record length,
     * so neighbouring records are untouched.
     */
    public void updateRecord(int rowPosition, Object[] record) throws Exception
    {
        if (rowPosition < 0 || rowPosition >= recordCount)
        {
            throw new ArrayIndexOutOfBoundsException(messages[14] +
              rowPosition + messages[15]);
        }
        seekToRecord(rowPosition);
        randomAccessFile.write(recordToBytes(record));
    }

    /**
     * Only queues the position; the record stays readable and counted until pack.
     * markDeletedRecords scans forward only, so positions must be queued in ascending order.
     */
    public void removeRecord(int rowPosition) throws Exception
    {
        ArrayList line = new ArrayList();
        line.add(new Integer(rowPosition));
        deleteList.add(line);
    }

    /**
     * Returns how many deletions were applied, or 0 when none are queued. A marking failure has
     * its stack trace printed and is rethrown as UnknownError.
     */
    public int pack()
    {
        deleteList.flush();
        if (deleteList.size() == 0)
        {
            return 0;
        }

        try
        {
            markDeletedRecords(deleteList);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            throw new UnknownError(e.getMessage());
        }

        int deletedCount = deleteList.size();

        // With 10 records and positions 2 and 5 queued, recordCount becomes 8.
        recordCount -= deletedCount;
        deleteList.clear();
        return deletedCount;
    }

    protected void writeRecord(Object[] record) throws Exception
    {
        outputStream.write(new byte[] {ACTIVE_MARK});

        for (int i = 0; i < fields.length; i++)
        {
            StoreFieldIF f = fields[i];
            Object value = record[i];
            writeField(outputStream, f, value);
        }
    }

    /**
     * Writes exactly getFieldSize bytes. Null and NullValue both become the type's null pattern or
     * a zeroed string slot. Other values must be the class each case casts to, such as Long for
     * BIGINT or MemoType for LONGVARCHAR.
     */
    protected void writeField(OutputStream outputStream, StoreFieldIF f, Object value) throws Exception
    {
        switch (f.getSQLType())
        {
            case Types.BIGINT:
                if (value == null || value instanceof NullValue)
                {
                    outputStream.write(NULL_LONG_BYTES);
                }
                else
                {
                    long v =  ((Long)value).longValue();
                    outputStream.write(ConversionUtils.longToByteArray(v));
                }
                break;
            case Types.TIMESTAMP:
                if (value == null || value instanceof NullValue)
                {
                    outputStream.write(NULL_LONG_BYTES);
                }
                else
                {
                    outputStream.write(ConversionUtils.dateToByteArray((Date)value));
                }
                break;
            case Types.INTEGER:
                if (value == null || value instanceof NullValue)
                {
                    outputStream.write(NULL_INT_BYTES);
                }
                else
                {
                    int v =  ((Integer)value).intValue();
                    outputStream.write(ConversionUtils.intToByteArray(v));
                }
                break;
            case Types.BOOLEAN:
                if (value == null || value instanceof NullValue)
                {
                    outputStream.write(NULL_BOOLEAN_BYTES);
                }
                else
                {
                    outputStream.write(ConversionUtils.booleanToByteArray(
                      ((Boolean)value).booleanValue()));
                }
                break;
            case Types.FLOAT:
                if (value == null || value instanceof NullValue)
                {
                    outputStream.write(NULL_FLOAT_BYTES);
                }
                else
                {
                    outputStream.write(ConversionUtils.floatToByteArray(
                      ((Float)value).floatValue()));
                }
                break;
            case Types.DOUBLE:
                if (value == null || value instanceof NullValue)
                {
                    outputStream.write(NULL_DOUBLE_BYTES);
                }
                else
                {
                    outputStream.write(ConversionUtils.doubleToByteArray(
                      ((Double)value).doubleValue()));
                }
                break;
            case Types.LONGVARCHAR:
                if (value == null || value instanceof NullValue)
                {
                    writeString(outputStream, null, getFieldSize(f));
                }
                else
                {
                    writeString(outputStream, ((MemoType)value).getText(), getFieldSize(f));
                }
                break;
            case Types.VARCHAR:
                if (value == null || value instanceof NullValue)
                {
                    writeString(outputStream, null, getFieldSize(f));
                }
                else
                {
                    writeString(outputStream, (String)value, getFieldSize(f));
                }
                break;
            default:
                throw new Exception(messages[16] + f.getSQLType());
        }
    }

    /**
     * Both branches write maxLength bytes. The string is first padded with NUL characters or cut
     * to maxLength characters. After encoding, it is cut or zero-padded again, since a multi-byte
     * encoding can give more bytes than characters. With maxLength 4, "abcdef" becomes abcd.
     */
    protected void writeString(OutputStream outputStream, String str, int maxLength) throws Exception
    {
        if (str == null)
        {
            outputStream.write(getBuffer(maxLength));
        }
        else
        {
            outputStream.write(Arrays.copyOf(padString(str, maxLength).getBytes(charset), maxLength));
        }
    }

    private byte[] recordToBytes(Object[] record) throws Exception
    {
        ByteArrayOutputStream recordOutputStream = new ByteArrayOutputStream();
        recordOutputStream.write(new byte[] {ACTIVE_MARK});

        for (int i = 0; i < fields.length; i++)
        {
            StoreFieldIF f = fields[i];
            Object value = record[i];

            writeField(recordOutputStream, f, value);
        }
        return recordOutputStream.toByteArray();
    }

    /**
     * Strings are cut at the first NUL, and an empty result gives null, so empty strings read back
     * as null.
     */
    protected Object readField(StoreFieldIF f, byte[] fieldBuffer) throws Exception
    {
        switch (f.getSQLType())
        {
            case Types.BIGINT:
                if (Arrays.equals(fieldBuffer, NULL_LONG_BYTES))
                {
                    return null;
                }
                else
                {
                    return ConversionUtils.byteArrayToLong(fieldBuffer);
                }
            case Types.TIMESTAMP:
                if (Arrays.equals(fieldBuffer, NULL_LONG_BYTES))
                {
                    return null;
                }
                else
                {
                    return new Date(ConversionUtils.byteArrayToLong(fieldBuffer).longValue());
                }
            case Types.INTEGER:
                if (Arrays.equals(fieldBuffer, NULL_INT_BYTES))
                {
                    return null;
                }
                else
                {
                    return ConversionUtils.byteArrayToInteger(fieldBuffer);
                }
            case Types.BOOLEAN:
                if (Arrays.equals(fieldBuffer, NULL_BOOLEAN_BYTES))
                {
                    return null;
                }
                else
                {
                    return ConversionUtils.byteArrayToBoolean(fieldBuffer);
                }
            case Types.FLOAT:
                if (Arrays.equals(fieldBuffer, NULL_FLOAT_BYTES))
                {
                    return null;
                }
                else
                {
                    return ConversionUtils.byteArrayToFloat(fieldBuffer);
                }
            case Types.DOUBLE:
                if (Arrays.equals(fieldBuffer, NULL_DOUBLE_BYTES))
                {
                    return null;
                }
                else
                {
                    return ConversionUtils.byteArrayToDouble(fieldBuffer);
                }
            case Types.LONGVARCHAR:
                String value = trimNullChars(new String(fieldBuffer, charset));
                if (value == null)
                {
                    return null;
                }
                else
                {
                    return new MemoType(value);
                }
            case Types.VARCHAR:
                return trimNullChars(new String(fieldBuffer, charset));
            default:
                throw new Exception(messages[6]);
        }
    }

    /**
     * Returns exactly maxLength characters, truncating or extending with NUL characters through
     * setLength.
     */
    private String padString(String str, int maxLength)
    {
        StringBuffer value = new StringBuffer(str);

        if (str != null && str.length() > maxLength)
        {
            return str.substring(0, maxLength);
        }
        else
        {
            value.setLength(maxLength);
            return value.toString();
        }
    }

    /**
     * "ab" followed by two NULs gives "ab"; a slot starting with NUL gives null.
     */
    private String trimNullChars(String str)
    {
        StringBuffer value = new StringBuffer(str);
        int index = 0;

        while (index < value.length() && value.charAt(index) != 0)
        {
            index++;
        }

        if (index == 0)
        {
            return null;
        }
        else
        {
            value.setLength(index);
            return value.toString();
        }
    }

    public int getRecordCount()
    {
        return recordCount;
    }

    /**
     * Rewinds sequential reading to the first record by opening a fresh stream.
     */
    void reopenInput() throws Exception
    {
        if (inputStream != null)
        {
            inputStream.close();
        }
        inputStream = new BufferedInputStream(new FileInputStream(fileName), bufferSize);
    }

    /**
     * Returns the next record without the deleted mark, or null at end of file; successive calls
     * share the read position.
     */
    public StoreRecordIF nextRecord() throws Exception
    {
        StoreRecordIF record = null;
        byte[] recordBuffer = new byte[recordSize];
        int count = 0;
        boolean doRead = true;

        while (doRead && (count = inputStream.read(recordBuffer)) != -1)
        {
            record = parseRecord(recordBuffer);
            doRead = record.isDeleted();
        }

        if (count == -1)
        {
            return null;
        }
        else
        {
            return record;
        }
    }

    //deletedRecords sorted by index
    private void markDeletedRecords(SwapList deletedRecords) throws Exception
    {
        // currentIndx (physical slot) and currentRecord (logical position) carry across all queued
        // entries, and records marked in this call still count. With live records A B C D and
        // positions 1 and 2 queued, the scan stops on B and marks it, then reads C and marks it.
        int currentIndx = 0; //currentMarkIndex in file;
        int currentRecord = -1;
        deletedRecords.beforeFirst();

        while (deletedRecords.hasNext()) //deletedRecords sorted by index
        {
            ArrayList line = (ArrayList)deletedRecords.next();
            int recordIndex = ((Integer)line.get(0)).intValue();

            if (recordIndex < 0 || recordIndex >= recordCount)
            {
                throw new UnknownError(messages[13] + recordIndex);
            }

            while (currentRecord < recordIndex)
            {
                try
                {
                    randomAccessFile.seek(currentIndx * recordSize);
                }
                catch (IOException e)
                {
                    throw new UnknownError(messages[10]);
                }

                byte[] flagBuff = new byte[1];
                int count = randomAccessFile.read(flagBuff);
                if (count == -1)
                {
                    throw new UnknownError(messages[11]);
                }
                currentIndx++;
                if (flagBuff[0] != DELETED_MARK) //not deleted
                {
                    currentRecord++;
                }
            }
            // currentIndx has already moved past the matching slot, so the seek steps back one
            // record to its status byte.
            randomAccessFile.seek((currentIndx - 1) * recordSize);

            randomAccessFile.write(new byte[] {DELETED_MARK});
        }
    }

    /**
     * Reads every status byte from the start and counts only those without the deleted mark, so
     * cost grows with the position. Records still buffered in the output stream are not seen and
     * surface as the end-of-file error.
     */
    private void seekToRecord(int recordIndex) throws Exception
    {
        if (recordIndex < 0 || recordIndex >= recordCount)
        {
            throw new ArrayIndexOutOfBoundsException(messages[12] + recordIndex);
        }

        int currentIndx = 0; //currentMarkIndex in file;
        int currentRecord = -1;

        while (currentRecord < recordIndex)
        {
            try
            {
                randomAccessFile.seek(currentIndx * recordSize);
            }
            catch (IOException e)
            {
                throw new UnknownError(messages[10]);
            }

            byte[] flagBuff = new byte[1];

            int count = randomAccessFile.read(flagBuff);

            if (count == -1)
            {
                throw new ArrayIndexOutOfBoundsException(messages[11]);
            }

            currentIndx++;

            if (flagBuff[0] != DELETED_MARK) //not deleted
            {
                currentRecord++;
            }
        }
        randomAccessFile.seek((currentIndx - 1) * recordSize);
    }

    /**
     * seekToRecord already lands on a live record, so the loop normally reads once; null is
     * returned only at end of file.
     */
    public StoreRecordIF getRecord(int recordIndex) throws Exception
    {
        if (recordIndex < 0 || recordIndex >= recordCount)
        {
            throw new ArrayIndexOutOfBoundsException(messages[12] + recordIndex);
        }

        seekToRecord(recordIndex);

        byte[] recordBuffer = new byte[recordSize];
        StoreRecordIF record = null;
        boolean doRead = true;
        int count = 0;

        while (doRead && (count = randomAccessFile.read(recordBuffer)) != -1)
        {
            record = parseRecord(recordBuffer);
            doRead = record.isDeleted();
        }

        if (count == -1)
        {
            return null;
        }
        return record;
    }

    /**
     * A deleted record is returned flagged, with all-null values and its fields left undecoded.
     */
    private StoreRecordIF parseRecord(byte[] recordBuffer) throws Exception
    {
        Object[] record = new Object[fields.length];
        ByteArrayInputStream inputStream = new ByteArrayInputStream(recordBuffer);

        byte[] flagBuff = new byte[1];

        inputStream.read(flagBuff);

        if (flagBuff[0] == DELETED_MARK)
        {
            DefaultStoreRecord recordIF = new DefaultStoreRecord(fields, record);
            recordIF.setDeleted();
            return recordIF;
        }

        byte[] buff = null;

        for (int i = 0; i < fields.length; i++)
        {
            StoreFieldIF f = fields[i];
            buff = new byte[getFieldSize(f)];

            inputStream.read(buff);
            record[i] = readField(f, buff);
        }
        return new DefaultStoreRecord(fields, record);
    }

    public void flush() throws Exception
    {
        outputStream.flush();
    }

    protected BufferedInputStream inputStream = null;
    protected BufferedOutputStream outputStream = null;
    private RandomAccessFile randomAccessFile = null;
    private static StoreFieldIF[] deletedFields = {new DefaultStoreField(messages[17], Types.INTEGER)};
    SwapList deleteList = null;

    /**
     * Flushes so that the copy includes buffered records, then opens the copy in append mode so it
     * is not truncated. The clone takes recordCount and the settings but gets a new empty deletion
     * queue, so deletions pending here do not reach it.
     */
    public SwapFile cloneSwap(String fileName) throws Exception
    {
        flush();
        FileUtils.copyFile(new File(this.fileName), new File(fileName), bufferSize);

        SwapFile clonedSwap = new SwapFile(fileName, fields, true);
        clonedSwap.recordCount = recordCount;
        clonedSwap.setCharset(charset);
        clonedSwap.setBufferSize(bufferSize);
        clonedSwap.setMaxStringSize(maxStringSize);

        return clonedSwap;
    }

    public void delete() throws Exception
    {
        if (inputStream != null)
        {
            inputStream.close();
        }
        if (outputStream != null)
        {
            outputStream.close();
        }
        if (randomAccessFile != null)
        {
            randomAccessFile.close();
        }
        new File(fileName).delete();
    }

    public void setCharset(String charset)
    {
        this.charset = charset;
    }

    /**
     * Any width other than maxStringSize gets a new zeroed array.
     */
    protected byte[] getBuffer(int size)
    {
        if (size == maxStringSize)
        {
            return fixedBuffer;
        }
        return new byte[size];
    }

    /**
     * Assigns the static field, so every instance's later streams use the new size.
     */
    public void setBufferSize(int bufferSize)
    {
        SwapFile.bufferSize = bufferSize;
    }

    /**
     * Replaces fixedBuffer, so getBuffer keeps returning a zeroed array of the new width.
     */
    public void setMaxStringSize(int maxStringSize)
    {
        this.maxStringSize = maxStringSize;
        fixedBuffer = new byte[maxStringSize];
    }
}
