/*
 * Starts GlobalActivity under Robolectric and checks that the fragment in its global container is
 * a visible SplashFragment whose description reads the app name.
 */
package com.renrevia.sklad;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.splash.SplashFragment;
import com.renrevia.sklad.april.ui.activity.GlobalActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startShowsSplash() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AprilApp);
        // setup() takes the activity through create, start and resume, so the first fragment
        // transaction has been requested before the checks.
        GlobalActivity activity = Robolectric.buildActivity(GlobalActivity.class).setup().get();
        // Idling the main looper runs the work posted during setup, such as the fragment
        // transaction, before the container is read.
        shadowOf(Looper.getMainLooper()).idle();

        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.globalFragmentContainer);
        assertTrue(shown instanceof SplashFragment);
        // isShown holds only when the view and every ancestor are visible and attached to a
        // window.
        assertTrue(shown.requireView().isShown());
        TextView description = shown.requireView().findViewById(R.id.description);
        assertEquals(activity.getString(R.string.app_name), description.getText().toString());
    }
}
