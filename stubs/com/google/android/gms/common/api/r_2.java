// Stand-in for a minified Google Play services API result type (served only as an AAR, under no such name).
package com.google.android.gms.common.api;

public class r_2 {
}
