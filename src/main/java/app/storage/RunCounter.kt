/*
 * Keeps an app run counter as a Long preference that starts at 0. Incrementing reads and then
 * writes, and a count of 0 or 1 counts as the first run.
 */
package app.storage

class RunCounter(private val store: PreferenceStore) {

    fun getRunCount(): Long = store.getLong(KEY_COUNT_RUN_APP, 0)

    fun incrementRunCount() {
        setRunCount(getRunCount() + 1L)
    }

    fun isFirstRun(): Boolean = getRunCount() <= 1L

    fun setRunCount(value: Long) {
        store.putLong(KEY_COUNT_RUN_APP, value)
    }

    companion object {
        private const val KEY_COUNT_RUN_APP = "count_run_app"
    }
}
