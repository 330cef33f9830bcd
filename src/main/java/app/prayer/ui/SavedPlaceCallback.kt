package app.prayer.ui

import app.azan.EventLogger
import app.dialogs.CityPickerFragment
import free.alquran.holyquran.architecture.presentation.features.prayertimes.CleanPrayerTimesMain
import free.alquran.holyquran.model.CitiesData

/**
 * The prayer screen's role of TaskDispatcher (kind 10), on its own: a saved place is shown as
 * "city, country"; with none, the city picker opens once (not while one is requested or showing).
 */
class SavedPlaceCallback(private val main: CleanPrayerTimesMain) : (CitiesData?) -> Unit {
    override fun invoke(data: CitiesData?) {
        if (data != null) {
            val binding = main.binding
            binding.locationText.setText(data.city + ", " + data.country)
        } else { try {
            // Both flags keep a second picker from opening while one is requested or showing.
            if (!main.isLocationRequested && !CityPickerFragment.isFragmentAttached) {
                EventLogger.logEvent("pt_location_setup_dialog_box_shown", "pt_location_setup_dialog_box_shown")
                val picker = CityPickerFragment()
                picker.mainActivity = main
                picker.isLocationPending = true
                main.fragment = picker
                // Set before show so a repeat callback during showing returns early.
                main.isLocationRequested = true
                picker.show(main.supportFragmentManager, CityPickerFragment::class.simpleName)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } }
    }
}
