package animation;

import e4.a_2;
import animation.b_2;

/**
 * Produces a value per frame. Subclasses override getValueInternal; the base returns the fixed
 * value.
 */
public class ValueCallback2<T> {
    private a_2<?, ?> animation;
    private final b_2<T> frameState = new b_2<>();

    protected T value = null;

    public ValueCallback2() {}

    public ValueCallback2(T value) {
        this.value = value;
    }

    /**
     * Every call passes the frame data through h on the single frameState held by this callback.
     */
    public final T getValue(float startFrame, float endFrame,
                            T startValue, T endValue,
                            float linearKeyframeProgress,
                            float interpolatedKeyframeProgress,
                            float overallProgress) {
        return getValueInternal(
                frameState.h(startFrame, endFrame, startValue, endValue,
                        linearKeyframeProgress, interpolatedKeyframeProgress, overallProgress));
    }

    public T getValueInternal(b_2<T> frameState) {
        return value;
    }

    public final void setAnimation(a_2<?, ?> animation) {
        this.animation = animation;
    }
}
