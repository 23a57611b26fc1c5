package app.util;

/**
 * Three values handed on together, such as the three pre-order variants of checkout's step two.
 */
public class BasketInputs<A, B, C> {
    private final A first;
    private final B second;
    private final C third;

    public BasketInputs(A first, B second, C third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public A getFirst() {
        return first;
    }

    public B getSecond() {
        return second;
    }

    public C getThird() {
        return third;
    }
}
