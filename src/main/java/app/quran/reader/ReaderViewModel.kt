/*
 * Drives the Quran reading screen, keeping the loaded pages, page details, bookmark state,
 * auto-scroll speed and tick loop, and layout flags such as rotation lock and vertical scrolling
 * as StateFlows seeded from stored preferences. Input arrives through onEvent, also reached as
 * sendEvent, send and dispatch. onEvent updates those flows, persists some settings and sends
 * one-off BookmarkDialogEvents such as navigation and scroll ticks through a buffered channel read
 * as eventFlow. Rotation lock, screen size, auto-scroll state, player state and vertical scroll
 * are combined into one layout state, from which adapterConfigState derives the page adapter's
 * scale and mode. Kotlin runs the fields and the two init blocks in declaration order, so the
 * first init block may only reach fields declared above it.
 */
package app.quran.reader

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import actions.AutoScrollTick
import app.bookmark2.BookmarkDialogEvent
import actions.NavigateToPage
import actions.ReaderAction
import app.azan.EventLogger
import base.ReaderEvent
import app.media.data.SaveBookmarkUseCase
import app.pagedetails.PageDetailsState
import app.reader.events.StopAutoScroll
import app.reader.events.StopPlayback
import app.reader.events.BottomPlayerEvent
import app.reader.events.HideAutoScrollSlider
import app.reader.events.PageChanged
import app.reader.events.BookmarkClicked
import app.reader.events.ScreenMetricsChanged
import app.reader.events.PlayerPreset
import app.reader.events.ReaderOrientation
import app.reader.events.ToggleAutoScroll
import app.reader.events.ReaderScrollState
import app.reader.events.ReaderSettingChanged
import app.reader.events.orientation
import app.reader.events.ShowAutoScrollSlider
import app.reader.events.ReadingMode
import app.reader.events.LoadPages
import app.reader.events.ScrollToCurrentSurah
import app.reader.events.OrientationChanged
import app.reader.events.SaveBookmark
import app.reader.events.UpdateVibration
import presets.TimerPreset
import pages.PageItem
import reading.flows.PageAdapterItem
import app.pagedetails.ScreenMode
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import app.data.DarkModeRepository
import app.data.InterAdPrefsRepo
import app.data.ResumeSearchRepository
import app.data.QuranDataRepository
import app.repository.QuranRepository
import scroll.AutoScrollState as SpeedState
import speed.ComponentHolder
import util.QuranPageUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Constructor parameters without val, such as checkQuranPageDefaultDarkLightUseCase, reach only
 * the initializers and init blocks; the first init block reads that one for a context and a
 * preferences repository.
 */
