package prefs

import android.content.Context
import com.common.storage.prefs.AppPreferences

/**
 * The app's default preferences as the app open ad classes reach them:
 * componentManager.getSharedCache(context) (or serviceFactory's) gives them, getBoolean (or
 * getPrefBoolean) reads one flag.
 */
object App {

    val componentManager = SharedCache

    val serviceFactory = SharedCache

    fun getBoolean(prefs: AppPreferences, key: String): Boolean = prefs.getBoolean(key)

    fun getPrefBoolean(prefs: AppPreferences, key: String): Boolean = prefs.getBoolean(key)

    object SharedCache {
        fun getSharedCache(context: Context): AppPreferences = AppPreferences.get(context)
    }
}
