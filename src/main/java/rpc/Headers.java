/*
 * Stores received headers as parallel name and value byte lists, encoding on put, and looks values
 * up by exact byte match on the name, decoding through the key's codec.
 */
package rpc;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

/** Received header metadata: names in ISO-8859-1, values in ASCII, in the order received. */
public class Headers {
    /**
     * Decodes a value's bytes as ASCII, so a key built with it returns the header as a String.
     */
    public static final Function<byte[], String> stringCodec = b -> new String(b, StandardCharsets.US_ASCII);

    private final List<byte[]> names = new ArrayList<>();
    private final List<byte[]> values = new ArrayList<>();

    public void put(String name, String value) {
        names.add(name.getBytes(StandardCharsets.ISO_8859_1));
        values.add(value.getBytes(StandardCharsets.US_ASCII));
    }

    public int getSize() {
        return names.size();
    }

    public byte[] nameAt(int i) {
        return names.get(i);
    }

    /** The value of the first header named {@code key.name}, decoded; null if none. */
    public <T> T get(MetadataKey<T> key) {
        byte[] name = key.name.getBytes(StandardCharsets.ISO_8859_1);
        // Scans in insertion order, so when a name was put twice the first value wins.
        for (int i = 0; i < names.size(); i++) {
            if (Arrays.equals(names.get(i), name)) {
                return key.codec.apply(values.get(i));
            }
        }
        return null;
    }
}
