// Stand-in for the Google Play Services type com.google.android.gms.a.a, which is not served as a
// jar: only b.java and c.java use it, and nothing in the app calls them.
package com.google.android.gms.a;

public interface a {
}
