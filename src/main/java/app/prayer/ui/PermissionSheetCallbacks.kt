package app.prayer.ui

import databinding.BottomSheetPermissionsBinding
import free.alquran.holyquran.architecture.presentation.features.prayertimes.CleanPrayerTimesMain
import free.alquran.holyquran.model.CitiesData
import app.ui.helpers.LocationSettingsOpener
import app.util3.ViewUtils
import kotlin.jvm.internal.Ref

/**
 * The prayer screen's permissions sheet, its location row following the place held (the role of
 * the merged ResultCallback's kind 1 on this sheet): no place marks the location as missing, a
 * place marks the row allowed; the row shows either way.
 */
class PlaceRowCallback(
    private val noAddress: Ref.BooleanRef,
    private val activity: CleanPrayerTimesMain,
    private val binding: BottomSheetPermissionsBinding,
    private val coachmarkShown: Ref.BooleanRef,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        if (p1 as CitiesData? == null) noAddress.element = true
        else CleanPrayerTimesMain.setPermissionAllowed(binding.rlLocation, binding.tvLocation)
        ViewUtils.show(binding.rlLocation)
    }
}

/**
 * The sheet's notification row once notifications may be posted (the merged ActivityCallback's
 * kind 8): the row shows allowed and the view model works its prompts out again.
 */
class NotificationRowCallback(private val activity: CleanPrayerTimesMain, private val binding: BottomSheetPermissionsBinding) : () -> Unit {
    override fun invoke() {
        if (LocationSettingsOpener.isNotificationPermissionGranted(activity)) {
            CleanPrayerTimesMain.showNotificationBanner(binding.rlNotification, binding.tvNotification)
            activity.checkNotificationPermission()
        }
    }
}
