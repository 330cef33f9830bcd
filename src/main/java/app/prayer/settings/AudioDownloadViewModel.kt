/*
 * Holds the context, legacy repository, TinyDB and SharedPreferences it is given, with no behavior
 * of its own.
 */
package app.prayer.settings

import android.content.Context
import app.azan.CityManager
import app.notify.TinyDB
import android.content.SharedPreferences
import legacy.LegacyRepository

class AudioDownloadViewModel(
    val context: Context,
    val repository: LegacyRepository,
    val tinyDB: TinyDB,
    val darkThemeUtils: SharedPreferences
)
