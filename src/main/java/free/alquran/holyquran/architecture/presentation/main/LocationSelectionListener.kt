package free.alquran.holyquran.architecture.presentation.main

import free.alquran.holyquran.model.CitiesData

/**
 * Host of the location selection dialog: it is told of the city picked (manually or by
 * detection) and can be asked to show the dialog again.
 */
interface LocationSelectionListener {
    fun onLocationUpdated(latLng: CitiesData, manual: Boolean)

    fun showLocationSelectionDialog()
}
