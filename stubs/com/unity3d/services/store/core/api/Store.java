// Stand-in for Unity's store API: a billing service, not rebuilt; it keeps what it is handed.
package com.unity3d.services.store.core.api;

public class Store {
    public static Integer lastCode;
    public static String lastValue;

    public static void a(Integer code, String value) {
        lastCode = code;
        lastValue = value;
    }
}
