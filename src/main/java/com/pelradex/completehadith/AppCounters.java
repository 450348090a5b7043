/*
 * Global store selector that the dialog click listeners branch on.
 */
package com.pelradex.completehadith;

public final class AppCounters {

    /**
     * 0=android, 1=bb
     */
    public static int storeType = 0;
}
