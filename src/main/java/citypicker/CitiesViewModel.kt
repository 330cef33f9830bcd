package citypicker

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import app.azan.CityManager
import app.cities.CitiesRepositoryImpl
import app.notify.TinyDB
import free.alquran.holyquran.model.CitiesData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The location screens' view model (city picker, boarding location dialog, main activity): the
 * cities table through [repository], geocoding and the saved place through [locationRepository].
 */
class CitiesViewModel(
    val repository: CitiesRepositoryImpl,
    val locationRepository: CityManager,
) : ViewModel() {

    /** The preferences the location choice flags (e.g. auto location) are written to. */
    val settings: TinyDB
        get() = locationRepository.prefs

    private val _selectedPlace = MutableStateFlow<CitiesData?>(null)
    val selectedPlace: StateFlow<CitiesData?> = _selectedPlace

    /** The place held, as the prayer screen's permissions sheet observes it. */
    val permissionStatus = selectedPlace.asLiveData()

    /** Keeps the place the user just picked; the activity persists it itself. */
    fun onPlaceSelected(place: CitiesData) {
        _selectedPlace.value = place
    }
}
