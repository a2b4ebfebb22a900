/*
 * Walks an OpenType font's table directory to the 'meta' table, then that table's data maps to the
 * 'Emji' entry, and returns a slice of that entry's bytes; absolute reads leave the font buffer's
 * position untouched.
 */
package parsing;

import java.io.IOException;
import java.nio.ByteBuffer;

/** Finds a font's emoji metadata: the 'Emji' entry of its OpenType 'meta' table. */
public final class MetadataReader {
    private static final int META = 0x6d657461;
    private static final int EMJI = 0x456d6a69;

    public static ByteBuffer read(ByteBuffer font) throws IOException {
        int tables = font.getShort(4) & 0xffff;
        for (int i = 0; i < tables; i++) {
            // Table records start after the 12-byte header and take 16 bytes each, so the third
            // record, i = 2, is at 44.
            int record = 12 + 16 * i;
            if (font.getInt(record) != META) {
                continue;
            }
            int meta = font.getInt(record + 8);
            int maps = font.getInt(meta + 12);
            for (int j = 0; j < maps; j++) {
                int map = meta + 16 + 12 * j;
                if (font.getInt(map) == EMJI) {
                    // Entry offsets count from the start of the meta table, not from the start of
                    // the font.
                    int start = meta + font.getInt(map + 4);
                    return font.duplicate().position(start).limit(start + font.getInt(map + 8)).slice();
                }
            }
        }
        throw new IOException("Cannot read metadata.");
    }
}
