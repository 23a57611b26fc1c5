/*
 * Keeps one NotificationData as Gson JSON under a single preference key, and offers a read-once
 * path that clears the value after loading it.
 */
package app.storage

import app.notification.data.NotificationData
import com.google.gson.Gson

class NotificationStore(private val store: PreferenceStore) {

    fun saveNotificationData(data: NotificationData?) {
        store.putObject(KEY_VALUE_NOTIFICATION_DATA, data)
    }

    fun loadNotificationData(): NotificationData? {
        val json = store.getString(KEY_VALUE_NOTIFICATION_DATA, null) ?: return null
        return Gson().fromJson(json, NotificationData::class.java)
    }

    /**
     * Loads the stored value, then saves null, which removes the key, so the next load returns
     * null; nothing is written when the value is already absent.
     */
    fun consumeNotificationData(): NotificationData? {
        val data = loadNotificationData()
        if (data != null) {
            saveNotificationData(null)
        }
        return data
    }

    companion object {
        private const val KEY_VALUE_NOTIFICATION_DATA = "key_value_notification_data"
    }
}
