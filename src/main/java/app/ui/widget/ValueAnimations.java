/*
 * Static helpers that animate one view property over 150 ms from a start value to an end value.
 * Colors are interpolated with ArgbEvaluator, and sizes, margins and alpha as floats. Each update
 * listener writes the current value straight to the view. tintDrawable does the per-frame color
 * work for image tints. Each call creates and starts its own animator, and nothing here cancels an
 * earlier animation running on the same view.
 */
package app.ui.widget;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Простые анимации значений внешнего вида.
 */
public class ValueAnimations {
    /**
     * With useFilter set, the given drawable is changed in place: its old filter is cleared, an
     * SRC_IN filter is applied, and the same instance is returned. Otherwise the drawable is
     * wrapped and mutated, so the tint stays off other drawables that share its constant state,
     * and the wrapper is returned.
     */
    public static Drawable tintDrawable(Drawable drawable, int color, boolean useFilter) {
        if (useFilter) {
            drawable.clearColorFilter();
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            drawable.invalidateSelf();
            return drawable;
        } else {
            Drawable newDrawable = DrawableCompat.wrap(drawable).mutate();
            DrawableCompat.setTint(newDrawable, color);
            return newDrawable;
        }
    }

    public static void animateTextColor(final TextView view, int fromColor, int toColor) {
        // ArgbEvaluator blends alpha, red, green and blue separately, so the in-between colors are
        // real mixes and not interpolated packed integers.
        final ValueAnimator textColorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), fromColor, toColor);
        textColorAnimation.setDuration(150L);
        textColorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int color = (int) animation.getAnimatedValue();
                view.setTextColor(color);
            }
        });
        textColorAnimation.start();
    }

    public static void animateBackgroundColor(final View view, int fromColor, int toColor) {
        final ValueAnimator backgroundColorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), fromColor, toColor);
        backgroundColorAnimation.setDuration(150L);
        backgroundColorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int color = (int) animation.getAnimatedValue();
                view.setBackgroundColor(color);
            }
        });
        backgroundColorAnimation.start();
    }

    public static void animateDrawableTint(final Context context, final Drawable drawable,
                                           final ImageView imageView, int fromColor,
                                           int toColor, final boolean useFilter) {
        // Every frame calls tintDrawable and resets the image. With useFilter set, the same
        // drawable is recolored each frame; otherwise a freshly wrapped, mutated drawable is set
        // each frame.
        final ValueAnimator backgroundColorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), fromColor, toColor);
        backgroundColorAnimation.setDuration(150L);
        backgroundColorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int color = (int) animation.getAnimatedValue();
                imageView.setImageDrawable(tintDrawable(drawable, color, useFilter));
                imageView.requestLayout();
            }
        });
        backgroundColorAnimation.start();
    }

    public static void animateWidth(final View view, float fromWidth, float toWidth) {
        // Each frame rounds the width to whole pixels (100.4 becomes 100, 100.6 becomes 101) and
        // writes it back with setLayoutParams, which triggers layout. The view must already have
        // layout params.
        final ValueAnimator widthAnimation = ValueAnimator.ofFloat(fromWidth, toWidth);
        widthAnimation.setDuration(150);
        widthAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                final ViewGroup.LayoutParams lp = view.getLayoutParams();
                float value = (float) animation.getAnimatedValue();
                lp.width = Math.round(value);
                view.setLayoutParams(lp);
            }
        });
        widthAnimation.start();
    }

    public static void animateMarginTop(final View view, int fromTop, int toTop) {
        // The int margins are interpolated as floats, and the (int) cast truncates toward zero, so
        // 7.9 becomes 7. Views whose params are not MarginLayoutParams are skipped without error.
        ValueAnimator animator = ValueAnimator.ofFloat(fromTop, toTop);
        animator.setDuration(150);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (float) valueAnimator.getAnimatedValue();

                if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                    lp.setMargins(lp.leftMargin, (int) value, lp.rightMargin, lp.bottomMargin);
                    // setMargins changes the params object in place without notifying the view, so
                    // requestLayout is needed for the new margin to take effect.
                    view.requestLayout();
                }
            }
        });
        animator.start();
    }

    public static void animateMarginStart(final View view, int fromMarginStart, int toMarginStart) {
        // Interpolates the value into the left margin through setMargins and keeps the other three
        // margins. It uses the same cast and skip rules as animateMarginTop.
        ValueAnimator animator = ValueAnimator.ofFloat(fromMarginStart, toMarginStart);
        animator.setDuration(150);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (float) valueAnimator.getAnimatedValue();
                if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                    lp.setMargins((int) value, lp.topMargin, lp.rightMargin, lp.bottomMargin);
                    view.requestLayout();
                }
            }
        });
        animator.start();
    }

    public static void animateTextSize(final TextView view, float fromSize, float toSize) {
        ValueAnimator animator = ValueAnimator.ofFloat(fromSize, toSize);
        animator.setDuration(150);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (float) valueAnimator.getAnimatedValue();
                // The size is applied in raw pixels, so the from and to values must be pixel
                // sizes, such as the values getTextSize returns.
                view.setTextSize(TypedValue.COMPLEX_UNIT_PX, value);
            }
        });

        animator.start();
    }

    public static void animateAlpha(final View view, float fromAlpha, float toAlpha) {
        // Alpha runs from 0 (transparent) to 1 (opaque), and each frame sets it directly on the
        // view.
        ValueAnimator animator = ValueAnimator.ofFloat(fromAlpha, toAlpha);
        animator.setDuration(150L);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (float) valueAnimator.getAnimatedValue();
                view.setAlpha(value);
            }
        });

        animator.start();
    }
}
