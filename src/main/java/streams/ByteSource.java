/*
 * Reads a byte array strictly forward, tracking the position and the bytes remaining.
 */
package streams;

/**
 * The bytes behind an {@link InputBuffer}: read in order, none twice. Reading past the end throws
 * IllegalStateException.
 */
public final class ByteSource {
    private final byte[] data;
    private int position;
    /** Bytes not yet read. */
    public int remaining;

    public ByteSource(byte[] data) {
        this.data = data;
        this.remaining = data.length;
    }

    public void readFully(byte[] target, int offset, int count) {
        // Checked before copying, so a failed read moves neither position nor remaining.
        if (count > remaining) throw new IllegalStateException("Unexpected end of input");
        System.arraycopy(data, position, target, offset, count);
        position += count;
        remaining -= count;
    }

    /** Reads one byte as 0..255. */
    public int readByte() {
        byte[] one = new byte[1];
        readFully(one, 0, 1);
        // Masking turns the byte -1 into 255 instead of a negative int.
        return one[0] & 255;
    }
}
