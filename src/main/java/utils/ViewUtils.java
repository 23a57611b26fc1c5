/*
 * Static show and hide calls that pass their arguments unchanged to app.util.ViewUtils, so screens
 * keep calling these names while the visibility logic lives there.
 */
package utils;

import android.view.View;

/**
 * Show/hide helpers under the names the screens call, on app.util.ViewUtils.
 */
public final class ViewUtils {

    /**
     * This class is never instantiated; it holds only static forwards.
     */
    private ViewUtils() {
    }

    public static void show(View view) {
        app.util.ViewUtils.setVisible(view);
    }

    public static void hide(View view) {
        app.util.ViewUtils.setGone(view);
    }

    public static void makeInvisible(View view) {
        app.util.ViewUtils.setInvisible(view);
    }

    public static void setVisible(View view, boolean visible) {
        app.util.ViewUtils.setVisibleIf(view, visible);
    }

    public static void fadeIn(View viewToShow, View viewToHide, int duration) {
        app.util.ViewUtils.fadeIn(viewToShow, viewToHide, duration);
    }
}
