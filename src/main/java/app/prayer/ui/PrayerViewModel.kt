/*
 * Keeps the prayer screen's state in one MutableStateFlow and turns each PrayerEvent or UiEvent
 * from the screen into work, mostly by launching an action or helper in viewModelScope that
 * receives this view model. The companion helpers read the stored alarm strings, merge a location
 * into the state and clear the current-prayer index once sunrise has passed. One-time events
 * travel through a buffered channel that the screen reads as eventFlow. The action classes also
 * read and write the mutable fields declared here, including loadJob, locationJobRunning and
 * refreshPending. On ScreenStarted the steps run in a fixed order: location collection starts,
 * then alarms and prayer times reload, then the prompts are recomputed and ads refresh.
 */
package app.prayer.ui

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ads.AdManager
import app.ads.AdPlacement
import app.prayer.model.LocationEntity
import app.prayer.model.PrayerType
import app.adrules.ShouldShowForwardAd
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.data.InterAdPrefsRepo
import app.navigation.CalculationSettingUseCase
import app.navigation.CurrentDateUseCase
import usecase.DateDirection
import app.navigation.DateNavigationUseCase
import app.prayer.settings.EmptyViewModel
import app.prayer.settings.PrayerDisplayHelper
import interstitial.HandleInterstitialAdDismissedUseCase
import preferences.AdsPreferenceRepository
import repositories.LocationSelectionRepositoryClean
import usecase.GetNextPrayerInfoUseCase

/**
 * Constructor parameters marked internal are read by the companion helpers and by the actions
 * given this view model. handleInterstitialAdDismissedUseCase and locationSelectionRepository are
 * plain parameters, not properties, so they can be reached only during construction.
 */
