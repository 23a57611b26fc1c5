/*
 * Single-slot disposable holder that swaps its content atomically and disposes whatever it holds
 * when it is disposed.
 */
package rx.disposables;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The held disposable is this reference's own value; every operation passes this to io.reactivex.internal.disposables.DisposableHelper.
 */
public final class AtomicDisposable extends AtomicReference<io.reactivex.disposables.Disposable> implements io.reactivex.disposables.Disposable {

    public AtomicDisposable() {

    }

    /**
     * lazySet stores s with an ordered write rather than a full volatile one.
     */
    public AtomicDisposable(io.reactivex.disposables.Disposable s) {
        lazySet(s);
    }

    /**
     * replace swaps in s without disposing the previous value, while update disposes it; once this
     * holder is disposed, both dispose s and return false.
     */
    public boolean replace(io.reactivex.disposables.Disposable s) {
        return io.reactivex.internal.disposables.DisposableHelper.replace(this, s);
    }

    public boolean update(io.reactivex.disposables.Disposable s) {
        return io.reactivex.internal.disposables.DisposableHelper.set(this, s);
    }

    @Override
    public void dispose() {
        io.reactivex.internal.disposables.DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed() {
        return io.reactivex.internal.disposables.DisposableHelper.isDisposed(get());
    }
}
