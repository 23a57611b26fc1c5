/*
 * Fades views in and out with ViewPropertyAnimator. setVisibleAnimated is the public entry and
 * uses 400 ms both ways; fadeIn ends at full opacity and fadeOut ends with the view GONE. Each
 * animation's listener has its own cancelled flag, so a fade interrupted by the next call does not
 * apply its final state.
 */
package app.util;

import android.animation.Animator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.Nullable;

public class ViewAnimator {

    /**
     * Runs when the view is not already visible or not fully opaque; a running fade is cancelled
     * first. Alpha is set to 0 before the view becomes visible, so it never appears at full
     * opacity first.
     */
    private static void fadeIn(@Nullable View view, int durationMs) {
        if (view != null && view.getVisibility() == View.VISIBLE) {
            // Cancelling first fires the running listener's onAnimationCancel, so a fade-out in
            // progress will not set the view GONE after this fade-in starts.
            view.animate().cancel();
        }
        if (view != null && (view.getVisibility() != View.VISIBLE || view.getAlpha() < 1)) {
            view.clearAnimation();

            if (view.getVisibility() != View.VISIBLE) {
                view.setAlpha(0);
            }
            view.setVisibility(View.VISIBLE);
            view.animate()
                    .alpha(1)
                    .setDuration(durationMs)
                    .setInterpolator(new AccelerateDecelerateInterpolator())
                    .setListener(new Animator.AnimatorListener() {
                        // Animators call onAnimationEnd after a cancel too; this flag stops a
                        // cancelled fade-in from snapping alpha to 1 over a newer animation.
                        private boolean cancelled = false;

                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (!cancelled) {
                                // Forces exactly full opacity at the end of an uninterrupted fade.
                                view.setAlpha(1);
                            }
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                            cancelled = true;
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    })
                    .start();
        }
    }

    /**
     * Does nothing for a null view or one that is not VISIBLE, so hiding an already hidden view
     * starts no animation.
     */
    private static void fadeOut(@Nullable View view, int durationMs) {
        if (view != null && view.getVisibility() == View.VISIBLE) {
            view.clearAnimation();

            view.animate()
                    .alpha(0)
                    .setDuration(durationMs)
                    .setInterpolator(new AccelerateDecelerateInterpolator())
                    .setListener(new Animator.AnimatorListener() {
                        private boolean cancelled = false;

                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (!cancelled) {
                                // The view becomes GONE only after a complete fade; an interrupted
                                // fade leaves it visible at partial alpha, which a later fadeIn
                                // resumes from because alpha is below 1.
                                view.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                            cancelled = true;
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    })
                    .start();
        }
    }

    /**
     * A null view is accepted and ignored by both fades.
     */
    public static void setVisibleAnimated(@Nullable View view, boolean show) {
        if (show) {
            fadeIn(view, 400);
        } else {
            fadeOut(view, 400);
        }
    }

}
