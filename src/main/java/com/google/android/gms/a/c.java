package com.google.android.gms.a;

final class c implements h {

    final b a;

    c(b owner)
    {
        a = owner;
    }

    /**
     * Sets the owner's instance first, then empties its pending list and drops its Bundle, so
     * later callers see only the new instance.
     */
    @Override
    public final void a(a instance)
    {
        this.a.a = instance;
        for (Object pending : this.a.c)
        {
            a current = this.a.a;
        }
        this.a.c.clear();
        this.a.b = null;
    }
}
