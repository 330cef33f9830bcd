/*
 * Holds standalone helpers for dialogs, connectivity, playback control and time display. They
 * share no state, and each can be called on its own from any activity or context.
 */
package app.util4

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.dialogs.OptionDialog

fun Activity.showDialog(function: () -> Unit) {
    val optionDialog = OptionDialog(this, function)
    optionDialog.show()
}

/**
 * Walks the fragment tree depth first, dismissing every added DialogFragment and then recursing
 * into its child manager; fragments that are not added are skipped along with their children.
 */
fun dismissAllFragments(manager: FragmentManager) {
    try {
        for (fragment in manager.fragments) {
            if (fragment.isAdded) { // Ensure the fragment is attached and added
                if (fragment is DialogFragment) {
                    (fragment).dismiss()

                }
                // Recursively check nested fragments
                dismissAllFragments(fragment.childFragmentManager)
            }
        }
    } catch (e: Exception) {
        // Any exception ends the whole walk, so fragments later in the list stay open, and the
        // error is only printed.
        e.printStackTrace()
    }
}

/**
 * Returns true only when there is an active network that uses one of the five listed transports
 * and has both the INTERNET and VALIDATED capabilities; otherwise it returns false.
 */
fun Context.isConnectedToInternet(): Boolean {
    // Get the connectivity service
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // Get the active network
    val network = connectivityManager.getActiveNetwork()
    if (network != null) {
        // Get the network capabilities for the active network
        val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
        if (networkCapabilities != null) {
            // Check if the network has transport for Wi-Fi, Cellular, Ethernet, Bluetooth or VPN
            val hasTransport = (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) ||
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN))
            // Check if the network has validated internet access
            val hasInternet = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            val isValidated = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            // VALIDATED means the system has checked that this network actually reaches the
            // internet, so a network that only claims INTERNET still yields false.
            return hasTransport && hasInternet && isValidated
        }
    }
    return false
}

/**
 * Sends an implicit broadcast with the action ALQuranMusicService; any receiver registered for it
 * gets command "pause" and ServiceCheck false.
 */
fun pauseMusicService(context: Context) {
    val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    val intent = Intent("ALQuranMusicService").apply {
        putExtra("command", "pause")
        putExtra("ServiceCheck", false)
    }
    context.sendBroadcast(intent)
}

fun formatDuration(milliseconds: Long): String {
    // Convert milliseconds to seconds, minutes, and hours
    val stringBuffer = StringBuffer()
    // Sub-second remainders are truncated, and hours do not wrap at 24. Example: 3,725,000 ms
    // gives 1 h, then the 125,000 ms remainder gives 2 min, and 5,000 ms gives 5 s, which formats
    // as "01:02:05".
    val intHours = (milliseconds / (60 * 60 * 1000)).toInt()
    val intMinutes = ((milliseconds % (60 * 60 * 1000)) / (60 * 1000)).toInt()
    val intSeconds = (((milliseconds % (60 * 60 * 1000)) % (60 * 1000)) / 1000).toInt()

    // %02d pads to two digits only as a minimum, so 100 hours prints as "100".
    val strHours = String.format("%02d", intHours)
    stringBuffer.append(strHours).append(":")

    val strMinutes = String.format("%02d", intMinutes)
    stringBuffer.append(strMinutes).append(":")

    val strSeconds = String.format("%02d", intSeconds)
    stringBuffer.append(strSeconds)

    return stringBuffer.toString()
}
