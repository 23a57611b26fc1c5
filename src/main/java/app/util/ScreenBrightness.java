/*
 * Overrides the brightness of one activity's window. The attributes are read, changed and then
 * written back with setAttributes, which is what applies the change.
 */
package app.util;

import android.app.Activity;
import android.view.WindowManager;

public class ScreenBrightness {

    public static void setFullBrightness(Activity window) {
        if (window != null) {
            WindowManager.LayoutParams params = window.getWindow().getAttributes();
            // 1.0f is the top of the window brightness range, which runs from 0 to 1.
            params.screenBrightness = 1.0f;
            window.getWindow().setAttributes(params);
        }
    }

    /** resets brightness to system default */
    public static void resetBrightness(Activity window) {
        if (window != null) {
            WindowManager.LayoutParams params = window.getWindow().getAttributes();
            params.screenBrightness = -1.0f;
            window.getWindow().setAttributes(params);
        }
    }
}
