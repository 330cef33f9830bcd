/*
 * Turns one untyped value into a home-screen reaction, and the integer given at construction
 * decides which reaction runs and what type the value is cast to. Most branches update the
 * fragment's binding or send an event to `prayerViewModel`, so the view model learns of downloads,
 * cities and permission states through this class. `fragment.isLocationPending` is state shared
 * between types 6 and 5: type 6 registers `slideAdapter` for update broadcasts and sets the flag,
 * and type 5 unregisters it and clears the flag. Some branches queue further work: type 2 defers a
 * type 10 handler until the fragment is attached, and type 9 gives the permission sheet a
 * `PermissionSheetCallback` with action 5.
 */
package app.home

import android.app.Activity
import android.content.IntentFilter
import android.graphics.Color
import android.os.Build
import android.util.Log
import android.widget.Toast
import app.ui.helpers.LocationSettingsOpener
import app.ui.helpers.PermissionBottomSheet
import app.ui.listeners.LiveDataObserverAdapter
import app.billing3.DownloadState
import app.azan.EventLogger
import androidx.core.content.ContextCompat
import androidx.lifecycle.asLiveData
import app.fieldmap.PreferenceHelper
import app.player.ui.PermissionRequestLambda
import app.util.ActivityUtils
import app.util.ViewUtils
import free.alquran.holyquran.architecture.presentation.features.home.CleanFirstFragment
import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import free.alquran.holyquran.model.CitiesData
import app.ui.helpers.CursorUtil

/**
 * `type` selects the branch. Passing a value of the wrong class for that type throws
 * `ClassCastException`. Any type outside 0–10 falls to the final branch, which treats the value as
 * `CitiesData?`.
 */
