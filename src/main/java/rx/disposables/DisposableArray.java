/*
 * Fixed-length set of disposable slots; each slot can be replaced atomically, and dispose clears
 * them all together.
 */
package rx.disposables;

import java.util.concurrent.atomic.AtomicReferenceArray;

/**
 * Slot 0 decides isDisposed and guards dispose, so the length must be at least 1. Any slot may end
 * up holding io.reactivex.internal.disposables.DisposableHelper.DISPOSED.
 */
public final class DisposableArray extends AtomicReferenceArray<io.reactivex.disposables.Disposable> implements io.reactivex.disposables.Disposable {

    public DisposableArray(int length) {
        super(length);
    }

    /**
     * Loops until its compare-and-set wins. If the slot already holds DISPOSED, the new item is
     * disposed and false is returned. Otherwise the new item is stored and the former occupant, if
     * any, is disposed; replacing A with B in slot 2 leaves B there and disposes A.
     */
    public boolean replaceAt(int index, io.reactivex.disposables.Disposable disposable) {
        for (; ; ) {
            io.reactivex.disposables.Disposable current = get(index);
            if (current == io.reactivex.internal.disposables.DisposableHelper.DISPOSED) {
                disposable.dispose();
                return false;
            }
            if (compareAndSet(index, current, disposable)) {
                if (current != null) {
                    current.dispose();
                }
                return true;
            }
        }
    }

    @Override
    public void dispose() {
        // Skipped entirely once slot 0 is DISPOSED; otherwise each slot is swapped to DISPOSED and
        // the real item it held before is disposed.
        if (get(0) != io.reactivex.internal.disposables.DisposableHelper.DISPOSED) {
            int n = length();
            for (int i = 0; i < n; i++) {
                io.reactivex.disposables.Disposable current = get(i);
                if (current != io.reactivex.internal.disposables.DisposableHelper.DISPOSED) {
                    current = getAndSet(i, io.reactivex.internal.disposables.DisposableHelper.DISPOSED);
                    if (current != io.reactivex.internal.disposables.DisposableHelper.DISPOSED && current != null) {
                        current.dispose();
                    }
                }
            }
        }
    }

    @Override
    public boolean isDisposed() {
        return get(0) == io.reactivex.internal.disposables.DisposableHelper.DISPOSED;
    }
}
