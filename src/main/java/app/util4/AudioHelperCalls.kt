package app.util4

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentManager
import app.data.NetworkMonitor
import app.dialogs.OptionDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The no-connection dialog as the settings' script rows call it, with an optional retry, and the
 * paywalls' connection check.
 */
object AudioHelper {
    @JvmStatic
    fun showDialog(activity: Activity, function: (() -> Any?)?) {
        OptionDialog(activity, function?.let { { it() } }).show()
    }

    /** The same dialog, as the Quran version screen calls it. */
    @JvmStatic
    fun showNoInternetDialog(activity: Activity, function: (() -> Unit)?) = showDialog(activity, function)

    /** The same dialog, as the first-offer paywall's restore calls it. */
    @JvmStatic
    fun showNoNetworkDialog(activity: Activity, function: (() -> Unit)?) = showDialog(activity, function)

    /** The validated-connection check, as the settings' script rows call it. */
    @JvmStatic
    fun isConnectedToInternet(context: Context): Boolean = context.isConnectedToInternet()

    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean = NetworkMonitor(context).isConnected()

    /**
     * Checks for a working (validated) connection off the main thread and hands the answer to
     * [callback] on the main thread, where it may show a toast or start a billing flow.
     */
    suspend fun checkInternetAccess(context: Context, callback: (Boolean) -> Unit) {
        val connected = withContext(Dispatchers.IO) { context.isConnectedToInternet() }
        withContext(Dispatchers.Main) { callback(connected) }
    }

    /**
     * The prayer screen's collector calls it with the fragment manager the Hijri calendar is
     * shown on, before showing: a missing one fails here.
     */
    @JvmStatic
    fun stopPlayback(fragmentManager: FragmentManager?): FragmentManager = requireNotNull(fragmentManager)
}
