/*
 * Keeps a launch counter in app preferences, read with a default of -1 and raised by one on each
 * increment call.
 */
package app.device

import app.basket2.PreferencesHelper

/* count of app starts from scratch */
class AppLaunchStats {
    companion object {
        private const val START_ID_PREF = "cold_start_count_id"
        private const val CLEAR_ID = -1

        fun getColdStartCount(): Int = PreferencesHelper.getIntPref(START_ID_PREF, CLEAR_ID)
        /**
         * This is a read followed by a write, so when nothing is stored yet the first call writes
         * -1 + 1 = 0.
         */
        fun incrementColdStartCount() {
            val currentCount = getColdStartCount()
            PreferencesHelper.putIntPref(START_ID_PREF, currentCount + 1)
        }
    }
}