class HomeUiStateHandler(private val fragment: CleanFirstFragment, private val type: Int) :(Any?) -> Unit {
    override fun invoke(value: Any?) {
        when(type) {

            // Type 0 expects a `DownloadState`, and null is ignored. Each state decides which of
            // three views is visible: the progress bar, the done image or the retry button.
            0 -> {
                if (value != null) {
                    when (value as DownloadState) {
                        DownloadState.DOWNLOADING -> {
                            fragment.binding!!.apply {
                                // The bar is made determinate so that type 1 progress values are
                                // drawn.
                                progressModulesDownload.isIndeterminate = false
                                ViewUtils.show(progressModulesDownload)
                                ViewUtils.hide(imageProgressDone)
                                ViewUtils.hide(btnDownloadRetry)
                            }
                        }
                        DownloadState.DOWNLOADED, DownloadState.ALREADY_DOWNLOADED -> {
                            fragment.binding!!.apply {
                                ViewUtils.show(imageProgressDone)
                                ViewUtils.hide(progressModulesDownload)
                                ViewUtils.hide(btnDownloadRetry)
                            }
                            // Both DOWNLOADED and ALREADY_DOWNLOADED send the Done event, and they
                            // send it only after the views have switched.
                            fragment.prayerViewModel.onEvent(HomeDownloadDoneEvent.Done)
                        }
                        DownloadState.FAILED, DownloadState.REQUIRE_INTERNET -> {
                            fragment.binding!!.apply {
                                ViewUtils.hide(imageProgressDone)
                                ViewUtils.hide(progressModulesDownload)
                                ViewUtils.show(btnDownloadRetry)
                                // The listener is replaced each time this state arrives. A failure
                                // retries with the Retry event, while a cancel restarts with
                                // `HomeDownloadEvent.Start`.
                                btnDownloadRetry.setOnClickListener {
                                    fragment.prayerViewModel.onEvent(HomeRetryEvent.Retry)
                                }
                            }
                        }

                        DownloadState.CANCELED -> {
                            // The toast uses `requireContext()`, which throws if the fragment is
                            // no longer attached.
                            Toast.makeText(fragment.requireContext(), fragment.getString(
                                free.alquran.holyquran.R.string.downloading_canceled
                            ), Toast.LENGTH_SHORT).show()
                            fragment.binding!!.apply {
                                ViewUtils.hide(imageProgressDone)
                                ViewUtils.hide(progressModulesDownload)
                                ViewUtils.show(btnDownloadRetry)
                                btnDownloadRetry.setOnClickListener {
                                    fragment.prayerViewModel.onEvent(HomeDownloadEvent.Start)

                                }
                            }
                        }

                        // TRANSFERRING only switches the bar to indeterminate and leaves
                        // visibility as the previous state set it.
                        DownloadState.TRANSFERRING -> {
                            fragment.binding!!.apply {
                                progressModulesDownload.isIndeterminate = true
                            }
                        }

                        DownloadState.IDLE -> {
                            fragment.binding!!.apply {
                                ViewUtils.hide(imageProgressDone)
                                ViewUtils.hide(progressModulesDownload)
                                ViewUtils.hide(btnDownloadRetry)
                            }
                        }
                    }
                }
            }

            1 -> {
                // Type 1 carries a nullable Int, and null is skipped. The `true` argument animates
                // the bar to the new value.
                val progress = value as Int?
                if (progress != null) {
                    fragment.binding!!.progressModulesDownload.setProgress(progress,true)
                }
            }

            // Type 2 refreshes the notification row, starts observing city data and then queues a
            // permission-state report.
            2 ->{
                val activity = value as Activity

                // The notification check runs only on SDK versions above S. On older versions the
                // row is left as it is.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S) {
                    if (LocationSettingsOpener.isNotificationPermissionGranted(activity)) {
                        // The permissions sheet binding may not be inflated yet
                        val sheetBinding = try {
                            // Reading the property before it is assigned throws, and the catch
                            // turns that into null so the row update is skipped.
                            fragment.bottomSheetPermissionsBinding
                        } catch (e: UninitializedPropertyAccessException) {
                            null
                        }
                        if (sheetBinding != null) {
                            with(sheetBinding) {
                                fragment.markPermissionAllowed(rlNotification, tvNotification)
                            }
                        }
                    }
                }
                Log.e("CHECK_LOCATION", "changeReminderViews: "                )

                // The observer lives for the fragment's view lifecycle. Each non-null emission is
                // forwarded as `CitiesLoadedState`, and any exception from `onEvent` is swallowed.
                fragment.prayerViewModel.repository.citiesDataState.asLiveData().observe(fragment.viewLifecycleOwner,
                    LiveDataObserverAdapter(1) {
                        Log.e("CHECK_LOCATION", "it: $it")
                        try {
                            if (it != null) fragment.prayerViewModel.onEvent(CitiesLoadedState(it))
                        } catch (e: Exception) {}
                    })

                // Type 10 runs only once the fragment is attached, because it needs
                // `fragment.activity` to check permissions.
                ActivityUtils.doWhenAttached(fragment, HomeUiStateHandler(fragment, 10))
            }
            3 -> {
                val activity = value as Activity
                // The location Request event is sent before the permission request lambda is
                // queued.
                fragment.prayerViewModel.onEvent(HomeLocationEvent.Request)
                ActivityUtils.doWhenAttached(fragment, PermissionRequestLambda(true, fragment,1))
            }


            4 -> {
                val activity = value as Activity
                // Notification permission counts as granted on S and below. Location counts as not
                // granted when the fragment has no activity, so an event is always sent.
                val notificationsGranted = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S) {
                    fragment.activity?.let { LocationSettingsOpener.isNotificationPermissionGranted(it) } ?: false
                } else true
                val locationGranted = fragment.activity?.let { LocationSettingsOpener.isLocationPermissionGranted(it) } ?: false
                fragment.prayerViewModel.onEvent(
                    PermissionState(
                        notificationsGranted = notificationsGranted,
                        locationGranted = locationGranted
                    )
                )
            }


            // The flag guard pairs this branch with type 6, so the receiver is unregistered only
            // after a registration.
            5 -> {
                val activity = value as Activity
                // Unregistering a receiver that was never registered throws
                if (fragment.isLocationPending) {
                    activity.unregisterReceiver(fragment.slideAdapter)

                    fragment.isLocationPending =false
                }
            }

