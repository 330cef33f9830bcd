package app.home

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import free.alquran.holyquran.R
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.azan.CityManager
import app.ads.AdManager
import app.core.CheckShouldShowPermissionsUseCase
import app.core.GetHomePagerItemsUseCase
import app.data.InterAdPrefsRepo
import app.adrules.ShouldShowForwardAd
import app.data.RemoteConfigRepoImpl
import app.prayer.settings.AppRepository
import app.startup.CacheWarmupTask
import app.usecase.CheckPremiumStatusUseCase
import app.startup.DataLoadTask
import app.usecase.GetDateInfoUseCase
import app.usecase.GetPrayerTimeInfoUseCase
import app.usecase.GetViewPagerConfigUseCase
import app.startup.RepositoryHolder
import app.startup.SaudiaSetupTask
import app.usecase.UpdatePrayerTimesUseCase
import app.usecase.GetResumeReadingInfoUseCase
import app.azan.EventLogger
import app.ads.NativeAdsManager
import app.core.CalcDialog
import app.interstitial.HandleInterstitialAdDismissedUseCase
import app.usecase.CheckShouldShowDotUseCase
import app.usecase.HandleGoToPageUseCase
import app.usecase.NavigateToQuranUseCase

@HiltViewModel
class HomeViewModel @Inject constructor(
    private val getViewPagerConfigUseCase: GetViewPagerConfigUseCase,
    private val getPrayerTimeInfoUseCase: GetPrayerTimeInfoUseCase,
    private val updatePrayerTimesUseCase: UpdatePrayerTimesUseCase,
    private val getResumeReadingInfoUseCase: GetResumeReadingInfoUseCase,
    private val getDateInfoUseCase: GetDateInfoUseCase,
    private val checkPremiumStatusUseCase: CheckPremiumStatusUseCase,
    private val navigateToQuranUseCase: NavigateToQuranUseCase,
    val saveIndexInfoUseCase: RepositoryHolder,
    private val handleGoToPageUseCase: HandleGoToPageUseCase,
    private val checkShouldShowPermissionsUseCase: CalcDialog,
    private val checkShouldShowDotUseCase: CheckShouldShowDotUseCase,
    private val handleInterstitialAdDismissedUseCase: HandleInterstitialAdDismissedUseCase,
    val repository: AppRepository,
    legacyrepository: CityManager,
    private val getHomePagerItemsUseCase: GetHomePagerItemsUseCase,
    shouldShowForwardAd: ShouldShowForwardAd,
    private val adsPrefRepository: InterAdPrefsRepo,
    nativeAdsManager: NativeAdsManager
) : ViewModel() {
    val _uiState = MutableStateFlow(HomeUiState.DEFAULT)
    val uiState: StateFlow<HomeUiState> = _uiState.asStateFlow()

    /**
     * Replaces the state with the copy the block makes of it, atomically.
     */
    fun update(block: HomeUiState.() -> HomeUiState) {
        _uiState.update { it.block() }
    }

    /**
     * BUFFERED lets init-time sends (permission dialog, pager config, premium offer) queue up
     * before the screen starts collecting; receiveAsFlow hands each event to only one collector.
     */
    val eventChannel = Channel<ViewAction>(Channel.BUFFERED)
    val events = eventChannel.receiveAsFlow()

    private val _homePagerItems = MutableStateFlow(emptyList<HomePagerItem>())
    val homePagerItems: StateFlow<List<HomePagerItem>> = _homePagerItems

    /**
     * Each loader runs in its own coroutine so a slow one never holds back the others; their state
     * updates may land in any order, which is why each uses update with copy instead of assigning
     * a whole state.
     */
    init {
        viewModelScope.launch { checkPermissions() }
        viewModelScope.launch { updatePremiumState() }
        viewModelScope.launch { updateDate() }
        viewModelScope.launch { updateIndexInfo() }
        viewModelScope.launch { updatePromotionCards() }
        viewModelScope.launch { _homePagerItems.value = getHomePagerItemsUseCase() }
        viewModelScope.launch { checkPremiumOffer() }

        // refresh runs fetchPrayerTimes on Dispatchers.IO with the location present at that
        // moment, which may still be null during init.
        refresh()
    }

    private var timerJob: Job? = null

    // Action to carry out once the interstitial ad has been shown.
    var pendingEvent: ViewAction? = null

    /**
     * The timer runs in viewModelScope, which is cancelled here anyway; cancelTimer also clears
     * the reference.
     */
    override fun onCleared() {
        super.onCleared()
        cancelTimer()
    }

    suspend fun checkPermissions() {
        val shouldShow = checkShouldShowPermissionsUseCase()
        val permissionShown = repository.tinyDB.preferences.getBoolean("permissionShown", false)
        // A missing remote value defaults to variant 1.
        val permissionVariant = repository.repository.getRemoteValues()?.permissionVariants ?: 1
        Log.e("CHECK_DATA", "checkPermissions: $permissionShown")
        Log.e("CHECK_DATA", "shouldShow: $shouldShow")
        Log.e("CHECK_DATA", "getPermissionVariants: ${repository.repository.getRemoteValues()?.permissionVariants ?: 1}")
        // The location UI state is derived from the already-updated copy so both changes land in a
        // single atomic update.
        _uiState.update {
            val updated = it.copy(
                shouldShowPermissions = shouldShow,
                isPermissionShown = permissionShown,
                permissionVariant = permissionVariant
            )
            updated.copy(locationUiState = createLocationUiState(updated.location))
        }
        // The dialog is requested only for variant 1; other variants leave showing it to whatever
        // reads shouldShowPermissions and permissionVariant from the state.
        if (shouldShow && permissionVariant == 1) {
            eventChannel.send(HomeEvents.ShowPermissionDialog)
        }
    }

    fun updatePremiumState() {
        val isPremium = checkPremiumStatusUseCase()
        _uiState.update {
            it.copy(
                isPremium = isPremium
            )
        }
    }

    /**
     * The event is sent before pendingEvent is stored; with a buffered channel the send normally
     * returns at once, but a suspended send delays storing the action until a collector takes
     * room.
     */
    suspend fun showInterstitialThen(action: PendingAction) {
        eventChannel.send(HomeEvents.ShowInterstitialAd)
        pendingEvent = action
    }

    /** Holds [action] for after the interstitial, which is asked for first. */
    suspend fun setPendingEvent(action: ViewAction) = showInterstitialThen(action)

    fun updateDate() {
        val dateInfo = getDateInfoUseCase()
        _uiState.update { it.copy(dateInfo = dateInfo) }
    }

    fun updateIndexInfo() {
        val indexInfo = getResumeReadingInfoUseCase()
        _uiState.update { it.copy(resumeReadingInfo = indexInfo) }
    }

    suspend fun updatePromotionCards() {
        val viewPagerConfig = getViewPagerConfigUseCase()
        _uiState.update { it.copy(viewPagerConfig = viewPagerConfig) }
        eventChannel.send(UpdateViewPager(viewPagerConfig))
    }

    /**
     * A null location gives the coloured prompt style with the first flag set; any non-null
     * location gives no background (0) and the second flag set. Both leave the permission flags at
     * their defaults.
     */
    private fun createLocationUiState(location: Any?): LocationUiState {
        if (location == null) {
            return LocationUiState(R.color.location_bg, true, false)
        }
        return LocationUiState(0, false, true)
    }

    /** checkPremiumOffer, as checkOffer calls it. */
    suspend fun ensurePremiumOffer() = checkPremiumOffer()

    suspend fun checkPremiumOffer() {
        // A premium user skips the offer; everyone else gets ShowPremiumOffer whether or not the
        // offer pref is set.
        if (!checkPremiumStatusUseCase()) {
            if (repository.tinyDB.preferences.getBoolean("premiumSplash61OfferDone", false)) {
                val purchaseState = checkPremiumStatusUseCase()
            }
            eventChannel.send(HomeEvents.ShowPremiumOffer)
        }
    }

    /**
     * A missing key reads as 0 from the remote config; the Long is narrowed to Int.
     */
    fun getLocationPermissionVariant(): Int {
        val variant = (repository.repository.remoteConfigRepo as RemoteConfigRepoImpl).remoteConfig
            .getLong("location_permission_variant").toInt()
        Log.d("HomeViewModel", "getRemoteLocPermissionVariant: $variant")
        return variant
    }

    /** Takes the premium state again for the screen's next render. */
    suspend fun refreshState() = updatePremiumState()

    fun refresh() {
        viewModelScope.launch(Dispatchers.IO) { fetchPrayerTimes() }
    }

    /** The next prayer time, asked for again once the pager's ad delay is over. */
    fun getNextPrayerTime() = refresh()

    fun onEvent(event: HomeLocationEvent) {
        when (event) {
            is HomeLocationEvent.OnPermissionResult -> viewModelScope.launch {
                onPermissionResult()
            }

            is HomeLocationEvent.OnAllowClicked -> viewModelScope.launch { onAllowClicked() }

            HomeLocationEvent.OnHomeInfoDone ->
                viewModelScope.launch(Dispatchers.IO) { onHomeInfoDone() }

            is HomeLocationEvent.OnSurahListClicked ->
                viewModelScope.launch { onSurahListClicked() }

            is HomeLocationEvent.OnClickQuran ->
                viewModelScope.launch { onClickQuran() }

            is HomeLocationEvent.OnResume ->
                viewModelScope.launch { onResumeReading() }

            is HomeLocationEvent.OnStartJuz ->
                viewModelScope.launch { onStartJuz() }

            is HomeLocationEvent.OpenMushafSelection ->
                viewModelScope.launch { openMushafSelection() }

            is HomeLocationEvent.OnSearch ->
                viewModelScope.launch { onSearch() }

            is HomeLocationEvent.OnChangeCity -> {
                val cityIndex = event.cityIndex
                viewModelScope.launch { onChangeCityClick(cityIndex) }
            }

            is HomeLocationEvent.OnHijriDateAdjust ->
                viewModelScope.launch { modifyDate() }

            is HomeLocationEvent.OnItemClick ->
                viewModelScope.launch { onForwardItemClick() }

            is HomeLocationEvent.OnVpItemClick ->
                viewModelScope.launch { vpItemClick() }

            is HomeLocationEvent.OnData ->
                viewModelScope.launch { onData() }

            is HomeLocationEvent.OpenCittySelection -> {
                val showDialog = event.showDialog
                val fromSettings = event.fromSettings
                viewModelScope.launch { fetchLocation(fromSettings, showDialog) }
            }

            is HomeLocationEvent.OnDownloadQuran -> {
                val item = event.item
                viewModelScope.launch { downloadQuran(item) }
            }

            is HomeLocationEvent.SettingsClicked ->
                viewModelScope.launch { onSettingsClicked() }

            is HomeLocationEvent.ToggleAzan ->
                viewModelScope.launch { toggleAzan() }

            is HomeLocationEvent.tartini ->
                viewModelScope.launch { onTartini() }

            // Only the direct allow path records the permission in ad prefs; the settings path
            // runs the same handler without that write.
            HomeLocationEvent.locAllow -> {
                adsPrefRepository.setPermissionAllowed(true)
                viewModelScope.launch { onLocationAllowed() }
            }

            HomeLocationEvent.locAllowFromSettings -> {
                viewModelScope.launch { onLocationAllowed() }
            }

            // Location, submission and settings changes all trigger a full prayer-time reload.
            HomeLocationEvent.OnLocationSubmitted -> this.refresh()
            HomeLocationEvent.OnLocationChanged -> this.refresh()
            HomeLocationEvent.OnSettingsChanged -> this.refresh()

            HomeLocationEvent.Request -> update {
                copy(locationUiState = locationUiState.copy(showLocationPermission = false))
            }

            is CitiesLoadedState -> {
                val citiesData = event.citiesData
                viewModelScope.launch(Dispatchers.IO) { onCitiesLoaded(citiesData) }
            }

            PermissionEvent.Requested -> update {
                copy(locationUiState = locationUiState.copy(showLocationPermission = false, shouldRefresh = false))
            }
            PermissionSheetEvent.Shown -> update {
                copy(locationUiState = locationUiState.copy(showPermissionBottomSheet = false))
            }

            is PermissionState -> update {
                copy(
                    locationPermissionState = LocationPermissionState(
                        event.notificationsGranted,
                        event.locationGranted
                    )
                )
            }

            // The screen's taps go to the same handlers as the matching events above.
            HomeEvent.OnSettingsClick -> viewModelScope.launch { onSettingsClicked() }
            HomeEvent.OnQuranClick -> viewModelScope.launch { onClickQuran() }
            HomeEvent.OnPrayerClick -> viewModelScope.launch { onPrayerClicked() }
            HomeEvent.OnLocationClick -> viewModelScope.launch { fetchLocation(false, true) }
            HomeEvent.OnPromoClick -> viewModelScope.launch { vpItemClick() }
            HomeEvent.OnRamadanCalendarClick -> viewModelScope.launch { onTartini() }
            HomeEvent.OnVelroZoClick -> viewModelScope.launch { onSurahListClicked() }
            HomeEvent.OnReadingClick -> viewModelScope.launch { onResumeReading() }
            HomeEvent.OnRefreshClick -> this.refresh()
            HomeEvent.OnPermissionClick -> viewModelScope.launch { onAllowClicked() }

            HomeDownloadEvent.Start -> viewModelScope.launch { downloadQuran(null) }
            HomeDownloadEvent.Cancel -> update {
                copy(moduleDownloadState = null, moduleDownloadProgress = null)
            }
            // Once the slider ad's delay is over, the action held for after the ad goes out.
            HomeDownloadEvent.AdDelayElapsed -> viewModelScope.launch { sendPendingEvent() }
            HomeDownloadEvent.ShowSliderPager -> update { copy(isNativeAdAvailable = true) }
            HomeDownloadEvent.RemoveSliderPager -> update { copy(isNativeAdAvailable = false) }
            HomeDownloadEvent.SUBSCRIBED -> viewModelScope.launch {
                updatePremiumState()
                updatePromotionCards()
            }
            HomeRetryEvent.Retry -> viewModelScope.launch { downloadQuran(null) }
            HomeDownloadDoneEvent.Done -> update {
                copy(moduleDownloadState = null, moduleDownloadProgress = 100)
            }
        }
    }

    /** The go-to-page use case, under the name resumeSearch calls it. */
    val goToPageUseCase: CacheWarmupTask get() = handleGoToPageUseCase

    /** The page the user typed into the go-to-page dialog: resumeSearch stores it and opens it. */
    fun handleAction(action: GoToPageAction) {
        viewModelScope.launch { resumeSearch(action.page) }
    }

    /** Sends the action held for after the interstitial once, then clears it. */
    private suspend fun sendPendingEvent() {
        pendingEvent?.let { eventChannel.send(it) }
        pendingEvent = null
    }

    /** The permission dialog came back: the permission state is read again. */
    private suspend fun onPermissionResult() {
        checkPermissions()
    }

    /** The user allowed from the permission dialog, which is then not shown again. */
    private suspend fun onAllowClicked() {
        repository.tinyDB.putBoolean("permissionShown", true)
        update { copy(isPermissionShown = true) }
        checkPermissions()
    }

    /**
     * The header is set up: the pager cards, date, resume card, prayer times, premium state,
     * permissions and the Ramadan card are read again.
     */
    private suspend fun onHomeInfoDone() {
        RamadanCalendarAction(this)()
    }

    /** The surah index tap; the "new" mark goes once it was tapped. */
    private suspend fun onSurahListClicked() {
        VelroZoTapAction(this)()
    }

    /** Read Quran: opens the reader after the interstitial. */
    private suspend fun onClickQuran() {
        ReadQuranTapAction(this)()
    }

    /** The resume card: the stored page opens. */
    private suspend fun onResumeReading() {
        repository.stashNavigationFreshness()
        showInterstitialThen(ResumeSearchAction)
    }

    /** The juz index tap. */
    private suspend fun onStartJuz() {
        lanraToTap()
    }

    /** The bookmarks tap. */
    private suspend fun openMushafSelection() {
        bookmarkTap()
    }

    /** The go-to-page tap; the dialog opens at once. */
    private suspend fun onSearch() {
        gotoPageTap()
    }

    /**
     * The prayer data changed: the held (or else the saved) city is read again with its times. As
     * in AppRepository, a saved city counts only with its coordinates; with none, no place is
     * published or saved and the home asks for a location.
     */
    suspend fun getCurrentLocation() {
        onCitiesLoaded(repository.citiesDataState.value
            ?: repository.repository.getSavedPlace().takeIf { it.latitude != 0.0 && it.longitude != 0.0 })
    }

    /** A city was picked: the saved city is published and the prayer times follow it. */
    private suspend fun onChangeCityClick(cityIndex: Int) {
        Log.d("HomeViewModel", "onChangeCityClick: $cityIndex")
        onCitiesLoaded(repository.repository.getSavedPlace())
    }

    /** The Hijri adjustment changed: the date line is read again. */
    private fun modifyDate() {
        updateDate()
    }

    /** The forward item: the action held for after the ad goes out now. */
    private suspend fun onForwardItemClick() {
        sendPendingEvent()
    }

    /** The pager's premium card. */
    private suspend fun vpItemClick() {
        premiumTap()
    }

    /** The screen has its data: tells it the send is complete. */
    private suspend fun onData() {
        eventChannel.send(SendCompleteAction)
    }

    /**
     * Opens the city selection: the permission sheet when [showDialog], the plain location request
     * otherwise; [fromSettings] asks for a refresh once back from the system settings.
     */
    private fun fetchLocation(fromSettings: Boolean, showDialog: Boolean) {
        update {
            copy(
                locationUiState = locationUiState.copy(
                    showPermissionBottomSheet = showDialog,
                    showLocationPermission = !showDialog,
                    shouldRefresh = fromSettings
                )
            )
        }
    }

    /** The module download starts (or starts again) from no progress. */
    private fun downloadQuran(item: Any?) {
        update { copy(moduleDownloadState = item, moduleDownloadProgress = 0) }
    }

    /** The settings tap. */
    private suspend fun onSettingsClicked() {
        SettingTapAction(this)()
    }

    /** Switches the adhan sound of the prayer alarms on or off. */
    private fun toggleAzan() {
        val useAdhan = !repository.tinyDB.getBoolean("use_adhan")
        repository.tinyDB.putBoolean("use_adhan", useAdhan)
        repository.adhanState.value = useAdhan
    }

    /** The Ramadan calendar card, shown only when the remote config enables it. */
    private suspend fun onTartini() {
        val show = repository.repository.getRemoteValues()?.showRamadanCalendar?.show == true
        update { copy(shouldShowRamadanCalendar = show) }
        if (show) showInterstitialThen(RamadanCalendarTapAction)
    }

    /** The prayer-times card. */
    private suspend fun onPrayerClicked() {
        payerTimeTap()
    }

    /** The location permission was granted: the prompt goes and the prayer times load. */
    private suspend fun onLocationAllowed() {
        update {
            copy(
                locationUiState = locationUiState.copy(
                    showLocationPermission = false,
                    showPermissionBottomSheet = false
                )
            )
        }
        onCitiesLoaded(repository.citiesDataState.value)
    }

    /**
     * The loaded city becomes the state's location; updateBanner publishes it (and saves a
     * CitiesData), and the prayer times follow it.
     */
    private suspend fun onCitiesLoaded(citiesData: Any?) {
        update { copy(location = citiesData, locationUiState = createLocationUiState(citiesData)) }
        updateBanner(citiesData)
    }

    /**
     * Any previous countdown is cancelled first, so at most one timer job exists at a time even
     * when refresh is called repeatedly.
     */
    @Synchronized
    fun startTimer() {
        cancelTimer()
        if (!uiState.value.shouldStartCountdown) {
            return
        }

        timerJob = viewModelScope.launch { countdownJob() }
    }

    @Synchronized
    fun cancelTimer() {
        timerJob?.cancel()
        timerJob = null
    }

    /**
     * With no location, prayer fields fall back to placeholders and any running countdown is
     * cancelled, so a stale timer never ticks against cleared times.
     */
    /** fetchPrayerTimes with the held location, as reloadPrayerTimes calls it. */
    suspend fun loadPrayerTimes() = fetchPrayerTimes()

    suspend fun fetchPrayerTimes(location: Any? = _uiState.value.location) {
        if (location == null) {
            _uiState.update {
                it.copy(
                    prayerTimeInfo = null,
                    nextPrayerTimeText = "--:--",
                    nextPrayerNameText = "",
                    shouldStartCountdown = false
                )
            }
            cancelTimer()
            return
        }

        updatePrayerTimesUseCase()
        var info = getPrayerTimeInfoUseCase()
        // A null result is retried exactly once after 100 ms; a second null leaves the "Prayer
        // Time" placeholder rather than looping.
        if (info == null) {
            // Retry once after a short pause when no prayer times are available yet.
            delay(100)
            updatePrayerTimesUseCase()
            info = getPrayerTimeInfoUseCase()
        }
        if (info != null) {
            _uiState.update {
                it.copy(
                    prayerTimeInfo = info,
                    nextPrayerTimeText = info.nextPrayerTime,
                    nextPrayerNameText = info.nextPrayerName,
                    shouldStartCountdown = true
                )
            }
            // startTimer runs only after shouldStartCountdown is set true in the state update
            // above, because it reads that flag from uiState and returns early when it is false.
            startTimer()
        } else {
            _uiState.update {
                it.copy(
                    prayerTimeInfo = null,
                    nextPrayerTimeText = "--:--",
                    nextPrayerNameText = "Prayer Time",
                    shouldStartCountdown = false
                )
            }
            cancelTimer()
        }
    }


}
