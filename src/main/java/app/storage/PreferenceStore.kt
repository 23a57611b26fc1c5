/*
 * Wraps SharedPreferences with typed get and put calls, which the stores in this package use. Each
 * put opens its own editor and commits with apply, so writes are asynchronous and never batched
 * together.
 */
package app.storage

import android.content.SharedPreferences
import com.google.gson.Gson

class PreferenceStore(private val preferences: SharedPreferences) {

    fun putLong(key: String, value: Long) {
        preferences.edit()?.apply {
            putLong(key, value)
            apply()
        }
    }

    /**
     * A null value becomes a null string, which SharedPreferences treats as removing the key.
     */
    fun <T> putObject(key: String, value: T?) {
        val json = value?.let { Gson().toJson(it) }
        putString(key, json)
    }

    fun putString(key: String, value: String?) {
        preferences.edit()?.apply {
            putString(key, value)
            apply()
        }
    }

    fun putBoolean(key: String, value: Boolean) {
        preferences.edit()?.apply {
            putBoolean(key, value)
            apply()
        }
    }

    fun getLong(key: String, default: Long): Long = preferences.getLong(key, default)

    fun getString(key: String, default: String?): String? = preferences.getString(key, default) ?: default

    fun getBoolean(key: String, default: Boolean): Boolean = preferences.getBoolean(key, default)
}
