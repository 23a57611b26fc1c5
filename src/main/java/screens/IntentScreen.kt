/*
 * Screen that always opens SplashFragment and passes on the intent's extras.
 */
package screens

import android.content.Intent
import app.splash.SplashFragment

/***
 * Экран, аргументами которого становятся extras переданного Intent
 */
class IntentScreen(intent: Intent?) : BaseScreen() {
    init {
        // A null intent leaves arguments null, so createFragment starts from an empty bundle.
        if (intent != null) {
            arguments = intent.extras
        }
    }

    override fun newFragment(): SplashFragment {
        return SplashFragment()
    }
}
