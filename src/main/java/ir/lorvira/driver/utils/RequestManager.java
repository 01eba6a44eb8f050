/*
 * Keeps a map from string ids to ResponseCallback objects, so a request can be replaced, removed
 * or disposed by id or all at once. add disposes a live callback already stored under the same id
 * before storing the new one. Once dispose has run, the map is dropped and each later add disposes
 * its argument instead of storing it. contains, add and dispose check the volatile disposed flag
 * before and again inside the instance lock, so a dispose racing with them is seen.
 */
package ir.lorvira.driver.utils;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.util.ExceptionHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class RequestManager implements ResponseCallback, DisposableContainer {
    HashMap<String, ResponseCallback> resources;
    volatile boolean disposed;

    void disposeAll(HashMap<String, ResponseCallback> disposables) {
        if (disposables == null) {
            return;
        }

        List<Throwable> errors = null;
        // Iterates a snapshot of the keys rather than the live key set while callbacks are being
        // disposed.
        Object[] array = disposables.keySet().toArray();
        for (Object key : array) {
            if (disposables.get(key) instanceof ResponseCallback) {
                try {
                    disposables.get(key).dispose();
                } catch (Throwable ex) {
                    // Fatal errors are rethrown at once. Other failures are collected so the
                    // remaining callbacks still get disposed.
                    Exceptions.throwIfFatal(ex);
                    if (errors == null) {
                        errors = new ArrayList<>();
                    }
                    errors.add(ex);
                }
            }
        }

        if (errors != null) {
            if (errors.size() == 1) {
                // A single failure is thrown directly if unchecked or wrapped if checked. Two or
                // more are combined into one CompositeException.
                throw ExceptionHelper.wrapOrThrow(errors.get(0));
            }
            throw new CompositeException(errors);
        }
    }

    public boolean contains(String key) {
        ObjectHelper.requireNonNull(key, "Disposable item is null");
        if (disposed) {
            return false;
        }

        synchronized (this) {
            if (disposed) {
                return false;
            }

            HashMap<String, ResponseCallback> set = resources;
            return set != null && set.containsKey(key);
        }
    }


    public boolean add(String id, ResponseCallback disposable) {
        ObjectHelper.requireNonNull(disposable, "d is null");
        // A callback still live under this id is disposed before the new one replaces it.
        if (resources != null && resources.containsKey(id)) {
            if (!resources.get(id).isDisposed()) {
                resources.get(id).dispose();
            }
        }
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    HashMap<String, ResponseCallback> set = resources;
                    if (set == null) {
                        set = new HashMap<>();
                        resources = set;
                    }
                    set.put(id, disposable);
                    return true;
                }
            }
        }
        // Reached only once the manager is disposed. The incoming callback is disposed so it
        // cannot outlive the manager.
        disposable.dispose();
        return false;
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }

    /**
     * Disposes the callback stored under id and drops it. Returns false if none is stored or the
     * manager is disposed.
     */
    public boolean remove(String id) {
        // contains returns false after dispose, so a disposed manager reports nothing removed.
        if (contains(id)) {
            resources.remove(id).dispose();
            return true;
        }
        return false;
    }


    @Override
    public void dispose() {
        if (disposed) {
            return;
        }
        HashMap<String, ResponseCallback> set;
        synchronized (this) {
            if (disposed) {
                return;
            }
            // The map is detached under the lock but disposed outside it, so callbacks run without
            // this monitor held.
            disposed = true;
            set = resources;
            resources = null;
        }

        disposeAll(set);
    }


}
