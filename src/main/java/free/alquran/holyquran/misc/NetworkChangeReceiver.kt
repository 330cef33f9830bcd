/*
 * Checks whether the device has a usable network connection and, when the broadcast's context is a
 * DisclaimerActivity, reports the result to it through onNetworkChanged. onReceive calls
 * isNetworkAvailable. On API 23 and later, that method reads the capabilities of the active
 * network. On older releases it uses the active NetworkInfo's connected flag instead.
 */
package free.alquran.holyquran.misc

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.util.Log

import free.alquran.holyquran.view.DisclaimerActivityNew
import free.alquran.holyquran.view.DisclaimerActivity

class NetworkChangeReceiver : BroadcastReceiver() {
    // True when the active network runs over cellular, Wi-Fi or Ethernet
    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // activeNetwork and getNetworkCapabilities only exist from API 23, so older releases take
        // the NetworkInfo branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val networkCapabilities =
                connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            // Null when there is no active network; the code then falls through to false.
            if (networkCapabilities != null) {
                // Any transport other than these three also ends in false.
                if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    Log.i("Internet", "NetworkCapabilities.TRANSPORT_CELLULAR")
                    return true
                } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    Log.i("Internet", "NetworkCapabilities.TRANSPORT_WIFI")
                    return true
                } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                    Log.i("Internet", "NetworkCapabilities.TRANSPORT_ETHERNET")
                    return true
                }
            }
        } else {
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                return true
            }
        }
        return false
    }

    override fun onReceive(context: Context, intent: Intent?) {
        try {
            if (isNetworkAvailable(context)) {
                if (context is DisclaimerActivity) {
                    context.onNetworkChanged(true)
                }
            } else {
                // No other kind of context gets a callback.
                if (context is DisclaimerActivity) {
                    context.onNetworkChanged(false)
                }
            }
        } catch (e: java.lang.NullPointerException) {
            e.printStackTrace()
        }
    }
}
