package com.google.android.gms.a;

import android.os.Bundle;

import java.util.LinkedList;

/**
 * Holds an instance in a, a pending list in c and a Bundle in b; d writes them back through this
 * object.
 */
public abstract class b {

    a a;
    Bundle b;
    LinkedList c;
    /**
     * When d is invoked, it stores the instance and then empties c and b.
     */
    private final h d = new c(this);

    public final a a()
    {
        return a;
    }
}
