package rx.disposables;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The held disposable is this reference's own value; every operation passes this to cm.c_2.
 */
public final class AtomicDisposable extends AtomicReference<zl.c_2> implements zl.c_2 {

    public AtomicDisposable() {

    }

    public AtomicDisposable(zl.c_2 s) {
        // lazySet is enough here because the object is not yet shared during construction.
        lazySet(s);
    }

    public boolean replace(zl.c_2 s) {
        return cm.c_2.replace(this, s);
    }

    public boolean update(zl.c_2 s) {
        return cm.c_2.set(this, s);
    }

    @Override
    public void dispose() {
        cm.c_2.dispose(this);
    }

    @Override
    public boolean isDisposed() {
        return cm.c_2.isDisposed(get());
    }
}
