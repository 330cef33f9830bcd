/*
 * Runs one of several small actions on the owner and target it was built with, picked by label, so
 * one Function0 type can stand in for many different callbacks. Each branch casts owner and target
 * to the types that branch needs, so a label paired with the wrong objects throws
 * ClassCastException when invoked. Labels 0 through 12 have their own branches, and any other
 * label falls to the music-player branch. Every branch returns Unit except label 10, which returns
 * a regex match or null.
 */
package app.prayer.settings

import android.location.Location
import android.net.ConnectivityManager
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Task
import com.google.android.material.snackbar.Snackbar
import androidx.lifecycle.ViewModelProvider
import app.music.ui.MusicPlayerViewModel
import app.ui.helpers.LocationSettingsOpener
import databinding.BottomSheetPermissionsBinding
import playback.PlayerEvent
import free.alquran.holyquran.architecture.presentation.features.prayertimes.CleanPrayerTimesMain
import free.alquran.holyquran.architecture.presentation.features.quran_reading.CleanQuranReadingFragment
import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import free.alquran.holyquran.domain.entity.JuzzItem
import home.HomeFragment
import home.HomeLocationCallback
import lanrato.presentation.JuzzAdapter
import prayertimes.PrayerLocationCallback
import prayertimes.PrayerTimesFragment
import reciters.ReciterFragment
import screens.UiEventHost
import tasks.TaskRunner
import ui.ViewClickAction

