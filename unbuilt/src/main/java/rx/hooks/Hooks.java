/*
 * Exposes Kotlin coroutine intrinsics to Java callers: two methods build a not-yet-started
 * coroutine from a suspend lambda, one wraps a continuation with its context's interceptor, and
 * one returns the suspension marker.
 */
package rx.hooks;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Each static method forwards its arguments unchanged to kotlin.coroutines.intrinsics.IntrinsicsKt and returns that result.
 */
public final class Hooks extends kotlin.coroutines.intrinsics.IntrinsicsKt__IntrinsicsKt {
    /**
     * The suspend lambda starts only when the returned continuation is resumed, and its result
     * goes to continuation.
     */
    public static kotlin.coroutines.Continuation hookLift(Function1 function, kotlin.coroutines.Continuation continuation) {
        return kotlin.coroutines.intrinsics.IntrinsicsKt.createCoroutineUnintercepted(function, continuation);
    }

    /**
     * any is passed to the lambda as its receiver.
     */
    public static kotlin.coroutines.Continuation hookLiftWith(Function2 function, Object any, kotlin.coroutines.Continuation continuation) {
        return kotlin.coroutines.intrinsics.IntrinsicsKt.createCoroutineUnintercepted(function, any, continuation);
    }

    public static kotlin.coroutines.Continuation hookWrap(kotlin.coroutines.Continuation continuation) {
        return kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted(continuation);
    }

    /**
     * A suspend call returning this value has suspended rather than completed.
     */
    public static Object getDefault() {
        return kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
    }
}
