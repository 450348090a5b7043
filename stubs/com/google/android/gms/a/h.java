// Stand-in for the Google Play Services callback type com.google.android.gms.a.h, which is not
// served as a jar: c.java implements it for b.java.
package com.google.android.gms.a;

interface h {
    void a(a instance);
}