class ActivityCallback(
    @JvmField
    val label: Int,
    @JvmField
    val owner: Any?,
    @JvmField
    val target: Any?
) : Function0<Any?> {

    override fun invoke(): Any? {
        when (this.label) {
            // Owner must be the ConnectivityManager and target the NetworkChangeListener
            // registered with it; label 6 does the same.
            0 -> {
                (this.owner as ConnectivityManager).unregisterNetworkCallback(this.target as NetworkChangeListener)
                return Unit
            }
            // A null owner view shows nothing; the RESTART action gets a ViewClickAction built
            // from target.
            1 -> {
                val view: View? = this.owner as View?
                if (view != null) {
                    val snackbar: Snackbar = Snackbar.make(view, "An update has just been downloaded.", -2)
                    snackbar.setAction("RESTART", ViewClickAction(this.target, 23))
                    snackbar.show()
                }
                return Unit
            }
            // Shows the notification row, stores when location was asked for, then asks for the
            // last known location. binding and prayerActivity are forced with !!, so this throws
            // if the view or activity is gone.
            2 -> {
                val fragment: PrayerTimesFragment = this.owner as PrayerTimesFragment
                val cleanPrayerTimesMain: CleanPrayerTimesMain = this.target as CleanPrayerTimesMain
                val binding = fragment.binding!!
                (binding.rlNotification as LinearLayout).setVisibility(0)
                fragment.locationRequestTime = System.currentTimeMillis()
                val activity: CleanPrayerTimesMain = fragment.prayerActivity!!
                val fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(activity)
                val onLocation: (Location?) -> Unit = PrayerLocationCallback(fragment, cleanPrayerTimesMain, 0)
                // Either fine or coarse permission is enough; with neither, no request is made and
                // PrayerLocationCallback is never called.
                if (ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_FINE_LOCATION") == 0 ||
                    ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_COARSE_LOCATION") == 0
                ) {
                    val task: Task<Location>? = fusedLocationProviderClient.lastLocation
                    if (task != null) {
                        // Failure and cancel both pass null, so onLocation must handle a missing
                        // location as well as a found one.
                        val task2: Task<Location>? =
                            task.addOnSuccessListener { location -> onLocation(location) }
                        if (task2 != null) {
                            val task3: Task<Location>? =
                                task2.addOnFailureListener { onLocation(null) }
                            task3?.addOnCanceledListener { onLocation(null) }
                        }
                    }
                }
                return Unit
            }
            // Same flow as label 2 for the home screen, except a null binding only skips showing
            // the row and no request time is stored.
            3 -> {
                val fragment: HomeFragment = this.owner as HomeFragment
                val baseActivity: BaseActivity = this.target as BaseActivity
                val binding = fragment.binding
                if (binding != null) {
                    (binding.rlNotification as LinearLayout).setVisibility(0)
                }
                System.currentTimeMillis()
                val activity: BaseActivity = fragment.baseActivity!!
                val fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(activity)
                val onLocation: (Location?) -> Unit = HomeLocationCallback(fragment, baseActivity, 1)
                if (ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_FINE_LOCATION") == 0 ||
                    ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_COARSE_LOCATION") == 0
                ) {
                    val task: Task<Location>? = fusedLocationProviderClient.lastLocation
                    if (task != null) {
                        val task2: Task<Location>? =
                            task.addOnSuccessListener { location -> onLocation(location) }
                        if (task2 != null) {
                            val task3: Task<Location>? =
                                task2.addOnFailureListener { onLocation(null) }
                            task3?.addOnCanceledListener { onLocation(null) }
                        }
                    }
                }
                return Unit
            }
            // Forwards the event to the host's shared view model.
            4 -> {
                val eventHost: UiEventHost = this.owner as UiEventHost
                val event: UiEvent = this.target as UiEvent
                eventHost.sharedViewModel().onEvent(event)
                return Unit
            }
            // Reads the fragment from target, not owner; a detached fragment has no activity and
            // nothing opens, and the activity must be a BaseActivity.
            5 -> {
                val activity: FragmentActivity? = (this.target as ReciterFragment).activity
                if (activity != null) {
                    val baseActivity2: BaseActivity = activity as BaseActivity
                    baseActivity2.openScreen("UnlockReciterScreen")
                }
                return Unit
            }
            6 -> {
                (this.owner as ConnectivityManager).unregisterNetworkCallback(this.target as NetworkChangeListener)
                return Unit
            }
            // Passes the juzz item to the adapter's click handler.
            7 -> {
                val juzzAdapter = this.owner as JuzzAdapter
                val juzzItem: JuzzItem = this.target as JuzzItem
                juzzAdapter.onItemClick.invoke(juzzItem)
                return Unit
            }
            // Does nothing unless notification permission is granted; then it shows the banner in
            // the sheet and runs the activity's permission check.
            8 -> {
                val cleanPrayerTimesMain = this.owner as CleanPrayerTimesMain
                val binding: BottomSheetPermissionsBinding = this.target as BottomSheetPermissionsBinding
                if (LocationSettingsOpener.isNotificationPermissionGranted(cleanPrayerTimesMain)) {
                    val relativeLayout: RelativeLayout = binding.rlNotification as RelativeLayout
                    val textView: TextView = binding.tvNotification as TextView
                    CleanPrayerTimesMain.showNotificationBanner(relativeLayout, textView)
                    cleanPrayerTimesMain.checkNotificationPermission()
                }
                return Unit
            }
            // Sends the player event to the reading fragment's player view model.
            9 -> {
                val cleanQuranReadingFragment: CleanQuranReadingFragment = this.owner as CleanQuranReadingFragment
                val event: PlayerEvent = this.target as PlayerEvent
                cleanQuranReadingFragment.playerViewModel.sendIntent(event)
                return Unit
            }
            // Returns the first match of owner in target, or null when nothing matches.
            10 -> {
                val regex: Regex = this.owner as Regex
                val charSequence: CharSequence = this.target as CharSequence
                return regex.find(charSequence)
            }
            11 -> {
                val fragmentActivity: FragmentActivity = this.owner as FragmentActivity
                // The runnable built from the activity and target runs on the UI thread, whatever
                // thread invoke was called on.
                fragmentActivity.runOnUiThread(
                    com.google.firebase.firestore.util.e_2(13, fragmentActivity, this.target)
                )
                return Unit
            }
            12 -> {
                val taskRunner = this.owner as TaskRunner
                val callback: Function0<*>? = this.target as Function0<*>?
                taskRunner.task.status.isCompleted = true
                callback?.invoke()
                return Unit
            }
            else -> {
                // Any other label: ViewModelProvider gives the activity's existing
                // MusicPlayerViewModel or creates one, and the event goes to it.
                val baseActivity3: BaseActivity = this.owner as BaseActivity
                val event: PlayerEvent = this.target as PlayerEvent
                ViewModelProvider(baseActivity3)[MusicPlayerViewModel::class.java].sendIntent(event)
                return Unit
            }
        }
    }
}
