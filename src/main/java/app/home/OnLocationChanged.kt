/*
 * View action carrying the selected city data, which may be null.
 */
package app.home


import free.alquran.holyquran.model.CitiesData

data class OnLocationChanged(
    val locationData: CitiesData?
) : ViewAction()
