package xdbc.utils;

import java.util.Date;

/**
 * <p>Converts values to and from the fixed-size byte arrays of swap file fields: 8 bytes for long,
 * date and double, 4 for int and float, 1 for boolean. Multi-byte values are big-endian, so
 * Integer.MIN_VALUE gives {-128, 0, 0, 0}.</p>
 */
public class ConversionUtils
{
    public static byte[] longToByteArray(long value)
    {
        byte[] bytes = new byte[8];
        for (int i = 7; i >= 0; i--)
        {
            bytes[i] = (byte) value;
            value >>>= 8;
        }
        return bytes;
    }

    public static Long byteArrayToLong(byte[] bytes)
    {
        long value = 0;
        for (int i = 0; i < 8; i++)
        {
            value = (value << 8) | (bytes[i] & 0xFF);
        }
        return Long.valueOf(value);
    }

    public static byte[] intToByteArray(int value)
    {
        byte[] bytes = new byte[4];
        for (int i = 3; i >= 0; i--)
        {
            bytes[i] = (byte) value;
            value >>>= 8;
        }
        return bytes;
    }

    public static Integer byteArrayToInteger(byte[] bytes)
    {
        int value = 0;
        for (int i = 0; i < 4; i++)
        {
            value = (value << 8) | (bytes[i] & 0xFF);
        }
        return Integer.valueOf(value);
    }

    /**
     * A date is stored as its milliseconds, read back with byteArrayToLong.
     */
    public static byte[] dateToByteArray(Date date)
    {
        return longToByteArray(date.getTime());
    }

    /**
     * True is 1 and false is 0, so neither is the swap NULL marker 100.
     */
    public static byte[] booleanToByteArray(boolean value)
    {
        return new byte[] {(byte) (value ? 1 : 0)};
    }

    /**
     * Any byte other than 0 reads as true.
     */
    public static Boolean byteArrayToBoolean(byte[] bytes)
    {
        return Boolean.valueOf(bytes[0] != 0);
    }

    public static byte[] floatToByteArray(float value)
    {
        return intToByteArray(Float.floatToIntBits(value));
    }

    public static Float byteArrayToFloat(byte[] bytes)
    {
        return Float.valueOf(Float.intBitsToFloat(byteArrayToInteger(bytes).intValue()));
    }

    public static byte[] doubleToByteArray(double value)
    {
        return longToByteArray(Double.doubleToLongBits(value));
    }

    public static Double byteArrayToDouble(byte[] bytes)
    {
        return Double.valueOf(Double.longBitsToDouble(byteArrayToLong(bytes).longValue()));
    }
}
