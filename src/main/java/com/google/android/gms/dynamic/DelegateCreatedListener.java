package com.google.android.gms.dynamic;

final class DelegateCreatedListener implements OnDelegateCreatedListener<LifecycleDelegate> {

    final DeferredLifecycleHelper helper;

    DelegateCreatedListener(DeferredLifecycleHelper owner)
    {
        helper = owner;
    }

    /**
     * Sets the owner's delegate first, then empties its pending list and drops its Bundle, so
     * later callers see only the new delegate.
     */
    @Override
    public final void onDelegateCreated(LifecycleDelegate delegate)
    {
        this.helper.delegate = delegate;
        this.helper.pendingOperations.clear();
        this.helper.savedState = null;
    }
}
