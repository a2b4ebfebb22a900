// Stand-in for a minified vendor type (the host's restoration-data state), served only as an AAR and under no such name.
package androidx.appcompat.widget;

import java.util.HashMap;
import java.util.Map;

public class u_2 {
    /** The restoration data. */
    public byte[] f_4;
    /** The reply kept for a "get" that came before the data. */
    public Object b;
    /** Whether the state waits for data. */
    public boolean c;
    /** Whether the data has come. */
    public boolean d;
    /** Whether the data was asked for. */
    public boolean e;

    /** The reply to "get": the data, marked enabled. */
    public static Map<String, Object> d(byte[] data) {
        Map<String, Object> packed = new HashMap<>();
        packed.put("enabled", true);
        packed.put("data", data);
        return packed;
    }
}
