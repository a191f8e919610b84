package xdbc.jdbc.dbf;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Gives access to the size of a DBF file, so that a file whose length
 * does not match its header can be trimmed.
 *
 */
public class DBFFile {
	/** Actual file data */
	private RandomAccessFile randomAccessFile;

	/** Offset from the beginning of the file to the header size value */
	private static int SIZE_OF_FILE_INFO = 8;
	/**
	 * "rw" opens the file for reading and writing, and creates it if it does not exist.
	 */
	private static String MODE = "rw"; // whether we want to read/write

	/**
	 * Constructor opens the file and makes it ready to read and write
	 * @param fileName Name of the file to open
	 * @throws Exception If cannot open file
	 */
	public DBFFile(String fileName) throws Exception {
		// Throws if the file cannot be opened in read/write mode.
		randomAccessFile = new RandomAccessFile(fileName, MODE);
	}

	/**
	 * Returns actual size of the data file
	 * @return length of the file in bytes
	 * @throws Exception If there are problems accessing the file
	 */
	public long getSize() throws Exception {
		return randomAccessFile.length();
	}

	/**
	 * Returns calculated size of the data file based on header info
	 * @param recordCount Number of records in the data file
	 * @return Calculated size of the file including Ctrl+Z at the end
	 * @throws Exception If there are problems accessing the file
	 */
	public long calculateTrueSize(int recordCount) throws Exception {
		// Bytes 8-9 hold the header size and bytes 10-11 the record size, both little-endian.
		// Seeking first makes the result independent of the current file position. Example: header
		// 65, record 20, 3 records gives 65 + 60 + 1 = 126.
		randomAccessFile.seek(SIZE_OF_FILE_INFO);
		// get size of the file header
		int headerSize = readShortLE(randomAccessFile);
		// get size of the record
		int recordSize = readShortLE(randomAccessFile);
		// calculate actual file size
		return headerSize + recordCount*recordSize + 1; // including trailing Ctrl+Z mark
	}

	/**
	 * Trims data file to a certain size
	 * @param size New size of the file
	 * @throws Exception If there are problems accessing the file
	 */
	public void trimToSize(long size) throws Exception {
		// A smaller size cuts off the tail of the file. A larger size extends it with unspecified
		// content.
		randomAccessFile.setLength(size);
	}

    /**
     * Read signed 32 bit integer from stream in Little-endian order
     * @param raf Stream to read from
     * @return Stream of bytes represented as 32 bit integer in Little-endian order from the stream
     * @throws IOException If can't read 4 bytes form the stream
     */
    private static int readIntLE(RandomAccessFile raf) throws IOException {
        int acum = 0;
        for (int shift = 0; shift < 32; shift+=8) {
            acum |= (raf.readUnsignedByte()&0xFF) << shift;
        }
        return acum;
    }

    /**
     * Read 16 bit integer from stream in Little-endian order
     * @param raf Stream to read from
     * @return Stream of bytes represented as 16 bit integer in Little-endian order from the stream
     * @throws IOException If can't read 2 bytes form the stream
     */
    private static short readShortLE(RandomAccessFile raf) throws IOException {
        int b1 = raf.readUnsignedByte()&0xFF;
        int b2 = raf.readUnsignedByte();
        // The low byte comes first. Because the result is a signed short, values of 32768 or more
        // come back negative.
        return (short)((b2 << 8) | b1);
    }

	/**
	 * Closes connection to the data file
	 * @throws Exception If there are problems accessing the file
	 */
	public void close() throws Exception {
		// The file handle is released, and later calls on this instance fail.
		randomAccessFile.close();
	}
}
