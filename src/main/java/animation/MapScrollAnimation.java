/*
 * An Animation that moves a view vertically by setting its translationY, interpolated linearly
 * between two offsets over the given duration.
 */
package animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Slides the map view vertically from one offset to another over the given duration.
 */
public class MapScrollAnimation extends Animation {
    private final View view;
    private final float fromPosition;
    private final float toPosition;

    public MapScrollAnimation(View view, float fromPosition, float toPosition, long duration) {
        this.view = view;
        this.fromPosition = fromPosition;
        this.toPosition = toPosition;
        setDuration(duration);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Example: from 0 to 200 at interpolated time 0.25 gives a translationY of 50.
        view.setTranslationY(fromPosition + (toPosition - fromPosition) * interpolatedTime);
    }
}
