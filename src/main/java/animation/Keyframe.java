/*
 * Describes one animation segment from startValue to endValue between startFrame and endFrame,
 * eased by one shared interpolator, by separate x and y interpolators, or by none. Progress bounds
 * are derived on first use from those frames and the composition's start frame and duration, then
 * cached for containsProgress. The start and end values are likewise unboxed once and cached. A
 * keyframe without a composition always spans progress 0 to 1.
 */
package animation;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import com.airbnb.lottie.LottieComposition;

public class Keyframe<T> {
    private final LottieComposition timeline;
    public final T startValue;
    /**
     * Not final, but getEndValueFloat and getEndValueInt cache the first value they read, so a
     * reassignment after either call is not seen by them.
     */
    public T endValue;
    /**
     * Keyframe specific interpolator
     */
    public final Interpolator interpolator;
    public final Interpolator xInterpolator;
    public final Interpolator yInterpolator;
    public final float startFrame;

    // Sentinel values mark the cached start/end values as not yet computed.
    private float startValueFloat = -3.9876458E06F;
    private float endValueFloat = -3.9876458E06F;

    /**
     * The int caches use their own marker the same way; a real value equal to a marker is simply
     * unboxed again on each call.
     */
    private int startValueInt = 784923401;
    private int endValueInt = 784923401;

    /**
     * Float.MIN_VALUE is the smallest positive float, not the most negative; here it only marks a
     * bound as not yet computed.
     */
    private float startProgress = Float.MIN_VALUE;
    private float endProgress = Float.MIN_VALUE;

    /**
     * Nullable: a null endFrame makes the segment run to progress 1, and like endValue it is read
     * once into the cache.
     */
    public Float endFrame;

    public PointF pathCp1 = null;
    public PointF pathCp2 = null;

    /**
     * Uses one interpolator for the whole value; the per-axis ones stay null.
     */
    public Keyframe(
            LottieComposition timeline,
            T startValue,
            T endValue,
            Interpolator interpolator,
            float startFrame,
            Float endFrame) {
        this.timeline = timeline;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Eases x and y separately, leaving the shared interpolator null.
     */
    public Keyframe(
            LottieComposition timeline,
            T startValue,
            T endValue,
            Interpolator xInterpolator,
            Interpolator yInterpolator,
            float startFrame,
            Float endFrame) {
        this.timeline = timeline;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = null;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    protected Keyframe(
            LottieComposition timeline,
            T startValue,
            T endValue,
            Interpolator interpolator,
            Interpolator xInterpolator,
            Interpolator yInterpolator,
            float startFrame,
            Float endFrame) {
        this.timeline = timeline;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * A constant value: start and end are the same object, and with no composition the keyframe
     * covers progress 0 to 1 and counts as static.
     */
    public Keyframe(T value) {
        this.timeline = null;
        this.startValue = value;
        this.endValue = value;
        this.interpolator = null;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    /**
     * Keyframe without interpolators.
     */
    private Keyframe(T startValue, T endValue) {
        this.timeline = null;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = null;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    /**
     * Returns 1 when there is no composition. Otherwise it computes once: 1 for a null endFrame,
     * else the start progress plus the frame span over the duration, which also fills the
     * start-progress cache.
     */
    public float getEndProgress() {
        if (timeline == null) {
            return 1f;
        } else if (endProgress == Float.MIN_VALUE) {
            if (endFrame == null) {
                endProgress = 1f;
            } else {
                // Example: with startFrame 10, endFrame 40 and timeline.getDurationFrames() of 60, the span is
                // 0.5, so the end progress is the start progress + 0.5.
                float frameRatio = (endFrame - startFrame) / timeline.getDurationFrames();
                endProgress = getStartProgress() + frameRatio;
            }
        }
        return endProgress;
    }

    /**
     * Unboxes endValue on the first call; a non-Float value throws ClassCastException and a null
     * one throws NullPointerException.
     */
    public float getEndValueFloat() {
        if (endValueFloat == -3.9876458E06F) {
            endValueFloat = (Float) endValue;
        }
        return endValueFloat;
    }

    /**
     * Same caching for Integer values, with the same failures on other types or null.
     */
    public int getEndValueInt() {
        if (endValueInt == 784923401) {
            endValueInt = (Integer) endValue;
        }
        return endValueInt;
    }

    public float getStartProgress() {
        if (timeline == null) {
            return 0f;
        } else if (startProgress == Float.MIN_VALUE) {
            // Example: with startFrame 30, timeline.getStartFrame() of 0 and timeline.getDurationFrames() of 60, the start
            // progress is 0.5. If getDurationFrames() is zero, float division gives an infinite or NaN result.
            startProgress = (startFrame - timeline.getStartFrame()) / timeline.getDurationFrames();
        }
        return startProgress;
    }

    public float getStartValueFloat() {
        if (startValueFloat == -3.9876458E06F) {
            startValueFloat = (Float) startValue;
        }
        return startValueFloat;
    }

    public int getStartValueInt() {
        if (startValueInt == 784923401) {
            startValueInt = (Integer) startValue;
        }
        return startValueInt;
    }

    /**
     * Half-open: for bounds 0.25 and 0.5, progress 0.25 is inside and 0.5 is not, so a shared
     * boundary belongs only to the later keyframe.
     */
    public boolean containsProgress(float progress) {
        return progress >= getStartProgress() && progress < getEndProgress();
    }

    /**
     * Carries over only the two values: the copy has no composition, frames or interpolators, so
     * it spans progress 0 to 1 and isStatic returns true.
     */
    public Keyframe<T> withValues(T startValue, T endValue) {
        return new Keyframe<>(startValue, endValue);
    }

    /**
     * True only when all three interpolators are null, as for keyframes built from values alone.
     */
    public boolean isStatic() {
        return interpolator == null && xInterpolator == null && yInterpolator == null;
    }

    @Override
    public String toString() {
        return "Keyframe{" +
                "startValue=" + startValue +
                ", endValue=" + endValue +
                ", startFrame=" + startFrame +
                ", endFrame=" + endFrame +
                ", interpolator=" + interpolator +
                '}';
    }
}
