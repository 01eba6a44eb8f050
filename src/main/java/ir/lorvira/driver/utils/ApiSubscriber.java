package ir.lorvira.driver.utils;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Subscriber that is also a ResponseCallback, so it can be stored in and disposed by a
 * RequestManager.
 */
public abstract class ApiSubscriber<T> implements d.b.j_2<T>, ResponseCallback {
    final AtomicReference<d.b.b.b_2> current = new AtomicReference<>();

    @Override
    public final void a(d.b.b.b_2 s) {
        if (d.b.e.a.b_2.a(this.current, s)) {
            // onStart runs only when s is accepted into current.
            onStart();
        }
    }

    protected void onStart() {

    }

    @Override
    public final boolean isDisposed() {
        return current.get() == d.b.e.a.b_2.DISPOSED;
    }

    @Override
    public final void dispose() {
        d.b.e.a.b_2.a(current);
    }


}
