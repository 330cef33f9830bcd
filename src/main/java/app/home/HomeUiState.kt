/*
 * Holds the whole home screen state as one immutable value. Collectors change it by copying it
 * with new field values into the view model's state flow. DEFAULT is the starting value: every
 * flag is false, every optional field is null, permissionVariant is 0, and both location state
 * objects are new instances.
 */
package app.home

import app.prayer.model.DateInfo
import app.prayer.model.PrayerTimeInfo
import app.prayer.model.ResumeReadingInfo
import app.prayer.model.ViewPagerConfig
import app.prayer.model.PrayerTimeInfo2

/**
 * Only isLoading and shouldUpdatePrayerViews have defaults, so any other construction must supply
 * every remaining field.
 */
data class HomeUiState(
    val isLoading: Boolean = false,
    val isPremium: Boolean,
    val viewPagerConfig: ViewPagerConfig?,
    val prayerTimeInfo: PrayerTimeInfo2?,
    val nextPrayerTimeText: String?,
    val nextPrayerNameText: String?,
    val shouldStartCountdown: Boolean,
    val dateInfo: DateInfo?,
    val resumeReadingInfo: ResumeReadingInfo?,
    val isSurahNewClicked: Boolean,
    val shouldShowPermissions: Boolean,
    val isPermissionShown: Boolean,
    val permissionVariant: Int,
    val locationPermissionState: LocationPermissionState,
    val locationUiState: LocationUiState,
    val moduleDownloadState: Any?,
    val moduleDownloadProgress: Int?,
    val showDot: Boolean,
    val shouldShowRamadanCalendar: Boolean,
    val shouldUpdatePrayerViews: Boolean = false,
    val isNativeAdAvailable: Boolean,
    val location: Any?
) {
    companion object {
        /**
         * One shared instance; because the class is immutable, copies made from it never change
         * it.
         */
        val DEFAULT = HomeUiState(
            isPremium = false,
            viewPagerConfig = null,
            prayerTimeInfo = null,
            nextPrayerTimeText = null,
            nextPrayerNameText = null,
            shouldStartCountdown = false,
            dateInfo = null,
            resumeReadingInfo = null,
            isSurahNewClicked = false,
            shouldShowPermissions = false,
            isPermissionShown = false,
            permissionVariant = 0,
            locationPermissionState = LocationPermissionState(),
            locationUiState = LocationUiState(),
            moduleDownloadState = null,
            moduleDownloadProgress = null,
            showDot = false,
            shouldShowRamadanCalendar = false,
            isNativeAdAvailable = false,
            location = null
        )
    }
}
