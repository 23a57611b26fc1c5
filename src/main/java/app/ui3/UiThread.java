/*
 * Posts actions to AprilApp.mainHandler; a delay of exactly zero uses post, any other value uses
 * postDelayed.
 */
package app.ui3;

import com.renrevia.sklad.AprilApp;

public class UiThread {
    public static void post(Runnable action) {
        postWithDelay(action, 0);
    }

    public static void postWithDelay(Runnable action, long delayMillis) {
        if (delayMillis == 0) {
            AprilApp.mainHandler.post(action);
        } else {
            AprilApp.mainHandler.postDelayed(action, delayMillis);
        }
    }
}
