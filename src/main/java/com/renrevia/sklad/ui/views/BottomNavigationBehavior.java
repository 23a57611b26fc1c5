/*
 * Slides an AHBottomNavigation bar down out of view while nested content scrolls one way and back
 * into place while it scrolls the other, by animating its vertical translation. The
 * CoordinatorLayout takes part in a nested scroll only when the scroll is vertical-only. Each
 * pre-scroll step then picks hide or show from the sign of dy. It also declares a layout
 * dependency on any FrameLayout sibling.
 */
package com.renrevia.sklad.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

/**
 * Slides the AHBottomNavigation child off screen while content scrolls one way and back while it
 * scrolls the other.
 */
public class BottomNavigationBehavior extends CoordinatorLayout.Behavior<AHBottomNavigation> {
    public BottomNavigationBehavior() {
    }

    public BottomNavigationBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    private void hideView(AHBottomNavigation view) {
        // Moves the bar down by its own height, which places it just below its laid-out position.
        // Before the first layout getHeight() is 0, so the bar does not move.
        view.animate().translationY(view.getHeight());

    }
    private void showView(AHBottomNavigation view) {
        view.animate().translationY(0);

    }


    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AHBottomNavigation child, @NonNull View target, int dx, int dy, @NonNull int[] consumed) {
        // consumed is never written, so the whole scroll still goes to the target. When dy is 0
        // neither branch runs and the bar stays where it is.
        if (dy < 0) {
            showView(child);

        } else if (dy > 0) {
            hideView(child);

        }
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AHBottomNavigation child, @NonNull View directTargetChild, @NonNull View target, int axes) {
        // The test is equality, not a bit test, so an axes mask that also contains the horizontal
        // flag is refused.
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }


    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull AHBottomNavigation child, @NonNull View dependency) {
        // Every FrameLayout sibling counts as a dependency, whatever it holds.
        return dependency instanceof FrameLayout;
    }


    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AHBottomNavigation child, @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        // This is the overload with a scroll type. It applies the same vertical-only rule to both
        // touch and non-touch scrolls.
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }
}
