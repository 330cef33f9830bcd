package app.home

import app.azan.CityManager
import app.notify.TinyDB
import app.prayer.settings.AppRepository
import app.startup.CacheWarmupTask
import app.startup.RepositoryHolder
import kotlinx.coroutines.flow.MutableStateFlow

/*
 * The stores the home's tap actions (SettingTapAction, ReadQuranTapAction, VelroZoTapAction,
 * payerTimeTap) write through, under the names they call them.
 */

/** The repository the Read Quran tap stamps its navigation through. */
internal val HomeViewModel.appRepository: AppRepository get() = repository

/** The location use case of the prayer-times tap: the repository that holds the saved city. */
internal val HomeViewModel.locationUseCase: AppRepository get() = repository

/** The loaded city, as the banner update publishes it (a city or none). */
@Suppress("UNCHECKED_CAST")
internal val AppRepository._citiesDataState: MutableStateFlow<Any?>
    get() = citiesDataState as MutableStateFlow<Any?>

/** The saved settings of the city manager. */
internal val CityManager.cityManager: TinyDB get() = prefs

internal fun TinyDB.saveLong(value: Long, key: String) = putLong(value, key)

internal fun TinyDB.saveBoolean(key: String, value: Boolean) = putBoolean(key, value)

/** A tap that leaves the home stores a fresh ad refresh time and the navigation flag. */
internal fun AppRepository.stashNavigationFreshness() {
    tinyDB.putLong(System.currentTimeMillis(), "native_ad_refresh_time")
    tinyDB.putBoolean("screen_navigation_time", true)
}

/** Whether the surah index was ever tapped (the home's "new" mark goes then). */
internal fun AppRepository.isSurahClicked(): Boolean = tinyDB.getBoolean("isSurahNewClicked")

internal fun AppRepository.setSurahClicked() = tinyDB.putBoolean("isSurahNewClicked", true)

/** The index the user last opened from home: the surah index. */
internal fun RepositoryHolder.setSurah() = repository.tinyDB.putString("index_info", "surah")

/** Whether the premium offer was already shown, so the home asks for it no more. */
internal fun AppRepository.shouldSkipOffer(): Boolean = tinyDB.getBoolean("premiumSplash61OfferDone")

/** The go-to-page use case's data source: the repository that keeps the resume page. */
internal val CacheWarmupTask.dataSource: AppRepository get() = repository

internal fun TinyDB.saveInt(value: Int, key: String) = putInt(value, key)
