/*
 * Supplies an animation value per frame: getValue refills one shared LottieFrameInfo with the
 * frame data and hands it to getValueInternal. By default getValueInternal ignores that info and
 * returns the fixed value, which is null unless given to the constructor; subclasses override it
 * to compute from the frame info.
 */
package animation;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.value.LottieFrameInfo;

public class ValueCallback2<T> {
    private BaseKeyframeAnimation<?, ?> animation;
    /**
     * One instance is refilled on every getValue call, so its contents are only valid during that
     * call.
     */
    private final LottieFrameInfo<T> frameState = new LottieFrameInfo<>();

    protected T value = null;

    public ValueCallback2() {}

    public ValueCallback2(T value) {
        this.value = value;
    }

    public final T getValue(float startFrame, float endFrame,
                            T startValue, T endValue,
                            float linearKeyframeProgress,
                            float interpolatedKeyframeProgress,
                            float overallProgress) {
        return getValueInternal(
                frameState.set(startFrame, endFrame, startValue, endValue,
                        linearKeyframeProgress, interpolatedKeyframeProgress, overallProgress));
    }

    public T getValueInternal(LottieFrameInfo<T> frameState) {
        return value;
    }

    public final void setAnimation(BaseKeyframeAnimation<?, ?> animation) {
        this.animation = animation;
    }
}
