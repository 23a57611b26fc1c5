package rx.disposables;

import java.util.concurrent.atomic.AtomicReferenceArray;

/**
 * Slot 0 decides isDisposed and guards dispose, so the length must be at least 1. Any slot may end
 * up holding cm.c_2.DISPOSED.
 */
public final class DisposableArray extends AtomicReferenceArray<zl.c_2> implements zl.c_2 {

    public DisposableArray(int length) {
        super(length);
    }

    /**
     * Retries until the swap lands. A value offered after dispose is disposed at once and false is
     * returned. On success the old value is disposed.
     */
    public boolean replaceAt(int index, zl.c_2 disposable) {
        for (; ; ) {
            zl.c_2 current = get(index);
            if (current == cm.c_2.DISPOSED) {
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
        if (get(0) != cm.c_2.DISPOSED) {
            int n = length();
            for (int i = 0; i < n; i++) {
                zl.c_2 current = get(i);
                if (current != cm.c_2.DISPOSED) {
                    // getAndSet ensures each old value is disposed only once, even when dispose
                    // runs concurrently.
                    current = getAndSet(i, cm.c_2.DISPOSED);
                    if (current != cm.c_2.DISPOSED && current != null) {
                        current.dispose();
                    }
                }
            }
        }
    }

    @Override
    public boolean isDisposed() {
        return get(0) == cm.c_2.DISPOSED;
    }
}
