// The premium-click role of ActionClickListener (kind 0), on its own.
package app.settings

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import android.view.View
import android.widget.Toast
import free.alquran.holyquran.R
import free.alquran.holyquran.architecture.presentation.main.BaseActivity

/**
 * The settings sheet's premium row: with a network it opens the paywall from "setting_sheet",
 * without one it says so in a toast.
 */
class QuranPremiumClickListener(val fragment: QuranSettingFragment) : View.OnClickListener {

    // Logs the transport of the active network; false when there is none of cellular, wifi or ethernet
    private fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ->
                Log.i("Internet", "NetworkCapabilities.TRANSPORT_CELLULAR")
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ->
                Log.i("Internet", "NetworkCapabilities.TRANSPORT_WIFI")
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ->
                Log.i("Internet", "NetworkCapabilities.TRANSPORT_ETHERNET")
            else -> return false
        }
        return true
    }

    override fun onClick(view: View?) {
        // A null activity skips the whole click silently.
        val fragActivity = fragment.activity ?: return
        val context = fragment.context
        // The toast appears only when the context is gone or no cellular, wifi or ethernet
        // transport is present.
        if (context != null && isNetworkAvailable(context)) {
            // BaseActivity checks the network again, shows nothing to premium users and picks the
            // dialog, the paywall screen or the first-offer dialog by the paywall type.
            (fragActivity as BaseActivity).showPremiumDialog("setting_sheet")
        } else {
            Toast.makeText(fragment.context, fragActivity.getString(R.string.no_internet), Toast.LENGTH_SHORT).show()
        }
    }
}
