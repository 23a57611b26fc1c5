package rx.hooks;

import jn.l_2;
import jn.p_2;

/**
 * Each static method forwards its arguments unchanged to cn.c_2 or cn.d_2 and returns that result.
 */
public final class Hooks extends cn.d_2 {
    public static bn.d_2 hookLift(l_2 function, bn.d_2 continuation) {
        return cn.c_2.a(function, continuation);
    }

    public static bn.d_2 hookLiftWith(p_2 function, Object any, bn.d_2 continuation) {
        return cn.c_2.b(function, any, continuation);
    }

    public static bn.d_2 hookWrap(bn.d_2 continuation) {
        return cn.c_2.c(continuation);
    }

    public static Object getDefault() {
        return cn.d_2.d();
    }
}
