package app.util2

import android.content.Context
import com.common.storage.prefs.AppPreferences

/**
 * Marks a full-screen ad flow (its loading dialog, then the ad) as running on this screen; the
 * app open ad reads the same "isInterAdShow" flag and stays away while it is set.
 */
fun Context.setInterAdShown(shown: Boolean) {
    AppPreferences.get(this).putBoolean("isInterAdShow", shown)
}

/** The same flag, under the name AdUtils sets it by while its loading dialog shows. */
fun Context.setAdLoading(loading: Boolean) = setInterAdShown(loading)
