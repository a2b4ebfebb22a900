/*
 * Works on Object rather than byte[], so implementations must cast. Both methods pass I/O failures
 * on as IOException.
 */
package codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reads a whole stream into a byte array and writes one to a stream.
 */
public interface StreamCodec {
    Object readAllBytes(InputStream stream) throws IOException;

    void writeBytes(Object bytes, OutputStream stream) throws IOException;
}