class PrayerViewModel(
    internal val prayerTimesUseCase: PrayerDisplayHelper,
    internal val getCurrentDateInfoUseCase: CurrentDateUseCase,
    private val getNextPrayerInfoUseCase: GetNextPrayerInfoUseCase,
    internal val navigateDateUseCase: DateNavigationUseCase,
    internal val togglePrayerAlarmUseCase: CalculationSettingUseCase,
    internal val observeLocationUseCase: CurrentDateUseCase,
    handleInterstitialAdDismissedUseCase: HandleInterstitialAdDismissedUseCase,
    internal val checkSunriseIndicatorRemovalUseCase: DateNavigationUseCase,
    internal val repository: PrayerDisplayHelper,
    locationSelectionRepository: LocationSelectionRepositoryClean,
    internal val shouldShowForwardAd: ShouldShowForwardAd,
    private val adsPrefRepository: AdsPreferenceRepository
) : ViewModel(), PrayerTimesViewModel {
    companion object {
      /**
       * Builds a map with one entry for every PrayerType. Each value is read from tinyDB under a
       * fixed key, with "" as the default. An absent key and a stored empty string both become
       * null, so FAJR maps to null unless "fajaralarm" holds a non-empty value.
       */
      internal  fun getAlarmSettings(viewModel: PrayerViewModel): Map<PrayerType, String?> {
            return PrayerType.entries.associateWith { prayerType ->
                val repository = viewModel.repository
                // This when is an expression over the enum, so it must stay exhaustive; a new
                // PrayerType value will not compile until it gets a key here.
                val key = when (prayerType) {
                    PrayerType.TAHAJJUD -> "tahajjudalarm"
                    PrayerType.FAJR -> "fajaralarm"
                    PrayerType.SUNRISE -> "sunrisealarm"
                    PrayerType.DHUHR -> "dhuhralarm"
                    PrayerType.ASR -> "asralarm"
                    PrayerType.MAGHRIB -> "maghribalarm"
                    PrayerType.ISHA -> "ishaalarm"
                }
                val value = repository.tinyDB.preferences.getString(key, "")
                value?.ifEmpty { null }
            }
        }

      /**
       * Merges a location into the state, then may reload prayer times and show an interstitial.
       * Coordinates count only when both latitude and longitude are non-zero, so a location with
       * latitude 0.0 is treated as no location.
       */
      internal fun updateLocation(viewModel: PrayerViewModel, location: LocationEntity?) {
            val uiState = viewModel.uiState
            val repository = viewModel.repository

            // Skip while the location job is running
            if (viewModel.locationJobRunning) {
                return
            }

            val hasNotificationPermission = repository.hasNotificationPermission()
            val canScheduleAlarms = repository.canScheduleAlarms()

            // Picks the display text in this order: "city, country", then city alone, then country
            // alone, then the names of repository.location. For example, city "Cairo" with an
            // empty country gives "Cairo". Without coordinates the text is always "".
            val locationText = if (location != null && location.latitude != 0.0 && location.longitude != 0.0) when {
                location.city.isNotEmpty() && location.country.isNotEmpty() -> "${location.city}, ${location.country}"
                location.city.isNotEmpty() -> location.city
                location.country.isNotEmpty() -> location.country
                // Fall back to the saved location when the given one has no names
                else -> repository.location?.let {
                    when {
                        it.city.isNotEmpty() && it.country.isNotEmpty() -> "${it.city}, ${it.country}"
                        it.city.isNotEmpty() -> it.city
                        it.country.isNotEmpty() -> it.country
                        else -> ""
                    }
                } ?: ""
            } else ""

            val hasCoordinates = location != null && location.latitude != 0.0 && location.longitude != 0.0

            // Only one prompt can be true at a time, checked in this order: location, then
            // notification permission, then exact alarms. With coordinates, permission granted and
            // canScheduleAlarms false, only showExactAlarmPrompt is set.
            val showLocationPrompt = !hasCoordinates
            val showAlarmsPrompt = hasCoordinates && !hasNotificationPermission
            val showExactAlarmPrompt = hasCoordinates && hasNotificationPermission && !canScheduleAlarms

            uiState.update {


                // The new text replaces the shown one only when the shown text is empty or
                // hasLocation is false, so once a named location is shown, later names do not
                // overwrite it. hasLocation can be set to true here but never back to false.
                // isLoading is forced to false when there are no coordinates.
                it.copy(
                    location = it.location.copy(
                        locationText = if (it.location.locationText.isEmpty() || !it.location.hasLocation || (locationText.isNotEmpty() && it.location.locationText.isEmpty())) locationText else it.location.locationText,
                        hasLocation = hasCoordinates || it.location.hasLocation
                    ),
                    isLoading = hasCoordinates && it.isLoading,
                    ui = it.ui.copy(
                        showLocationPrompt = showLocationPrompt,
                        showAlarmsPrompt = showAlarmsPrompt,
                        showExactAlarmPrompt = showExactAlarmPrompt,
                        hasNotificationPermission = hasNotificationPermission,
                        canScheduleAlarms = canScheduleAlarms
                    )
                )
            }
            if (hasCoordinates) {
                val current = uiState.value

                // "--:--" is the placeholder for a time that has not been computed yet. If the
                // Fajr or Dhuhr time still shows it, the times are reloaded.
                if (current.prayerTimes.fajrTime == "--:--" || current.prayerTimes.dhuhrTime == "--:--" || !current.location.hasLocation) {
                    viewModel.loadPrayerTimes()
                }



                val pref = repository.repository.getRemoteValues()
                // A null remote config gives null == 0, which is false, so the interstitial runs
                // only when permissionVariants is exactly 0.
                val isAllowed = pref?.permissionVariants == 0
                if (isAllowed) {
                    viewModel.viewModelScope.launch {
                      showInterstitialAction(viewModel)
                    }
                }
            }
            return
        }

      /**
       * Acts only when currentPrayerIndex is 2. If the given sunrise time has passed, it sets the
       * index to -1; otherwise the state is left unchanged.
       */
      internal fun applySunriseTime(viewModel: PrayerViewModel, sunriseTime: String) {
            val uiState = viewModel.uiState
            val current = uiState.value
            if (current.prayerTimes.currentPrayerIndex != 2) {
                return
            }

            val useCase = viewModel.checkSunriseIndicatorRemovalUseCase
            val repository = useCase.repository
            if (PrayerDisplayHelper.isSunrisePassed(sunriseTime)) {
                uiState.update {
                    it.copy(
                        prayerTimes = it.prayerTimes.copy(
                            currentPrayerIndex = -1
                        )
                    )
                }
            }
            return
        }

    }


    /**
     * Starting state: loading, no location, empty date and settings text, every alarm off and
     * isViewingToday true. The UiState flags are passed by position, so their order must match
     * UiState's constructor.
     */
    internal val uiState = MutableStateFlow(
        CleanPrayerTimesUiState(
            isLoading = true, location = LocationState(locationText = "", hasLocation = false),
            prayerTimes = PrayerTimesState(), dateInfo = DateInfoState(
                gregorianDateText = "", hijriDateText = "", isViewingToday = true,
                showJumaInsteadOfDhuhr = false
            ), alarms = AlarmState(
                isFajrEnabled = false, isSunriseEnabled = false, isDhuhrEnabled = false,
                isAsrEnabled = false, isMaghribEnabled = false, isIshaEnabled = false,
                isTahajjudEnabled = false
            ), settings = SettingsState(calculationMethodText = "", timezoneText = ""),
            ui = UiState(true, false, false, false, false, true, true)
        )
    )
    /** Current UI state exposed as a read-only [StateFlow]. */
    val state: StateFlow<CleanPrayerTimesUiState> = uiState.asStateFlow()

    /**
     * With a BUFFERED channel, a send suspends only when the buffer is full. Through
     * receiveAsFlow, each event reaches a single collector once, not every collector.
     */
    internal val viewEventChannel = Channel<UiEvent>(Channel.BUFFERED)

    /** [viewEventChannel] under the name the screen's flow collectors send on. */
    internal val effectChannel: Channel<UiEvent>
        get() = viewEventChannel

    /** [repository] under the name the screen's collector reads it by. */
    internal val prayerRepository: PrayerDisplayHelper
        get() = repository

    /** [onEvent] under the name the screen's collector calls it by. */
    fun sendEvent(event: PrayerEvent) = onEvent(event)

    /** A tap on the screen asks for what [event] opens; the screen's collector opens it. */
    fun sendEvent(event: UiEvent) {
        // The send is launched so that callers which cannot suspend can still post an event.
        viewModelScope.launch { viewEventChannel.send(event) }
    }

    /** Flow of one-time UI events. */
    val eventFlow: Flow<UiEvent> = viewEventChannel.receiveAsFlow()

    internal var pendingCount = 0

    internal var retryCount = 0

    internal var dayOffset = 0

    internal var lastRefreshDay: Int = 0

    internal var adRetryCount: Int = 0

    internal var requestId = 0

    /**
     * The prayer row waiting to be opened in its settings screen, or null when none is waiting.
     */
    internal var pendingDorneLix: NavigateToDorneLix? = null

    // Set when a location was requested before one was selected
    internal var refreshPending = false
    /**
     * While true, updateLocation ignores incoming locations.
     */
    internal var locationJobRunning = false

    /**
     * Holds the running location collection. startLocationCollection cancels it before starting a
     * new one, and LoadCancelled cancels it and sets it to null.
     */
    internal var loadJob: Job? = null

    /**
     * If the prayer-times native ad is still showing when this view model is created, it is
     * destroyed here.
     */
    init {
        // Destroy the prayer-times native ad if one is still shown
        AdManager.also { instance ->
            Log.d(
                "CleanPrayerViewmodel",
                "AdLogs init called impression= ${instance.isAdShowing(AdPlacement.PRAYER_TIMES_NATIVE_AD)}"
            )
            if (instance.isAdShowing(AdPlacement.PRAYER_TIMES_NATIVE_AD)) {
                Log.d("CleanPrayerViewmodel", "AdLogs destroyinh}")

                instance.destroy(AdPlacement.PRAYER_TIMES_NATIVE_AD)
            }
        }
    }







    /**
     * Loads the prayer times in the view model scope.
     */
    internal fun loadPrayerTimes() {
        // Launched, so this returns before the times are loaded. Each call starts its own run, and
        // nothing stops two runs from overlapping.
        viewModelScope.launch {
            LoadPrayerTimesAction(this@PrayerViewModel).run()
        }
    }


    /**
     * Most branches launch a coroutine and return at once. Work done synchronously in a branch,
     * such as a state update or a preference write, therefore happens before the launched work
     * starts.
     */
    override fun onEvent(event: PrayerEvent){
        when (event) {

            is PrayerEvent.ScreenResumed -> {
                // This restarts location collection, cancelling any earlier collection job.
                startLocationCollection()
                viewModelScope.launch { refreshPrayerState() }
            }

            is PrayerEvent.ScreenStarted -> {
                startLocationCollection()
                updateAlarmStates()
                loadPrayerTimes()
                // The prompts use hasLocation as it stands now. The prayer-times load launched
                // just above has not run yet.
                val hasNotificationPermission = repository.hasNotificationPermission()
                val canScheduleAlarms = repository.canScheduleAlarms()
                val hasLocation = uiState.value.location.hasLocation
                val showLocationPrompt = !hasLocation
                val showAlarmsPrompt = hasLocation && !hasNotificationPermission
                val showExactAlarmPrompt = hasLocation && hasNotificationPermission && !canScheduleAlarms
                uiState.update {
                    it.copy(
                        ui = it.ui.copy(
                            showLocationPrompt = showLocationPrompt,
                            showAlarmsPrompt = showAlarmsPrompt,
                            showExactAlarmPrompt = showExactAlarmPrompt,
                            hasNotificationPermission = hasNotificationPermission,
                            canScheduleAlarms = canScheduleAlarms
                        )
                    )
                }
                refreshAds()
            }

            is PrayerEvent.ResumeRefresh -> {
                viewModelScope.launch { refreshPrayerState() }
                startLocationCollection()
            }

            is PrayerEvent.LoadCancelled -> {
                // Setting the field to null records that no collection job is running.
                loadJob?.cancel()
                loadJob = null
            }

            is PrayerEvent.RamadanToggle -> {
                viewModelScope.launch {
                    requestDownload(this@PrayerViewModel)
                }
            }
            is PrayerEvent.DownloadDone -> {
                viewModelScope.launch { collectPrayerFlowFour() }
            }

            is PrayerEvent.NextDay -> {
                viewModelScope.launch { CalculatePrayerTimesAction(this@PrayerViewModel, DateDirection.NEXT).run() }
            }

            is PrayerEvent.PreviousDay -> {
                viewModelScope.launch { CalculatePrayerTimesAction(this@PrayerViewModel, DateDirection.PREVIOUS).run() }
            }

            is PrayerEvent.AppStart -> { viewModelScope.launch { loadPrayerTimes() } }

            is PrayerEvent.PrayerUpdate -> { viewModelScope.launch { handlePrayerUpdate(this@PrayerViewModel, event) } }

            is OnPrayerRowClicked -> { viewModelScope.launch { PrayerSettingClickHandler(this@PrayerViewModel, event).run() } }

            is OnPrayerAlarmToggled -> {
                val prayerType = event.prayerType
                viewModelScope.launch { handlePrayerClick(prayerType) }
            }

            is PrayerEvent.RefreshRequested -> { viewModelScope.launch {collectPrayerFlowTwo()

                }

            }

            is OnLocationSelected -> {
                val location = event.location
                Log.e("CHECK_FUNCTION", "handleLocationSelected: " )
                viewModelScope.launch { LocationUpdateAction(this@PrayerViewModel, location).run() }
            }

            is PrayerEvent.PermissionRequested -> { viewModelScope.launch { collectPrayerFlowFive() } }

            is PrayerEvent.CitiesRequested -> { viewModelScope.launch { collectPrayerFlowThree() } }

            is PrayerEvent.PrayerIndexSelected -> { viewModelScope.launch { SendPrayerIndexAction(this@PrayerViewModel, event.index).run() } }

            is PrayerEvent.LocationRequested -> {
                if (uiState.value.location.hasLocation) {
                    // Location is already selected
                    viewModelScope.launch {
                        loadPendingAd(this@PrayerViewModel)
                    }
                } else {
                    // No location is selected yet
                    refreshPending = true
                    // refreshPending is set before the launch, so the flag is already true when
                    // collectPrayerFlowTwo runs.
                    viewModelScope.launch {
                        collectPrayerFlowTwo()
                    }
                }

            }

            is InterDenied -> {
                viewModelScope.launch {
                    handlePostAdAction()
                }
            }

            is InterClosed -> {
                // Mark the interstitial as dismissed
                adsPrefRepository.setInterAdDismissed(true)


                viewModelScope.launch {
                    handlePostAdAction()
                }
            }

            is PrayerEvent.BannerAdRequested -> {
                viewModelScope.launch {
                    bannerAdAction(this@PrayerViewModel)
                }
            }

            is PrayerEvent.PermissionResult -> {
                viewModelScope.launch {
                    permissionAction(this@PrayerViewModel)
                }
            }

            is PrayerEvent.TooltipShown -> {
                // The flag is written on the calling thread, with no coroutine.
                repository.preferences.putBoolean("isRamadanTooltioSHown",true)
            }

            is PrayerEvent.RamadanCalendarToggle -> {
                // Sets the permission flags to false without asking the repository, and shows the
                // alarm prompt whenever a location exists. The next ScreenStarted or
                // updateLocation call recomputes these flags from the repository.
                uiState.update {
                    it.copy(
                        ui = it.ui.copy(
                            showAlarmsPrompt = it.location.hasLocation,
                            showExactAlarmPrompt = false,
                            hasNotificationPermission = false,
                            canScheduleAlarms = false
                        )
                    )
                }
            }
            is PrayerEvent.SettingsRefreshed -> { updateSettingsState(); loadPrayerTimes() }

            is PrayerEvent.PrayerTimesEvent -> { viewModelScope.launch { updateDateText() } }

            is PrayerEvent.DorneLixChanged -> { updateAlarmStates(); loadPrayerTimes() }




            is PrayerEvent.InterstitialCompletedEvent -> { viewModelScope.launch { onInterstitialCompleted(event.wasShown(),this@PrayerViewModel) } }

            is PrayerEvent.AlarmPermissionRequested -> { viewModelScope.launch { handleAlarmPermission(this@PrayerViewModel,event) } }
        }


    }

    /**
     * Loads the adjustments once and replaces the whole AlarmState, so every alarm flag is
     * rewritten on each call.
     */
    private fun updateAlarmStates() {
        val alarmSettings = repository.loadAdjustments()
        uiState.update { current ->
            current.copy(
                alarms = AlarmState(
                    isFajrEnabled = alarmSettings.isAlarmEnabled(PrayerType.FAJR),
                    isSunriseEnabled = alarmSettings.isAlarmEnabled(PrayerType.SUNRISE),
                    isDhuhrEnabled = alarmSettings.isAlarmEnabled(PrayerType.DHUHR),
                    isAsrEnabled = alarmSettings.isAlarmEnabled(PrayerType.ASR),
                    isMaghribEnabled = alarmSettings.isAlarmEnabled(PrayerType.MAGHRIB),
                    isIshaEnabled = alarmSettings.isAlarmEnabled(PrayerType.ISHA),
                    isTahajjudEnabled = alarmSettings.isAlarmEnabled(PrayerType.TAHAJJUD)
                )
            )
        }
    }

    /**
     * Both names are read before the update, so the lambda only copies values and makes no
     * repository call.
     */
    internal fun updateSettingsState() {
        val methodName = repository.getMethodName()
        val timeZoneName = repository.getTimeZoneName()
        uiState.update { it.copy(settings = SettingsState(methodName, timeZoneName)) }
    }

    internal fun startLocationCollection() {
        loadJob?.cancel()
        // At most one collection job is tracked. ScreenResumed, ScreenStarted and ResumeRefresh
        // each restart it through this method.
        loadJob = viewModelScope.launch { CollectLocationAction(this@PrayerViewModel).run() }
    }




    internal fun refreshAds() {
        // Launched, so the ad refresh runs after the caller has returned. In ScreenStarted that is
        // after the prompt update.
        viewModelScope.launch {
            refreshAdsAction(this@PrayerViewModel)
        }
    }




}
