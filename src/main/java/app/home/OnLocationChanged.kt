package app.home

import com.bumptech.glide.f_2

import free.alquran.holyquran.model.CitiesData

/**
 * locationData may be null, so consumers must handle a missing city.
 */
data class OnLocationChanged(
    val locationData: CitiesData?
) : f_2()
