/*
 * Hands out one random UUID string per install, stored in preferences the first time it is asked
 * for.
 */
package app.device

import app.basket2.PreferencesHelper
import java.util.UUID

/* random device id, generated once and then kept in preferences */
class DeviceIdStore {
    companion object {
        private const val DEVICE_ID_PREF = "device_id_storage_id"
        fun getDeviceId(): String {
            // When the stored value comes back null, a new UUID is saved and returned, and later
            // calls read that saved id.
            return PreferencesHelper.getStringPref(DEVICE_ID_PREF, null) ?: run {
                val newDevId = UUID.randomUUID().toString()
                PreferencesHelper.putStringPref(DEVICE_ID_PREF, newDevId)
                newDevId
            }
        }
    }
}
