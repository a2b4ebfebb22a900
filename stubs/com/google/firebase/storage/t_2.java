// Stand-in for a minified Firebase Storage task (a backend service, served only as an AAR; no network): it notes its steps.
package com.google.firebase.storage;

public class t_2 {
    /** The steps run so far: "k" for the task's work, "a" for its final state. */
    public String steps = "";

    public void k() {
        steps += "k";
    }

    public void a() {
        steps += "a";
    }
}
