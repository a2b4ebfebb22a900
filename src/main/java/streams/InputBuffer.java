/*
 * Holds a buffered byte array ahead of a ByteSource, with a CRC32 and a byte count that both start
 * at zero.
 */
package streams;

import java.util.zip.CRC32;

/**
 * Bytes already buffered (buffer[position..limit)) in front of a source, with a CRC32 and a count
 * of every byte consumed.
 */
public final class InputBuffer {
    public final byte[] buffer;
    public int position;
    public int limit;
    public final ByteSource source;
    public final CRC32 crc = new CRC32();
    public long bytesRead;

    public InputBuffer(byte[] buffered, ByteSource source) {
        this.buffer = buffered;
        // The whole array starts as buffered, from position 0 to its length; the array is kept,
        // not copied.
        this.limit = buffered.length;
        this.source = source;
    }
}
