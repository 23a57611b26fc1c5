/*
 * Disposable that collects others in a lazily created list guarded by this object's lock and
 * disposes them all together. The volatile disposed flag is checked before the lock and again
 * inside it. Once the flag is set, add disposes new items at once and remove refuses. dispose
 * detaches the list under the lock, then disposes the items outside it while collecting their
 * errors.
 */
package rx.disposables;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import io.reactivex.internal.util.ExceptionHelper;

public final class CompositeDisposable implements io.reactivex.disposables.Disposable, DisposableContainer {

    List<io.reactivex.disposables.Disposable> disposables;
    volatile boolean disposed;

    @Override
    public boolean removeAndDispose(io.reactivex.disposables.Disposable disposable) {
        if (remove(disposable)) {
            disposable.dispose();
            return true;
        }
        return false;
    }

    @Override
    public boolean add(io.reactivex.disposables.Disposable disposable) {
        // A null argument throws NullPointerException here.
        io.reactivex.internal.functions.ObjectHelper.requireNonNull(disposable, "d is null");
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    List<io.reactivex.disposables.Disposable> ds = disposables;
                    if (ds == null) {
                        ds = new LinkedList<>();
                        disposables = ds;
                    }
                    ds.add(disposable);
                    return true;
                }
            }
        }
        // Reached only when the container is already disposed: the newcomer is disposed at once,
        // so it cannot outlive the container.
        disposable.dispose();
        return false;
    }

    @Override
    public boolean remove(io.reactivex.disposables.Disposable disposable) {
        io.reactivex.internal.functions.ObjectHelper.requireNonNull(disposable, "Disposable item is null");
        if (disposed) {
            return false;
        }
        synchronized (this) {
            if (disposed) {
                return false;
            }
            // False when nothing was ever added or the item is absent; a found item is removed
            // without being disposed.
            if (disposables == null || !disposables.remove(disposable)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Every item is disposed even if earlier ones throw. A single failure is rethrown through
     * ExceptionHelper.wrapOrThrow; several go together into a CompositeException.
     */
    void disposeAll(List<io.reactivex.disposables.Disposable> ds) {
        if (ds == null) return;
        List<Throwable> errors = null;

        for (io.reactivex.disposables.Disposable d : ds) {
            try {
                d.dispose();
            } catch (Throwable ex) {
                // Fatal errors are rethrown at once, leaving later items undisposed.
                io.reactivex.exceptions.Exceptions.throwIfFatal(ex);
                if (errors == null) {
                    errors = new ArrayList<>();
                }
                errors.add(ex);
            }
        }

        if (errors != null) {
            if (errors.size() == 1) {
                throw ExceptionHelper.wrapOrThrow(errors.get(0));
            }

            throw new io.reactivex.exceptions.CompositeException(errors);
        }
    }

    @Override
    public void dispose() {
        if (disposed) {
            return;
        }
        List<io.reactivex.disposables.Disposable> ds;
        // The flag flip and list detach happen under the lock, so only one caller gets the list;
        // the items are disposed after the lock is released, so their callbacks never run while it
        // is held.
        synchronized (this) {
            if (disposed) {
                return;
            }
            disposed = true;
            ds = disposables;
            disposables = null;
        }
        disposeAll(ds);
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }
}