            6 -> {
                val activity = value as Activity
                // With the key unset, the default `true` lets registration go ahead. An explicit
                // false stops here and registers nothing.
                val isEnabled = PreferenceHelper.prefs(activity).getBoolean("notifications_prayer_time", true)
                if (!isEnabled) return
                if (!fragment.isLocationPending) {
                    // On TIRAMISU and above, registration goes through `ContextCompat` with
                    // `RECEIVER_NOT_EXPORTED`, so other apps cannot send to this receiver.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        ContextCompat.registerReceiver(
                            activity,
                            fragment.slideAdapter,
                            IntentFilter("com.alquran.prayer.UPDATE"),
                            ContextCompat.RECEIVER_NOT_EXPORTED
                        )
                    } else
                        activity.registerReceiver(
                            fragment.slideAdapter,
                            IntentFilter("com.alquran.prayer.UPDATE")
                        )
                    // Setting the flag stops a repeated type 6 from registering twice, and it
                    // tells type 5 there is something to unregister.
                    fragment.isLocationPending = true
                }
            }
            7->{
                // Type 7 carries a permission result. A grant fades in the location layout and
                // schedules a connection check when the host is a `BaseActivity`. A denial only
                // shows a toast.
                val isGranted = value as Boolean
                if (isGranted) {

                    CursorUtil.fadeIn(fragment.binding!!.locationLayout)
                    (fragment.activity as? BaseActivity)?.scheduleConnectionCheck()
                }
                else{
                    Toast.makeText(fragment.activity, fragment.getString(free.alquran.holyquran.R.string.location_permission_required), Toast.LENGTH_SHORT).show()
                }

            }
            8->{
                // This does the same as the observer body in type 2, for a single value that is
                // handed in directly.
                val citiesData = value as CitiesData?
                Log.e("CHECK_LOCATION", "it: $citiesData")
                try {
                    if (citiesData != null) fragment.prayerViewModel.onEvent(CitiesLoadedState(citiesData))
                } catch (e: Exception) {}
            }
            9 -> {
                val activity = value as Activity

                EventLogger.logEvent(
                    "home_screen_permission_sheet_show",
                    "home_screen_permission_sheet_show"
                )

                Log.e("CHECK_BOTTOM_SHEET", "show dialog")

                // One sheet instance is shared through the companion property, created on first
                // use and reused after that. Its callback is replaced on every show.
                var instance = PermissionBottomSheet.instance
                if (instance == null) {
                    instance = PermissionBottomSheet(1, false)
                    PermissionBottomSheet.instance = instance
                }
                // Action 5 falls to the callback's default branch, which records that the sheet
                // was shown.
                instance.setCallback(PermissionSheetCallback(fragment, action = 5))
                // Unlike type 2, this reads `bottomSheetPermissionsBinding` without a guard. When
                // `bind` returns null, nothing is shown.
                instance.bind(fragment.bottomSheetPermissionsBinding.root, activity)?.show()
            }
            10->{
                val activity = value as Activity
                // This works like type 4, except that when the fragment has no activity the
                // location result is null and no event is sent.
                val notificationsGranted = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S) {
                    fragment.activity?.let { LocationSettingsOpener.isNotificationPermissionGranted(it) } ?: false
                } else true
                val locationGranted = fragment.activity?.let { LocationSettingsOpener.isLocationPermissionGranted(it) }
                if (locationGranted != null) {
                    fragment.prayerViewModel.onEvent(
                        PermissionState(
                            notificationsGranted = notificationsGranted,
                            locationGranted = locationGranted
                        )
                    )
                }
            }
            else->{
                Log.e("CHECK_LOC", "onViewCreated: ")
                // The views switch to the city card only for non-null data, but
                // `CitiesLoadedState` is sent even when the data is null.
                val citiesData = value as CitiesData?
                if (citiesData != null) {
                    fragment.binding!!.apply {
                        ViewUtils.hide(loadingLayout)
                        cityCard.setCardBackgroundColor(Color.parseColor("#0d7537"))
                        ViewUtils.show(citiesLayout)
                    }
                }
                fragment.prayerViewModel.onEvent(CitiesLoadedState(citiesData))
            }
        }
    }
}
