// Stand-in for the Firestore backend client (served only as an AAR; a plain local stand-in, no network).
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Map;

import core.ClientCore;
import local.LocalData;

/**
 * A database instance: {@code b} holds the stores kept on this device by name, {@code c} names
 * this instance's store and {@code d} is its running client, null before start and once terminated.
 */
public class FirebaseFirestore {
    public final Map<String, LocalData> b;
    public final String c;
    public ClientCore d;

    public FirebaseFirestore(Map<String, LocalData> b, String c, ClientCore d) {
        this.b = b;
        this.c = c;
        this.d = d;
    }

    /** Terminates the instance: the client stops; the stored data stays. */
    public Task<Void> j() {
        d = null;
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        source.setResult(null);
        return source.getTask();
    }
}
