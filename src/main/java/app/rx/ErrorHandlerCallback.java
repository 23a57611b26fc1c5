/*
 * The setters fill five nullable action fields and the observer callbacks read them when events
 * arrive, so the setters belong before subscribing. Every action runs through run, which sends
 * anything it throws to RxJavaPlugins instead of back to the source. Only onError consults the
 * error predicate; otherwise it defers to ErrorHandler with the router and the retry action
 * wrapped the same way.
 */
package app.rx;

import androidx.annotation.Nullable;

import app.navigation.Router;
import app.util.ErrorHandler;
import io.reactivex.CompletableObserver;
import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Observer for Single, Observable and Completable that is set up fluently. Each result goes to the
 * action set for it. An error goes to the error action first; when there is none or it returns
 * false, ErrorHandler.handleError shows it through the router, with the retry action behind the
 * dialog's repeat button. Every setter has several names because the callers use them all.
 */
public class ErrorHandlerCallback<T> implements SingleObserver<T>, Observer<T>, CompletableObserver {

    /**
     * May be null; it is passed unchanged to ErrorHandler.handleError.
     */
    @Nullable
    private final Router router;

    /**
     * Each action stays null until a setter runs; a null action means that event is ignored,
     * except for errors, which then go to ErrorHandler.
     */
    private Consumer<? super T> successAction;
    private Predicate<Throwable> errorAction;
    private Action retryAction;
    private Action completeAction;
    private Consumer<? super Disposable> subscribeAction;

    public ErrorHandlerCallback(@Nullable Router router) {
        this.router = router;
    }

    /**
     * All the success aliases share this one field, so calling any of them again replaces the
     * earlier action.
     */
    public ErrorHandlerCallback<T> onSuccess(Consumer<? super T> action) {
        successAction = action;
        return this;
    }

    public ErrorHandlerCallback<T> withSuccess(Consumer<? super T> action) {
        return onSuccess(action);
    }

    public ErrorHandlerCallback<T> doOnSuccess(Consumer<? super T> action) {
        return onSuccess(action);
    }

    public ErrorHandlerCallback<T> setSuccessAction(Consumer<? super T> action) {
        return onSuccess(action);
    }

    public ErrorHandlerCallback<T> withResult(Consumer<? super T> action) {
        return onSuccess(action);
    }

    /**
     * Unlike the observer's onNext(T), this overload takes a Consumer and only stores it.
     */
    public ErrorHandlerCallback<T> onNext(Consumer<? super T> action) {
        return onSuccess(action);
    }

    public ErrorHandlerCallback<T> onResponse(Consumer<? super T> action) {
        return onSuccess(action);
    }

    /**
     * The action returns true when it has handled the error; false leaves it to ErrorHandler.
     */
    public ErrorHandlerCallback<T> onError(Predicate<Throwable> action) {
        errorAction = action;
        return this;
    }

    public ErrorHandlerCallback<T> withError(Predicate<Throwable> action) {
        return onError(action);
    }

    public ErrorHandlerCallback<T> withErrorHandler(Predicate<Throwable> action) {
        return onError(action);
    }

    public ErrorHandlerCallback<T> doOnError(Predicate<Throwable> action) {
        return onError(action);
    }

    public ErrorHandlerCallback<T> setErrorAction(Predicate<Throwable> action) {
        return onError(action);
    }

    /**
     * Used only when an error reaches ErrorHandler; an error action that returns true means the
     * retry is never offered.
     */
    public ErrorHandlerCallback<T> withRetry(Action action) {
        retryAction = action;
        return this;
    }

    public ErrorHandlerCallback<T> onRetry(Action action) {
        return withRetry(action);
    }

    public ErrorHandlerCallback<T> retry(Action action) {
        return withRetry(action);
    }

    public ErrorHandlerCallback<T> setRetryAction(Action action) {
        return withRetry(action);
    }

    public ErrorHandlerCallback<T> retryWith(Action action) {
        return withRetry(action);
    }

    /**
     * Runs when an Observable or Completable completes; a Single never calls it.
     */
    public ErrorHandlerCallback<T> onComplete(Action action) {
        completeAction = action;
        return this;
    }

    public ErrorHandlerCallback<T> withComplete(Action action) {
        return onComplete(action);
    }

    /**
     * It cannot tell an empty Observable from one that emitted items: both end in onComplete.
     */
    public ErrorHandlerCallback<T> onEmpty(Action action) {
        return onComplete(action);
    }

    /**
     * An overload beside the observer's onSubscribe(Disposable); this one takes a Consumer and
     * only stores it.
     */
    public ErrorHandlerCallback<T> onSubscribe(Consumer<? super Disposable> action) {
        subscribeAction = action;
        return this;
    }

    public ErrorHandlerCallback<T> withSubscription(Consumer<? super Disposable> action) {
        return onSubscribe(action);
    }

    public ErrorHandlerCallback<T> onDisposable(Consumer<? super Disposable> action) {
        return onSubscribe(action);
    }

    /**
     * Wraps the no-argument Action into the subscribe slot, so it replaces any consumer set
     * through onSubscribe, and the reverse.
     */
    public ErrorHandlerCallback<T> onStart(Action action) {
        return onSubscribe(disposable -> action.run());
    }

    @Override
    public void onSubscribe(Disposable d) {
        // The Disposable is not kept here; only the subscribe action receives it.
        if (subscribeAction != null) {
            run(() -> subscribeAction.accept(d));
        }
    }

    @Override
    public void onSuccess(T t) {
        if (successAction != null) {
            run(() -> successAction.accept(t));
        }
    }

    @Override
    public void onNext(T t) {
        // Every Observable item goes through the success action, so it runs once per item, for
        // example three times for an Observable of three items.
        onSuccess(t);
    }

    @Override
    public void onComplete() {
        if (completeAction != null) {
            run(completeAction);
        }
    }

    @Override
    public void onError(Throwable e) {
        // An action returning true stops here; false, or no action, falls through to ErrorHandler;
        // an action that throws is reported and ErrorHandler is skipped.
        if (errorAction != null) {
            try {
                if (errorAction.test(e)) {
                    return;
                }
            } catch (Throwable ex) {
                report(ex);
                return;
            }
        }
        // The retry is wrapped so that a throwing retry action is reported through RxJavaPlugins;
        // the lambda's argument is ignored.
        ErrorHandler.handleError(e, router, retryAction == null ? null : v -> run(retryAction));
    }

    // The actions may throw, like every RxJava function; what they throw goes to RxJavaPlugins, as
    // with subscribe(Consumer).
    private static void run(Action action) {
        try {
            action.run();
        } catch (Throwable ex) {
            report(ex);
        }
    }

    private static void report(Throwable ex) {
        // Rethrows fatal errors such as VirtualMachineError at once instead of handing them to the
        // plugin.
        Exceptions.throwIfFatal(ex);
        // With no plugin error handler set, RxJavaPlugins passes the error to the thread's
        // uncaught exception handler.
        RxJavaPlugins.onError(ex);
    }
}
