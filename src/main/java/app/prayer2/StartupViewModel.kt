/*
 * Publishes the saved place through cityData and starts a background step when the model is
 * created. The init block launches addTimeStampIfNeeded in viewModelScope on the main dispatcher.
 * That method reads the "is_time_stamp_added" flag there, then runs dataSyncScheduler with it on
 * the IO dispatcher, printing any Exception and discarding it. Nothing in the model calls
 * loadCityData, so callers decide when the place is published.
 */
package app.prayer2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.azan.CityManager
import app.cities.CitiesRepository
import app.valrolix.QariRepository
import free.alquran.holyquran.model.CitiesData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StartupViewModel(
    val dataRepo: CityManager,
    val citiesRepository: CitiesRepository,
    val qariRepository: QariRepository
) : ViewModel() {
    val cityData = MutableLiveData<CitiesData?>()
    init {
        viewModelScope.launch(Dispatchers.Main) { addTimeStampIfNeeded() }
    }

    /**
     * setValue must run on the main thread, so this must be called from the main thread.
     */
    fun loadCityData() {
        val savedCity = dataRepo.getSavedPlace()
        // A place with both coordinates exactly 0.0 counts as unset, so observers receive null
        // instead of that place.
        if (savedCity.latitude == 0.0 && savedCity.longitude == 0.0) {
            cityData.setValue(null)
        } else {
            cityData.setValue(savedCity)
        }
    }

    suspend fun addTimeStampIfNeeded() {
        // The flag is read on the main dispatcher, before the switch to IO.
        val isTimeStampAdded = dataRepo.prefs.getBoolean("is_time_stamp_added")
        try {
            withContext(Dispatchers.IO) { dataSyncScheduler(isTimeStampAdded) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
