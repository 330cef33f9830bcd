package app.notify

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

/**
 * Small wrapper over the app's default SharedPreferences.
 *
 * Missing keys read as "", false or 0. Coordinates and sizes are stored as strings, so getDouble
 * parses the stored string and gives 0.0 when it is missing or not a number. The Int and Long
 * writers take the value first and the key second; the String and Boolean writers take the key first.
 */
class TinyDB private constructor(context: Context) {

    val preferences: SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context.applicationContext ?: context)

    val prefs: SharedPreferences
        get() = preferences

    val sharedPreferences: SharedPreferences
        get() = preferences

    fun contains(key: String): Boolean = preferences.contains(key)

    fun getString(key: String): String = preferences.getString(key, "") ?: ""

    fun getBoolean(key: String): Boolean = preferences.getBoolean(key, false)

    fun getInt(key: String): Int = preferences.getInt(key, 0)

    fun getDouble(key: String): Double = getString(key).toDoubleOrNull() ?: 0.0

    fun putString(key: String, value: String?) {
        preferences.edit().putString(key, value).apply()
    }

    fun putBoolean(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    fun setBoolean(key: String, value: Boolean) = putBoolean(key, value)

    fun saveString(key: String, value: String?) = putString(key, value)

    fun putInt(value: Int, key: String) {
        preferences.edit().putInt(key, value).apply()
    }

    fun saveInt(value: Int, key: String) = putInt(value, key)

    fun putLong(value: Long, key: String) {
        preferences.edit().putLong(key, value).apply()
    }

    /** Same as putLong: the time saved here is read back with preferences.getLong. */
    fun save(value: Long, key: String) = putLong(value, key)

    companion object {
        @Volatile
        private var instance: TinyDB? = null

        @JvmStatic
        fun getInstance(context: Context): TinyDB =
            instance ?: synchronized(this) {
                instance ?: TinyDB(context).also { instance = it }
            }
    }
}
