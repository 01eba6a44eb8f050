/*
 * Base RxJava observer that doubles as a ResponseCallback, so a RequestManager can hold and
 * dispose its subscription. Subclasses supply onNext, onError and onComplete.
 */
package ir.lorvira.driver.utils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

public abstract class ApiSubscriber<T> implements Observer<T>, ResponseCallback {
    final AtomicReference<Disposable> current = new AtomicReference<>();

    @Override
    public final void onSubscribe(Disposable s) {
        // setOnce keeps only the first Disposable. A later one, or one arriving after dispose, is
        // disposed, so onStart runs at most once.
        if (DisposableHelper.setOnce(this.current, s)) {
            onStart();
        }
    }

    protected void onStart() {

    }

    @Override
    public final boolean isDisposed() {
        return current.get() == DisposableHelper.DISPOSED;
    }

    @Override
    public final void dispose() {
        DisposableHelper.dispose(current);
    }


}
