/*
 * Runs one of two activity callbacks, chosen by kind. Kind 0 tints the player's timer button green
 * when enabled and with the normal tint otherwise. Any other kind fills in the permissions bottom
 * sheet on a CleanFirstFragment: it may stop early because of a stored flag, inflates and stores
 * the sheet binding, and handles the notification row on newer Android versions. It then observes
 * the location selection and wires the row click listeners. Flags shared with the location
 * observer live in Ref objects, so that callback sees later changes.
 */
package app.player.ui

import android.app.Activity
import android.os.Build
import android.util.Log
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.boarding.ReferralAccountCallback
import app.home.HomeClickListener
import app.home.PermissionSheetClickListener
import databinding.BottomSheetPermissionsBinding
import app.ui.helpers.LocationSettingsOpener
import app.ui.listeners.LiveDataObserverAdapter
import v3.ViewUtils
import androidx.core.content.ContextCompat
import free.alquran.holyquran.R
import free.alquran.holyquran.architecture.presentation.features.home.CleanFirstFragment
import kotlin.jvm.internal.Ref

/**
 * Callback that receives an activity; kind selects the work: 0 tints the player's timer button, any
 * other value builds the permissions bottom sheet.
 */
class PermissionRequestLambda(
    val enabled: Boolean,
    val target: Fragment,
    val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(activity: Any?) {
        when (kind) {
            0 -> {
                // The activity argument must be an Activity and, for kind 0, target must be an
                // AudioPlayerFragment; these casts sit outside any try, so a mismatch throws to
                // the caller.
                activity as Activity
                if (enabled) {
                    (target as AudioPlayerFragment).binding?.btnTimer?.setColorFilter(
                        ContextCompat.getColor(activity, R.color.green_)
                    )
                } else {
                    (target as AudioPlayerFragment).binding?.btnTimer?.setColorFilter(
                        ContextCompat.getColor(activity, R.color.player_buttons_tint)
                    )
                }
            }
            else -> {
                val open = enabled
                // Here target must be a CleanFirstFragment; a failed cast is caught and logged
                // below.
                val any = target as CleanFirstFragment
                activity as Activity
                try {
                    Log.e(
                        "CHECK_PERMISSION_SHEET",
                        "showPermissionsBottomSheet: $open"
                    )
                    // When enabled is true the sheet is always built; otherwise a stored
                    // IS_PERMISSION_SHEET_SHOW flag of true ends the call with nothing built.
                    if (!open) {
                        if (any.adsPrefs.getBoolean("IS_PERMISSION_SHEET_SHOW")) {
                            return
                        }
                    }
                    val layoutInflater = LayoutInflater.from(any.context)
                    // The new binding replaces the fragment's previous one, and every view
                    // reference below goes through it.
                    any.bottomSheetPermissionsBinding = BottomSheetPermissionsBinding.inflate(layoutInflater)
                    Log.e(
                        "CHECK_PERMISSION_SHEET",
                        "inflater: $layoutInflater"
                    )
                    Log.e(
                        "CHECK_PERMISSION_SHEET",
                        "bottomSheetPermissionsBinding: ${any.bottomSheetPermissionsBinding}"
                    )
                    // Both flags start false and are shared by reference with
                    // ReferralAccountCallback, which can read them after this method returns;
                    // isLocationServiceEnabled is not changed here.
                    val isLocationPermissionGranted = Ref.BooleanRef()
                    val isLocationServiceEnabled = Ref.BooleanRef()
                    // Only API 32 and above handle the notification row. It is marked allowed when
                    // the permission is granted or no activity is attached, and it is shown in
                    // both cases.
                    if (Build.VERSION.SDK_INT > 31) {
                        val activity2 = any.activity
                        if (activity2 == null || LocationSettingsOpener.isNotificationPermissionGranted(activity2)) {
                            any.markPermissionAllowed(
                                (any.bottomSheetPermissionsBinding.rlNotification as RelativeLayout),
                                (any.bottomSheetPermissionsBinding.tvNotification as TextView)
                            )
                        } else {
                            isLocationPermissionGranted.element = true
                        }
                        ViewUtils.show((any.bottomSheetPermissionsBinding.rlNotification as RelativeLayout))
                    }
                    Log.e(
                        "CHECK_PERMISSION_SHEET",
                        "locationSelectionViewModel: ${any.settingsViewModel.locationSelection}"
                    )
                    // The observer is tied to the fragment's view lifecycle, so it stops receiving
                    // location updates once that view is destroyed.
                    any.settingsViewModel.locationSelection.observe(
                        any.viewLifecycleOwner,
                        LiveDataObserverAdapter(
                            1,
                            ReferralAccountCallback(
                                any,
                                isLocationPermissionGranted,
                                isLocationServiceEnabled,
                                2
                            )
                        )
                    )
                    (any.bottomSheetPermissionsBinding.mapFragment as RelativeLayout).setOnClickListener(
                        HomeClickListener(any, 12)
                    )
                    (any.bottomSheetPermissionsBinding.rlNotification as RelativeLayout).setOnClickListener(
                        HomeClickListener(any, 13)
                    )
                    (any.bottomSheetPermissionsBinding.host as ImageView).setOnClickListener(
                        PermissionSheetClickListener(
                            0
                        )
                    )
                } catch (e: Exception) {
                    // Failures while building the permissions sheet are logged.
                    Log.e("CHECK_PERMISSION_SHEET", "showPermissionsBottomSheet failed", e)
                }
            }
        }
    }
}
