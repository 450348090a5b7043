package com.google.android.gms.dynamic;

import android.os.Bundle;

import java.util.LinkedList;

/**
 * Holds a delegate, a pending list and a saved-state Bundle; the listener writes them back through
 * this object.
 */
public abstract class DeferredLifecycleHelper {

    LifecycleDelegate delegate;
    Bundle savedState;
    LinkedList pendingOperations;
    /**
     * When it is invoked, it stores the delegate and then empties the pending list and the Bundle.
     */
    private final OnDelegateCreatedListener<LifecycleDelegate> onDelegateCreatedListener = new DelegateCreatedListener(this);

    public final LifecycleDelegate getDelegate()
    {
        return delegate;
    }
}
