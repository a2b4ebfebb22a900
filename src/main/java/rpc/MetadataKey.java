/*
 * Pairs a header name with the function that turns its raw value bytes into a T for Headers.get.
 */
package rpc;

import java.util.function.Function;

/** A header name with the codec that decodes its value. */
public class MetadataKey<T> {
    public final String name;
    public final Function<byte[], T> codec;

    public MetadataKey(String name, Function<byte[], T> codec) {
        this.name = name;
        this.codec = codec;
    }
}
