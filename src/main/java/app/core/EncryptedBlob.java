/*
 * Holds a payload together with its key, a version number and a compressed flag.
 */
package app.core;

public final class EncryptedBlob {
    public final boolean compressed;
    public final byte[] data;
    public final byte[] key;
    public final int version;

    /**
     * The arrays are stored as passed, not copied.
     */
    public EncryptedBlob(int version, boolean compressed, byte[] key, byte[] data) {
        this.data = data;
        this.key = key;
        this.compressed = compressed;
        this.version = version;
    }
}
