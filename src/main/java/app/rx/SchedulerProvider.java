package app.rx;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Schedulers for background work and for delivering results on the main thread.
 */
public final class SchedulerProvider {

    private SchedulerProvider() {
    }

    public static Scheduler io() {
        return Schedulers.io();
    }

    public static Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }

    public static Scheduler background() {
        return Schedulers.computation();
    }
}
