/*
 * Publishes new location data to the shared state, saves it when it is CitiesData, then fetches
 * prayer times for it.
 */
package app.home

import android.util.Log

import free.alquran.holyquran.model.CitiesData

import kotlinx.coroutines.flow.update

internal suspend fun HomeViewModel.updateBanner(data: Any?) {
        Log.e("CHECK_LOC", "update banner: ")
        locationUseCase._citiesDataState.update {
            data
        }
        // Any other value, null included, is still published and passed to fetchPrayerTimes but is
        // not saved.
        if (data is CitiesData) {
            locationUseCase.repository.saveCity(data)
        }
        fetchPrayerTimes(data)
    }
