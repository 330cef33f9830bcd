package app.util4

import android.app.Activity
import android.content.Context
import app.data.NetworkMonitor
import app.dialogs.OptionDialog

/** The no-connection dialog as the settings' script rows call it, with an optional retry. */
object AudioHelper {
    @JvmStatic
    fun showDialog(activity: Activity, function: (() -> Unit)?) {
        OptionDialog(activity, function).show()
    }

    /** The same dialog, as the Quran version screen calls it. */
    @JvmStatic
    fun showNoInternetDialog(activity: Activity, function: (() -> Unit)?) = showDialog(activity, function)

    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean = NetworkMonitor(context).isConnected()
}
