/*
 * Delayed work posted to main-thread handlers, where the id passed at construction picks one
 * branch per run. CityCallback posts ids 2 and 4 on the activity's mainHandler after clearing that
 * handler, so earlier pending tasks there are dropped. DialogClickListener's small-player tap
 * posts id 0 to re-enable the player view 1.5 seconds later. Both troubleshoot branches share one
 * guard: no troubleshoot dialog already showing, activity not finishing or destroyed, and
 * lifecycle at least RESUMED, so the fragment is only shown while the activity can host it.
 */
package app.main.lifecycle

import android.net.ConnectivityManager
import android.util.Log
import androidx.lifecycle.Lifecycle
import app.misc.holder.TroubleShootListener
import app.util3.ViewUtils
import app.dialogs.TroubleShootDialogFragment
import free.alquran.holyquran.architecture.presentation.main.BaseActivity

/**
 * Runnables posted by BaseActivity; they dispatch on `callbackId`.
 *
 * ID mapping:
 *   0 = re-enable the `includeBase` view.
 *   1 = only queries whether the activity is destroyed.
 *   2 = show the TroubleShoot dialog when the download progress is
 *       still 0%.
 *   3 = reset `isSplashChecked`.
 *   any other = show the TroubleShoot dialog when no cellular, Wi-Fi
 *       or ethernet transport is available.
 */
class ActivityDelayedTask(
    private val activity: BaseActivity,
    private val callbackId: Int
) : Runnable {
    override fun run() {
        when (callbackId) {
            0 -> {
                val downloadButtonBinding = activity.includeBase
                if (downloadButtonBinding != null) {
                    // Turns back on the view that DialogClickListener's small-player tap disabled.
                    downloadButtonBinding.isEnabled = true
                    return
                }
                return
            }

            1 -> {
                activity.isDestroyed
                return
            }

            2 -> {
                // A null progress value counts as 0.0, so a missing value also leads to the
                // stuck-download check below.
                val progress = activity.downloadViewModel.progressData.getValue() ?: 0.0
                val progressDouble = progress.toDouble()
                Log.d("download", "downloadStuckAtZero: " + progressDouble)
                if (progressDouble <= 0.0 &&
                    !TroubleShootDialogFragment.isShowing &&
                    !activity.isFinishing &&
                    !activity.isDestroyed &&
                    activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
                ) {
                    val dialog = TroubleShootDialogFragment()
                    val listener = TroubleShootListener(activity)
                    dialog.listener = listener
                    dialog.show(activity.supportFragmentManager, "Trouble shoot")
                    return
                }
                return
            }

            3 -> {
                activity.isSplashChecked = false
                return
            }

            else -> {
                // Reached with id 4, which CityCallback's update callback posts, and with any
                // other unmatched id.
                if (!TroubleShootDialogFragment.isShowing &&
                    !activity.isFinishing &&
                    !activity.isDestroyed &&
                    activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
                ) {
                    val connectivityManager =
                        activity.getSystemService("connectivity") as ConnectivityManager
                    val network = connectivityManager.getActiveNetwork()
                    val capabilities = connectivityManager.getNetworkCapabilities(network)
                    // Cellular, Wi-Fi or ethernet alone counts as connected and ends the run
                    // without a dialog. Null capabilities, as when there is no active network,
                    // fall through to the dialog.
                    if (capabilities != null) {
                        if (capabilities.hasTransport(0)) {
                            Log.i(
                                "Internet",
                                "NetworkCapabilities.TRANSPORT_CELLULAR"
                            )
                            return
                        }
                        if (capabilities.hasTransport(1)) {
                            Log.i("Internet", "NetworkCapabilities.TRANSPORT_WIFI")
                            return
                        }
                        if (capabilities.hasTransport(3)) {
                            Log.i(
                                "Internet",
                                "NetworkCapabilities.TRANSPORT_ETHERNET"
                            )
                            return
                        }
                    }
                    val dialog = TroubleShootDialogFragment()
                    val listener = TroubleShootListener(activity)

                    dialog.listener = listener
                    dialog.show(activity.supportFragmentManager, "Trouble shoot")
                    // Set after the dialog is shown, so observers of downloadingData see the
                    // download as no longer running.
                    activity.downloadViewModel.downloadingData.value = false
                    return
                }
                return
            }
        }
    }
}
