package free.alquran.holyquran.architecture.presentation.premium

import android.content.Context
import app.ads.isPremium
import app.ads.pendingCallbacks
import com.common.storage.prefs.AppPreferences

/**
 * Brings the ad side in line once a purchase makes the user premium.
 */
object PremiumExpiry {

    /** The app open ad is allowed only while the user is not premium. */
    fun setAdState(context: Context) {
        AppPreferences.get(context).putBoolean("showOpenAd", !context.isPremium())
    }

    /**
     * Ad loads still held in memory, waiting for the ads SDK to start, are dropped for a premium
     * user so none of them runs later.
     */
    fun retryPendingExpiriesFromMem(context: Context) {
        if (context.isPremium()) pendingCallbacks.clear()
    }
}
