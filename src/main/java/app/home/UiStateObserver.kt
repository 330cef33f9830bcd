/*
 * Applies each prayer UI state to the home screen. Non-null text and date fields update both the
 * binding views and the optional header views. Resume-reading info switches between two layouts.
 * The location sub-state decides which rows are visible, the card color, and whether permission
 * requests start; each request is reported back to the view model as an event.
 */
package app.home

import android.graphics.Color
import androidx.lifecycle.viewModelScope
import app.lifecycle.handleAppLifecycleEvents
import app.permissions.PermissionBottomSheet
import app.ui.helpers.LocationSettingsOpener
import app.views.hide
import app.views.show
import free.alquran.holyquran.architecture.presentation.features.home.CleanFirstFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

suspend fun CleanFirstFragment.observeUiState() {
    prayerViewModel.uiState.collectLatest { state ->
        state.nextPrayerTimeText?.let {
            binding!!.nextPrayerTimeView.text = it
            titleText?.text = it
        }
        state.nextPrayerNameText?.let {
            binding!!.nextPrayerNameView.text = it
            surahText?.text = it
        }
        state.dateInfo?.let {
            val d = it.gregorianDate

            binding!!.gregorianDateView.text = d
            binding!!.hijriDateView.text = it.hijriDate
            dateText?.text = d
        }
        state.resumeReadingInfo?.let { info ->
            if (info.isAvailable) {
                groupLayout?.show()
                proLayout?.hide()
            } else {
                groupLayout?.hide()
                proLayout?.show()
                // The icon and count are set only when resuming is unavailable; for example, a
                // count of 3 shows as "3".
                notificationIcon?.setImageResource(info.iconRes)
                appTitleText?.text = info.count.toString()
            }
        }
        val model = prayerViewModel
        // refreshState runs in the view model's own scope, so it is not cancelled when this
        // collector moves to a newer state.
        model.viewModelScope.launch {
            model.refreshState()
        }

        val sw = state.locationUiState

        if (sw.isLocationEnabled) {
            binding!!.rlLocation.show()
        } else {
            binding!!.rlLocation.hide()

            // With no attached activity this falls back to true, so the notification row is
            // hidden.
            val isLocationEnabled = activity?.let { LocationSettingsOpener.isLocationEnabled(it) } ?: true

            // The notification row shows only when the state says location is off and the system
            // check also reports it off.
            if (!isLocationEnabled) {
                binding!!.rlNotification.show()
            } else {
                binding!!.rlNotification.hide()
            }

        }

        if (sw.isPrayerEnabled) {
            binding!!.rlPrayer.show()
        } else {
            binding!!.rlPrayer.hide()
        }
        val colorRes = sw.cardColorRes

        // Zero means no color resource, so the card falls back to a fixed hex color.
        if (colorRes != 0) {
            activity?.let {
                binding!!.cardView.setCardBackgroundColor(
                    it.resources.getColor(colorRes, it.theme)
                )
            }
        } else {
            binding!!.cardView.setCardBackgroundColor(Color.parseColor("#0d7537"))
        }

        if (sw.showLocationPermission) {
            // lateinit binding: skipped while it is not set
            val permissionsBinding = try {
                bottomSheetPermissionsBinding
            } catch (e: UninitializedPropertyAccessException) {
                null
            }
            if (permissionsBinding != null) {
                // If the sheet binding exists, its location row is marked allowed before the
                // permission request is registered.
                markPermissionAllowed(permissionsBinding.rlLocation, permissionsBinding.tvLocation)
            }
            handleAppLifecycleEvents { requestLocationPermission() }
            // Requested is sent right after the request is registered, not when the user answers.
            prayerViewModel.onEvent(PermissionEvent.Requested)
        }

        if (sw.showPermissionBottomSheet) {
            // The sheet is shown first, then both Shown and Requested are reported.
            PermissionBottomSheet.instance.show()
            prayerViewModel.onEvent(PermissionSheetEvent.Shown)
            prayerViewModel.onEvent(PermissionEvent.Requested)
        }

        if (sw.shouldRefresh) {
            // A refresh sends only Requested, with no sheet or new permission request.
            prayerViewModel.onEvent(PermissionEvent.Requested)
        }
    }
}
