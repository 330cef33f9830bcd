package com.common.storage.prefs

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

/**
 * The prayer screens' view of the app's default SharedPreferences, the same file TinyDB writes.
 * Coordinates are stored there as strings, so getDouble parses them and falls back to the given
 * default when the key is missing or not a number.
 */
class AppPreferences(context: Context) {

    val preferences: SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context.applicationContext ?: context)

    val sharedPreferences: SharedPreferences
        get() = preferences

    fun getBoolean(key: String, default: Boolean = false): Boolean = preferences.getBoolean(key, default)

    fun putBoolean(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    fun getDouble(key: String, default: Double): Double =
        preferences.getString(key, null)?.toDoubleOrNull() ?: default

    companion object {
        @JvmStatic
        fun of(context: Context): AppPreferences = AppPreferences(context)

        @JvmStatic
        fun get(context: Context): AppPreferences = AppPreferences(context)
    }
}