class ReaderViewModel(
    private val pagerLayoutConfigUseCase: TimerPreset,
    private val quranPreferencesRepo: ResumeSearchRepository,
    private val quranReadingPreferencesRepo:   DarkModeRepository,
    val saveBookmarkUseCase: SaveBookmarkUseCase,
    val deleteJuzzBookmarkUseCase: DeleteJuzzBookmarkUseCase,
    val isJuzzBookmarkedUseCase: IsJuzzBookmarkedUseCase,
    val getModulePagesUseCase: GetModulePagesUseCase,
    private val adsPrefRepository: InterAdPrefsRepo,
    quranRepository: QuranRepository,
    private val getBookmarkDialogDataUseCase: GetBookmarkDialogDataUseCase,
    private val resolveQuranPageUiUseCase: ResolveQuranPageUiUseCase,
    checkQuranPageDefaultDarkLightUseCase: CheckQuranPageDefaultDarkLightUseCase
) : ViewModel() {

    /**
     * Translates between the speed keys stored under autoScrollTypeKey and ComponentHolder speeds;
     * setAutoScrollSpeed holds the reverse mapping, and the two must stay in step so a stored key
     * reads back as the speed that wrote it.
     */
    companion object {
        /**
         * Any key outside 0 to 5 falls back to SLOW, so 9 gives SLOW, while a missing preference
         * is read with default 0 and so gives VERY_SLOW.
         */
        private fun speedFromKey(
            key: Int
        ): ComponentHolder =
            when (key) {
                SCROLL_SPEED_VERY_SLOW -> ComponentHolder.VERY_SLOW
                SCROLL_SPEED_SLOW -> ComponentHolder.SLOW
                SCROLL_SPEED_MEDIUM -> ComponentHolder.MEDIUM
                SCROLL_SPEED_MEDIUM_FAST -> ComponentHolder.MEDIUM_FAST
                SCROLL_SPEED_FAST -> ComponentHolder.FAST
                SCROLL_SPEED_VERY_FAST -> ComponentHolder.VERY_FAST
                else -> ComponentHolder.SLOW
            }

        /**
         * Keys run from 0 for the slowest to 5 for the fastest speed; these numbers are what gets
         * persisted, so renumbering them changes how stored choices are read back.
         */
        private const val SCROLL_SPEED_VERY_SLOW = 0
        private const val SCROLL_SPEED_SLOW = 1
        private const val SCROLL_SPEED_MEDIUM = 2
        private const val SCROLL_SPEED_MEDIUM_FAST = 3
        private const val SCROLL_SPEED_FAST = 4
        private const val SCROLL_SPEED_VERY_FAST = 5
    }

    /**
     * Where the bookmark tap (ClearJuzBookmarkCoroutine) reads the page shown and its script, and
     * the juz images.
     */
    /** The pages of the current script, as the reader loads them. */
    private val getPageDataUseCase get() = getModulePagesUseCase

    /**
     * Built once when the view model is created, from a QuranDataRepository over the resume
     * preferences and the page use case's drawable resolver.
     */
    val pageDetailsUseCase = BookmarkPageSource(QuranDataRepository(quranPreferencesRepo), getModulePagesUseCase.drawableResolver)

    /**
     * The running auto-scroll tick loop, or null when none runs; startAutoScroll and
     * stopAutoScroll keep at most one alive.
     */
    private var autoScrollJob: Job? = null
    /**
     * Each launchStateJob call cancels the job held here before starting a new 350 ms wait, so at
     * most one is pending.
     */
    private var stateJob: Job? = null
    /**
     * The timer that clears _loading after 5 seconds; it is cancelled before being replaced so two
     * timers never race to change the flag.
     */
    private var pageJob: Job? = null

    /**
     * Replaced whole when pages load on the IO dispatcher, and rewritten in place when the dark
     * mode setting changes.
     */
    private val _pages = MutableStateFlow<List<PageItem>>(emptyList())
    val pages: StateFlow<List<PageItem>> = _pages.asStateFlow()

    /** The page list's name for [pages]. */
    val photoList: StateFlow<List<PageItem>>
        get() = pages
    /**
     * Starts true and is cleared by the 5 second timer started in the first init block, or at once
     * by a ReadingMode event.
     */
    internal val _loading = MutableStateFlow(true)
    val loading: StateFlow<Boolean> = _loading.asStateFlow()

    /** The full-screen reading mode's name for [loading]: true shows the bars again. */
    val immersiveMode: StateFlow<Boolean>
        get() = loading
    /**
     * Seeded from allowvibrateOnpage, default false, and written back to that same key by
     * UpdateVibration.
     */
    private val _vibrateOnPage =
        MutableStateFlow(
            quranReadingPreferencesRepo.settings.store.preferences.getBoolean("allowvibrateOnpage", false)
        )
    val vibrateOnPage: StateFlow<Boolean> = _vibrateOnPage.asStateFlow()
    /**
     * Seeded from isScreenBrightness, default true; ReaderSettingChanged replaces it only when the
     * brightness differs between the old and new settings.
     */
    private val _screenBrightness =
        MutableStateFlow(
            quranReadingPreferencesRepo.settings.store.preferences.getBoolean("isScreenBrightness", true)
        )
    val screenBrightness: StateFlow<Boolean> =
        _screenBrightness.asStateFlow()

    /** The reading toolbar's name for [screenBrightness]. */
    val brightness: StateFlow<Boolean>
        get() = screenBrightness
    /**
     * False until ShowAutoScrollSlider; HideAutoScrollSlider, also sent when auto scroll is turned
     * off, sets it back to false.
     */
    private val _uiVisible = MutableStateFlow(false)
    val uiVisible: StateFlow<Boolean> = _uiVisible.asStateFlow()

    /** The auto-scroll speed controls' name for [uiVisible]. */
    val speedControlsVisible: StateFlow<Boolean>
        get() = uiVisible
    /**
     * Null until the first details load finishes; BookmarkClicked and SaveBookmark reload it after
     * changing a bookmark so it shows the new state.
     */
    private val _dialogData = MutableStateFlow<PageDetailsState?>(null)
    val dialogData: StateFlow<PageDetailsState?> = _dialogData.asStateFlow()

    /** The page details bar's name for [dialogData]. */
    val pageDetails: StateFlow<PageDetailsState?>
        get() = dialogData

    /** The page details as the page list reads them (`pageDetailsHolder.state`). */
    val pageDetailsHolder = StateHolder(dialogData)

    /**
     * Runs before any field declared below it is initialized, so goToPreviousPage and onEvent
     * called here may only reach fields declared above, such as _loading, _dialogData and _pages;
     * the ReadingMode check and PageChanged path they take stay within those.
     */
    init {
        // Seeds the dark mode preference from the system night mode when none is stored yet
        val context: Context = checkQuranPageDefaultDarkLightUseCase.context
        val preferencesRepo = checkQuranPageDefaultDarkLightUseCase.quranReadingPreferencesRepo
        if (preferencesRepo.getDarkMode() == 0) {
            val nightMode =
                context.resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK)
            // Night mode on stores 1, night mode off stores 2, and an undefined night mode or a
            // missing configuration stores 0.
            val darkMode = when (nightMode) {
                Configuration.UI_MODE_NIGHT_YES -> 1
                Configuration.UI_MODE_NIGHT_NO -> 2
                else -> 0
            }
            preferencesRepo.settings.store.putInt(darkMode, "IsDarkMode")
        }
        // Loads the page details for the stored resume page, which in turn writes that page's
        // physical page back as the resume page.
        goToPreviousPage()
        // _pages stays empty until this load finishes.
        viewModelScope.launch(Dispatchers.IO) {
            _pages.value = getPageDataUseCase()
        }
        // Starts the 5 second timer that ends the initial loading state; a ReadingMode event can
        // cancel or restart it.
        pageJob?.cancel()
        pageJob = viewModelScope.launch {
            delay(5000)
            _loading.value = false
        }
    }

    /**
     * True when rotation is locked to portrait, false when locked to landscape, null when
     * unlocked; Orientation defaults to 1, Configuration.ORIENTATION_PORTRAIT, so a lock with no
     * stored orientation counts as portrait. OrientationChanged later sets it from the event and
     * never back to null.
     */
    private val _rotationLock =
        MutableStateFlow<Boolean?>(
            if (quranReadingPreferencesRepo.settings.store.preferences.getBoolean("IsRotationLocked", false))
                quranReadingPreferencesRepo.settings.store.preferences.getInt("Orientation", 1) !=
                        Configuration.ORIENTATION_LANDSCAPE
            else null
        )
    val rotationLock: StateFlow<Boolean?> = _rotationLock.asStateFlow()

    /**
     * The combined layout state, null until the collector in the next init block publishes its
     * first value about 350 ms after creation.
     */
    private val _orientation = MutableStateFlow<POJpageStateModel?>(null)
    val orientation: StateFlow<POJpageStateModel?> = _orientation
    /**
     * Holds whether the bottom player is playing, as BottomPlayerEvent and StopPlayback set it.
     */
    private val _bookmarkDialog = MutableStateFlow(false)
    /**
     * Seeded from IsAutoScroll and set from ReaderSettingChanged; it is also set to false 350 ms
     * after an orientation change or ReaderScrollState while auto scroll is enabled.
     */
    private val _autoScroll = MutableStateFlow(
        quranReadingPreferencesRepo.settings.store.preferences.getBoolean("IsAutoScroll", false)
    )
    val autoScrollEnabled: StateFlow<Boolean> = _autoScroll
    /**
     * An ActivityInfo requested orientation: landscape or portrait when the stored lock says so,
     * full sensor when rotation is unlocked.
     */
    private val _scrollMode =
        MutableStateFlow(
            when {
                quranReadingPreferencesRepo.settings.store.preferences.getBoolean("IsRotationLocked", false) ->
                    if (
                        quranReadingPreferencesRepo.settings.store.preferences.getInt("Orientation", 1) ==
                                Configuration.ORIENTATION_LANDSCAPE
                    ) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                else -> ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
            }
        )
    val scrollMode: StateFlow<Int> = _scrollMode
    private val _verticalScroll =
        MutableStateFlow(
            quranReadingPreferencesRepo.settings.store.preferences.getBoolean("isVerticalScroll", false)
        )
    val verticalScroll: StateFlow<Boolean> = _verticalScroll

    /** The page list's names for [verticalScroll]: pages scroll freely instead of snapping. */
    val scrollEnabledState: StateFlow<Boolean>
        get() = verticalScroll

    /**
     * Another name for verticalScroll.
     */
    val scrollEnabledFlow: StateFlow<Boolean>
        get() = verticalScroll
    /**
     * Holds the screen width and height in pixels from ScreenMetricsChanged, starting at 0 to 0;
     * only the width, first, is read, for the landscape scale.
     */
    private val _visiblePageRange = MutableStateFlow(0 to 0)
    /**
     * Seeded from the stored dark mode value and replaced whenever ReaderSettingChanged carries a
     * different dark mode.
     */
    private val _currentJuz =
        MutableStateFlow(quranReadingPreferencesRepo.getDarkMode())
    /**
     * canStop starts false and turns true once toggleAutoScroll starts the loop; speedType comes
     * from the stored key through speedFromKey.
     */
    private val _autoScrollState = MutableStateFlow(
        SpeedState(
            isEnabled = quranReadingPreferencesRepo.settings.store.preferences.getBoolean("IsAutoScroll", false),
            canStop = false,
            speedType = speedFromKey(
                quranReadingPreferencesRepo.settings.store.preferences.getInt("autoScrollTypeKey", 0)
            )
        ,
            vibrateOnPage =
                quranReadingPreferencesRepo.settings.store.preferences.getBoolean("allowvibrateOnpage", false)
        )
    )
    val autoScrollState: StateFlow<SpeedState> =
        _autoScrollState.asStateFlow()

    /**
     * Placed after every field it combines, since those must already be initialized when this
     * block runs.
     */
    init {
        // Each source is a StateFlow and so always has a value, and a change to any one rebuilds
        // the whole state; onStart holds back collection for 350 ms, and distinctUntilChanged
        // skips a state equal to the one just published.
        combine(
            _rotationLock,
            _visiblePageRange,
            autoScrollState,
            _bookmarkDialog,
            verticalScroll
        ) { rotLock, range, autoScroll, bookmark, vScroll ->
            POJpageStateModel(
                rotationLock = rotLock,
                visiblePageRange = range,
                autoScrollState = autoScroll,
                bookmarkDialog = bookmark,
                verticalScroll = vScroll
            )
        }.filterNotNull()
            .onStart { delay(350) }
            .distinctUntilChanged()
            .onEach { state -> _orientation.value = state }
            .launchIn(viewModelScope)
    }

    /**
     * The page adapter's config for the current layout state: pages wrap their content (and may
     * take a fixed height) while scrolling vertically, landscape paging scales the pages up with
     * the screen width, and auto scroll turns zooming off. Null until the layout state is known.
     */
    val adapterConfigState: StateFlow<PageAdapterItem?> =
        orientation.map { state -> state?.let(::pageAdapterItem) }
            .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    private fun pageAdapterItem(state: POJpageStateModel): PageAdapterItem {
        // A null orientation (rotation not locked) is treated as landscape, as the stored flag
        // only says portrait when locked.
        val screenMode = if (state.rotationLock == true) ScreenMode.PORTRAIT else ScreenMode.LANDSCAPE
        val width = state.visiblePageRange.first
        // Only landscape paging without vertical scroll is scaled, by screen width: 1200 px gives
        // 1.2, 1400 gives 1.4, 1800 gives 1.7, 2000 gives 1.9, 2300 gives 2.1 and 2500 gives 2.2.
        // Before any ScreenMetricsChanged the width is 0, giving 1.2. Every other case passes 0.0.
        val scale = if (screenMode == ScreenMode.LANDSCAPE && !state.verticalScroll) {
            when {
                width < 1300 -> 1.2f
                width < 1500 -> 1.4f
                width <= 1800 -> 1.7f
                width <= 2000 -> 1.9f
                width <= 2300 -> 2.1f
                else -> 2.2f
            }
        } else 0.0f
        return PageAdapterItem(
            isImageWrapContent = state.verticalScroll,
            scale = scale,
            isAutoScroll = state.autoScrollState.isEnabled,
            screenMode = screenMode
        )
    }

    /**
     * Sends made while nothing collects wait in the buffer; receiveAsFlow hands each event to only
     * one collector, so two collectors would split the events between them.
     */
    private val _eventChannel =
        Channel<BookmarkDialogEvent>(Channel.BUFFERED)
    val eventFlow = _eventChannel.receiveAsFlow()

    /** The reading screen's name for [eventFlow]. */
    val events
        get() = eventFlow

    fun setAutoScrollSpeed(speed: ComponentHolder) {
        // The inverse of speedFromKey, so MEDIUM_FAST stores 3, which reads back as MEDIUM_FAST.
        val key = when (speed) {
            ComponentHolder.VERY_SLOW -> SCROLL_SPEED_VERY_SLOW
            ComponentHolder.SLOW -> SCROLL_SPEED_SLOW
            ComponentHolder.MEDIUM -> SCROLL_SPEED_MEDIUM
            ComponentHolder.MEDIUM_FAST -> SCROLL_SPEED_MEDIUM_FAST
            ComponentHolder.FAST -> SCROLL_SPEED_FAST
            ComponentHolder.VERY_FAST -> SCROLL_SPEED_VERY_FAST
        }
        quranReadingPreferencesRepo.settings.store.putInt(key, "autoScrollTypeKey")
        quranReadingPreferencesRepo.settings.store.putInt(key, "autoScrollTypeKey")
        _autoScrollState.update { curr ->
            curr.copy(speedType = speedFromKey(key))
        }
        // The loop is restarted only while auto-scroll plays, so the new delay takes effect
        // immediately. stopAutoScroll here is redundant with the stop inside startAutoScroll, but
        // it is harmless.
        if (autoScrollState.value.isPlaying) {
            stopAutoScroll()
            startAutoScroll(speed)
        }
    }

    /**
     * The argument says whether scrolling runs now: true stops it, false starts it at the stored
     * speed. canStop then holds the opposite of the argument, so it is true right after a start
     * made here.
     */
    fun toggleAutoScroll(scrollEnabled: Boolean) {
        // The logged event name carries the argument, so starts and stops are logged as separate
        // events.
        EventLogger.logEvent(
            "qr_auto_scrolling_start_click_$scrollEnabled",
            "qr_auto_scrolling_start_click_$scrollEnabled"
        )

        _autoScrollState.update { curr ->
            curr.copy(canStop = !scrollEnabled)
        }
        if (scrollEnabled) {
            stopAutoScroll()
        } else {
            startAutoScroll(_autoScrollState.value.speedType)
        }
    }


    /**
     * Events from the screens around the reader (UiEventCollector) take the same path as the
     * reader's own.
     */
    fun sendEvent(event: ReaderEvent) = onEvent(event)

    /** The reading flows' names for [onEvent]. */
    fun send(event: ReaderEvent) = onEvent(event)

    /**
     * A third name for onEvent.
     */
    fun dispatch(event: ReaderEvent) = onEvent(event)

    fun onEvent(event: ReaderEvent) {
        // ReadingMode toggles the bars. If loading is true it is cleared at once and the timer
        // dropped. If false it turns true and a fresh timer clears it after 5 seconds, so two taps
        // 1 second apart show the bars and hide them again.
        if (event is ReadingMode) {
            if (_loading.value) {
                pageJob?.cancel()
                _loading.value = false
            } else {
                _loading.value = true
                pageJob?.cancel()
                pageJob = viewModelScope.launch {
                    delay(5000)
                    _loading.value = false
                }
            }
            return
        }
        when (event) {
            is ReadingMode -> Unit

            is OrientationChanged -> {
                // While auto scroll is enabled, a rotation stops the tick loop and clears
                // _autoScroll 350 ms later; _autoScrollState.isEnabled is left as it was.
                val scrollOn = autoScrollState.value.isEnabled
                if (scrollOn) {
                    stopAutoScroll()
                    viewModelScope.launch {
                        delay(350)
                        _autoScroll.value = false
                    }
                }
                // Portrait gives true and landscape false, which pageAdapterItem reads as portrait
                // and landscape screen modes.
                _rotationLock.value = !event.isLandscape
            }

            is ScreenMetricsChanged -> _visiblePageRange.value =
                event.widthPx to event.heightPx

            is BottomPlayerEvent -> _bookmarkDialog.value = event.isPlaying

            // A closed player no longer plays, as BottomPlayerEvent(false) would say.
            StopPlayback -> _bookmarkDialog.value = false


            is ReaderSettingChanged -> {
                // Each setting is compared with its previous value and only changed ones are
                // written, so an event repeating the current settings changes nothing.
                val previous = event.lastReaderSetting
                val current = event.currentReaderSettings
                if (previous.screenBrightness != current.screenBrightness)
                    _screenBrightness.value =
                        current.screenBrightness

                if (previous.darkMode != current.darkMode) {
                    // Each loaded page takes its background colour and dark mode flag from
                    // resolveTheme for its page number, keeping its other fields; update applies
                    // the change atomically against concurrent writes to _pages.
                    _pages.update { list ->
                        list.map { page ->
                            val theme =
                                resolveQuranPageUiUseCase.resolveTheme(page.page)
                            page.copy(
                                backgroundColor = theme.backgroundColor,
                                darkModeEnabled = theme.darkModeEnabled
                            )
                        }
                    }
                }

                if (previous.verticalScroll != current.verticalScroll)
                    _verticalScroll.value =
                        current.verticalScroll

                if (previous.darkMode != current.darkMode)
                    _currentJuz.value =
                        current.darkMode

                // Keeps _autoScrollState.isEnabled and _autoScroll in step. Turning it on shows
                // the slider and restarts the state job; turning it off stops the loop and hides
                // the slider.
                if (previous.autoScroll != current.autoScroll) {
                    // canStop survives only while auto scroll stays on, so turning it off also
                    // clears canStop.
                    _autoScrollState.update {
                        it.copy(isEnabled = current.autoScroll, canStop = it.canStop && current.autoScroll)
                    }
                    _autoScroll.value = current.autoScroll
                    if (current.autoScroll) {
                        // Goes back through onEvent, which shows the slider and restarts the state
                        // job.
                        onEvent(ShowAutoScrollSlider.INSTANCE)
                    } else {
                        stopAutoScroll()
                        onEvent(HideAutoScrollSlider.INSTANCE)
                    }
                }

                // A new lock takes the orientation the event carries; an unlock returns to full
                // sensor.
                if (previous.rotationLocked != current.rotationLocked) {
                    _scrollMode.value =
                        if (current.rotationLocked) event.orientation
                        else ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
                }
            }

            // The state job is restarted before the play or pause is applied.
            ToggleAutoScroll.INSTANCE -> {
                launchStateJob()
                // Play/pause: a playing scroll stops, a stopped one starts.
                toggleAutoScroll(
                    autoScrollState.value.isPlaying
                )
            }

            // Takes the stop path of toggleAutoScroll, which also clears canStop and logs the
            // stop.
            StopAutoScroll.INSTANCE ->
                toggleAutoScroll(true)

            // The page falls back to 0 when no details are loaded; the clear call gets the
            // physical page when known, and the details are reloaded afterwards for the same page.
            BookmarkClicked.INSTANCE -> {
                val page = dialogData.value?.page ?: 0
                viewModelScope.launch {
                    // The page shown is offered for a bookmark, or loses the one it has.
                    ClearJuzBookmarkCoroutine(this@ReaderViewModel, dialogData.value?.physicalPage ?: page)()
                    _dialogData.value = getBookmarkDialogDataUseCase(page)
                }
            }

            // Only stops the tick loop; the enabled and canStop flags keep their values.
            ReaderOrientation.INSTANCE -> stopAutoScroll()

            // Clears _autoScroll 350 ms later while auto scroll is enabled, without stopping the
            // tick loop.
            ReaderScrollState.INSTANCE -> {
                if (autoScrollState.value.isEnabled) {
                    viewModelScope.launch {
                        delay(350)
                        _autoScroll.value = false
                    }
                }
            }


            // One step slower, so MEDIUM becomes SLOW and the tick delay rises from 50 to 75 ms;
            // VERY_SLOW is the floor and stays.
            PlayerPreset.PRESET_4 -> {
                launchStateJob()
                when (_autoScrollState.value.speedType) {
                    ComponentHolder.VERY_SLOW -> Unit
                    ComponentHolder.SLOW ->
                        setAutoScrollSpeed(ComponentHolder.VERY_SLOW)

                    ComponentHolder.MEDIUM ->
                        setAutoScrollSpeed(ComponentHolder.SLOW)

                    ComponentHolder.MEDIUM_FAST ->
                        setAutoScrollSpeed(ComponentHolder.MEDIUM)

                    ComponentHolder.FAST ->
                        setAutoScrollSpeed(ComponentHolder.MEDIUM_FAST)

                    ComponentHolder.VERY_FAST ->
                        setAutoScrollSpeed(ComponentHolder.FAST)
                }
            }

            // One step faster, so MEDIUM becomes MEDIUM_FAST and the tick delay drops from 50 to
            // 35 ms; VERY_FAST is the ceiling and stays.
            PlayerPreset.PRESET_5 -> {
                launchStateJob()
                when (_autoScrollState.value.speedType) {
                    ComponentHolder.VERY_SLOW ->
                        setAutoScrollSpeed(ComponentHolder.SLOW)

                    ComponentHolder.SLOW ->
                        setAutoScrollSpeed(ComponentHolder.MEDIUM)

                    ComponentHolder.MEDIUM ->
                        setAutoScrollSpeed(ComponentHolder.MEDIUM_FAST)

                    ComponentHolder.MEDIUM_FAST ->
                        setAutoScrollSpeed(ComponentHolder.FAST)

                    ComponentHolder.FAST ->
                        setAutoScrollSpeed(ComponentHolder.VERY_FAST)

                    ComponentHolder.VERY_FAST -> Unit
                }
            }

            is SaveBookmark -> {
                viewModelScope.launch {
                    // Nothing happens until page details are loaded; the bookmark for event.pageNo
                    // is toggled, then the details are reloaded for the dialog's page so its
                    // bookmark state matches.
                    val page = dialogData.value?.page ?: return@launch
                    // Bookmarks are kept under the printed page, which the dialog hands back.
                    if (isJuzzBookmarkedUseCase(event.pageNo)) {
                        deleteJuzzBookmarkUseCase(event.pageNo)
                    } else {
                        SaveJuzBookmarkCoroutine(this@ReaderViewModel, event)()
                    }
                    _dialogData.value = getBookmarkDialogDataUseCase(page)
                }
            }

            is PageChanged -> {
                // The details load first, and their physicalPage is then stored as the resume
                // page, so goToPreviousPage on the next start comes back to it.
                viewModelScope.launch {
                    _dialogData.value =
                        getBookmarkDialogDataUseCase(
                            event.pageIndex
                        )
                    // The page shown is the one home offers to resume (Resume_Search).
                    quranPreferencesRepo.setResumeSearch(_dialogData.value!!.physicalPage)
                }
            }


            // The dismissal is recorded before the back navigation is sent.
            ReaderNavigation.INTER_AD_DISMISSED -> {
                adsPrefRepository.setInterAdDismissed(true)
                dispatchEvent(ReaderAction.GO_BACK)
            }

            // Sends GO_BACK without touching the ad preference.
            PlayerPreset.PRESET_3 ->
                dispatchEvent(ReaderAction.GO_BACK)

            ReaderNavigation.CLOSE ->
                dispatchEvent(ReaderAction.CLOSE)

            HideAutoScrollSlider.INSTANCE -> _uiVisible.value = false

            ShowAutoScrollSlider.INSTANCE -> {
                _uiVisible.value = true
                launchStateJob()
            }

            // Reloads the whole list on IO, replacing the previous list along with any theme
            // changes made to it.
            LoadPages.INSTANCE ->
                viewModelScope.launch(Dispatchers.IO) {
                    _pages.value = getPageDataUseCase()
                }

            is UpdateVibration -> {
                // The flow changes at once, and the choice is persisted under the key it is seeded
                // from.
                _vibrateOnPage.value = event.enabled
                quranReadingPreferencesRepo.settings.store.putBoolean(
                    "allowvibrateOnpage",
                    event.enabled
                )
            }
            ScrollToCurrentSurah.INSTANCE -> {

                // Refreshes the page details from the stored resume page before that page is read
                // below.
                goToPreviousPage()
                val lastPage =
                    quranPreferencesRepo.getResumeSearch()

                // Resume page to index: dual pane gives max(page, 2) - 2, so 1 gives 0 and 10
                // gives 8; single pane gives page - 1, so 10 gives 9. The index is sent as
                // NavigateToPage.
                val currentPage =
                    if (
                        QuranPageUtils.isDualPane(
                            quranPreferencesRepo.settings.getCurrentScript()
                        )
                    ) {
                        maxOf(lastPage, 2) - 2
                    } else {
                        lastPage - 1
                    }

                dispatchEvent(
                    NavigateToPage(currentPage)
                )
            }
        }
    }

    /**
     * Cancels any pending state job and starts a new one that only waits 350 ms.
     */
    private fun launchStateJob() {
        stateJob?.cancel()


        stateJob = viewModelScope.launch {
            delay(350)
        }
    }


    /**
     * Each call launches its own coroutine in viewModelScope, so callers never suspend and the
     * send is not a child of the caller's job; a tick already handed over here is still delivered
     * after stopAutoScroll.
     */
    fun dispatchEvent(event: BookmarkDialogEvent) {
        viewModelScope.launch {
            _eventChannel.send(event)
        }
    }

    /**
     * Turns the stored resume page into a page index and loads its details through PageChanged.
     * Single pane subtracts 1, so page 5 gives 4 and page 0 gives -1. Dual pane raises pages below
     * 2 to 2, then subtracts 2, so 0 or 1 give 0 and 7 gives 5.
     */
    fun goToPreviousPage() {
        var page =
            quranPreferencesRepo.getResumeSearch()
        if (
            page < 2 &&
            QuranPageUtils.isDualPane(
                quranPreferencesRepo.settings.getCurrentScript()
            )
        ) {
            page = 2
        }
        if (
            QuranPageUtils.isDualPane(
                quranPreferencesRepo.settings.getCurrentScript()
            )
        ) {
            page -= 2
        } else {
            page -= 1
        }
        onEvent(PageChanged(page))
    }



    fun startAutoScroll(speed: ComponentHolder) {
        // Stopping first keeps one loop at a time, so a speed change or repeated start never
        // leaves two loops ticking.
        stopAutoScroll()

        // Milliseconds between ticks: VERY_SLOW sends about 10 ticks a second and VERY_FAST about
        // 66; the step per tick comes from speed.scrollStep.
        val speedMs = when (speed) {
            ComponentHolder.VERY_SLOW -> 100L
            ComponentHolder.SLOW -> 75L
            ComponentHolder.MEDIUM -> 50L
            ComponentHolder.MEDIUM_FAST -> 35L
            ComponentHolder.FAST -> 25L
            ComponentHolder.VERY_FAST -> 15L
        }

        // The loop ends when the job is cancelled, which interrupts the delay; each tick goes out
        // through dispatchEvent in its own coroutine.
        autoScrollJob = viewModelScope.launch {
            while (isActive) {
                dispatchEvent(
                    AutoScrollTick(
                        speed.scrollStep
                    )
                )
                delay(speedMs)
            }
        }

    }


    /**
     * Clearing the reference after cancelling makes a second call do nothing, as does a call with
     * no loop running.
     */
    fun stopAutoScroll() {
        autoScrollJob?.cancel()
        autoScrollJob = null
    }
}

/** A view model's state flow as its readers reach it, under [state]. */
class StateHolder<T>(val state: StateFlow<T>)
