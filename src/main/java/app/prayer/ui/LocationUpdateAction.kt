/*
 * Applies a newly chosen location. It stores the location in preferences, emits it to the
 * repository's location flow, picks a calculation method from the country, builds the display
 * text, and updates the UI state and prompts. Prayer times are reloaded only when the location has
 * coordinates. locationJobRunning stays true for the whole run and is cleared after a final 200 ms
 * delay. The view receives a toast, an optional Ramadan calendar event and a closing UI refresh.
 */
package app.prayer.ui

import app.outline.GlyphTable
import app.session2.StringFormatter
import app.prayer.model.LocationEntity
import free.alquran.holyquran.R
import kotlinx.coroutines.delay

internal class LocationUpdateAction(
    private val viewModel: PrayerViewModel,
    val location: LocationEntity
) {
    suspend fun run() {
        val lat = location.latitude
        val lng = location.longitude
        var resolvedCity = location.city
        var resolvedCountry = location.country
        viewModel.locationJobRunning = true
        // A value of exactly 0.0 on either axis counts as having no coordinates; this flag drives
        // the reload and every permission prompt below.
        val hasLatLng = lat != 0.0 && lng != 0.0

        val repo = viewModel.repository
        val prefs = repo.preferences
        prefs.putString("city", resolvedCity)
        prefs.putString("country", resolvedCountry)
        prefs.putString("latitude", lat.toString())
        prefs.putString("longi", lng.toString())
        prefs.putString("alti", location.altitude.toString())
        prefs.putBoolean("locationupdated", true)
        repo.times.emit(location)

        val localUseCase = repo.repository
        prefs.putBoolean("locationupdated", true)
        val countryLower = resolvedCountry.lowercase()
        val method = GlyphTable.methodForCountry(countryLower)
        var localRemoteApplied = false
        // A country mapped to a known method gets that method applied and both auto-switch flags
        // set; OTHER turns both flags off.
        if (method != calc.CalcMethod.OTHER) {
            GlyphTable.applyCalculationMethod(method, repo.context, prefs)
            prefs.putBoolean("calSwitchIsAuto", true)
            prefs.putBoolean("allowSwitchAuto", true)
            localRemoteApplied = true
        } else {
            prefs.putBoolean("calSwitchIsAuto", false)
            prefs.putBoolean("allowSwitchAuto", false)
        }
        // The stored calendar adjustment is replaced only when remote values are available.
        val remoteValues = localUseCase.getRemoteValues()
        if (remoteValues != null) localUseCase.saveCalendarAdjustment(remoteValues)

        // The display text is "city, country" when both are known, otherwise whichever one is
        // known. When both are empty, the stored repository location is tried, and with no stored
        // location the text stays empty.
        var cityDisplay = resolvedCity
        if (cityDisplay.isNotEmpty() && resolvedCountry.isNotEmpty()) {
            cityDisplay = StringFormatter.join(cityDisplay, ", ", resolvedCountry)
        } else if (cityDisplay.isEmpty()) {
            if (resolvedCountry.isEmpty()) {
                // Neither city nor country known: fall back to the stored location
                val fallback = repo.location
                if (fallback != null) {
                    resolvedCountry = fallback.country
                    resolvedCity = fallback.city
                    cityDisplay = if (resolvedCity.isNotEmpty() && resolvedCountry.isNotEmpty())
                        StringFormatter.join(resolvedCity, ", ", resolvedCountry)
                    else if (resolvedCity.isEmpty()) resolvedCountry else resolvedCity
                } else {
                    cityDisplay = resolvedCountry
                }
            } else {
                cityDisplay = resolvedCountry
            }
        }

        val uiState = viewModel.uiState
        while (true) {
            val old = uiState.value
            // hasLocation uses the same nonzero-coordinate test as hasLatLng.
            val needPerm = lat != 0.0 && lng != 0.0
            if (uiState.compareAndSet(old, old.copy(
                    isLoading = true,
                    location = LocationState(locationText = cityDisplay, hasLocation = needPerm),
                    ui = old.ui.copy(showLocationPrompt = false)))) break
        }
        // Zeroes requestId, which the next date navigation passes to resolveDateNavigation.
        viewModel.requestId = 0
        if (localRemoteApplied) viewModel.updateSettingsState()
        if (lat != 0.0 && lng != 0.0) {
            delay(50)
            viewModel.loadPrayerTimes()
        }
        viewModel.viewEventChannel.send(ShowToastEvent(R.string.location_updated))
        val hasNotifPerm = repo.hasNotificationPermission()
        val canScheduleExact = repo.canScheduleAlarms()
        // The prompts exclude each other. The notification prompt comes first, and the exact-alarm
        // prompt appears only once notifications are allowed. Without coordinates, only the
        // location prompt shows.
        val missingNotifPerm = hasLatLng && !hasNotifPerm
        val missingExactAlarm = hasLatLng && hasNotifPerm && !canScheduleExact
        while (true) {
            val old = uiState.value
            if (uiState.compareAndSet(old, old.copy(
                    ui = old.ui.copy(showLocationPrompt = !hasLatLng, showAlarmsPrompt = missingNotifPerm,
                        showExactAlarmPrompt = missingExactAlarm, hasNotificationPermission = hasNotifPerm,
                        canScheduleAlarms = canScheduleExact)))) break
        }
        val cities = repo.repository.getRemoteValues()
        cities?.permissionVariants
        // A pending Ramadan calendar request is consumed once, using the stored Hijri day and
        // month.
        if (viewModel.refreshPending) {
            viewModel.refreshPending = false
            viewModel.viewEventChannel.send(ShowRamadanCalendarEvent(viewModel.lastRefreshDay, viewModel.adRetryCount))
        }
        viewModel.viewEventChannel.send(RefreshPrayerUiEvent)
        delay(200)
        viewModel.locationJobRunning = false
    }
}
