package app.dialogs

import free.alquran.holyquran.model.CitiesData

/**
 * Host of the city picker dialog, told of the city the user confirmed.
 */
interface CityPickerListener {
    fun onLocationSelected(citiesData: CitiesData)
}
