package app.util4

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentManager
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

    /**
     * The prayer screen's collector calls it with the fragment manager the Hijri calendar is
     * shown on, before showing: a missing one fails here.
     */
    @JvmStatic
    fun stopPlayback(fragmentManager: FragmentManager?): FragmentManager = requireNotNull(fragmentManager)
}
