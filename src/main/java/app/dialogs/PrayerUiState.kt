package app.dialogs

import android.view.View

/**
 * The city picker's delayed step: InternetCheckTask posts it ([kind] 1) so that a place looked up
 * within 1.5 s of the location request is shown that long before the map holder (the locating row)
 * goes.
 */
class PrayerUiState(private val fragment: CityPickerFragment, private val kind: Int) : Runnable {
    override fun run() {
        // The picker's view may be gone by the time this runs.
        if (CityPickerFragment.isFragmentAttached) fragment.binding.mapHolder.visibility = View.GONE
    }
}
