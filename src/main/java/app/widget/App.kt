/*
 * Wraps the app context and its default SharedPreferences to read and write boolean flags. apply()
 * saves in memory at once and writes to disk in the background, and a missing key reads as false.
 */
package app.widget

import analytics.tasks.AppInitializer
import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

class App(internal val appContext: Context) {
    internal val prefs: SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(appContext)

    /** The application context, as the revenue tracker reads it. */
    val context: Context get() = appContext

    companion object {
        @Volatile
        var instance: App? = null

        val initializer = AppInitializer()
    }

    fun putFlag(key: String, enabled: Boolean) = prefs
        .edit()
        .putBoolean(key, enabled)
        .apply()

    fun getFlag(key: String): Boolean = prefs
        .getBoolean(key, false)

}
