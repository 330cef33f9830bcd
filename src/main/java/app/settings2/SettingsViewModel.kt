/*
 * Backs the reading-settings screen. Each toggle from the UI updates an observable state at once
 * and is queued as a pending change; preferences are written only when the user applies. The state
 * starts from stored preferences, and onAction is the single entry point that changes both the
 * state and the queue. Apply and cancel launch coroutines that emit one-off events through a
 * buffered channel. Auto scroll and vertical scroll are linked: turning auto scroll on forces
 * vertical scroll on, and turning vertical scroll off forces auto scroll off.
 */
package app.settings2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.DarkModeRepository
import app.reading.diff.ApplyClickAction
import app.reading.diff.AutoScrollHintClickAction
import app.reading.diff.CancelClickAction
import app.reading.diff.NotifyAutoScrollChanged
import app.reading.diff.NotifyBrightnessChanged
import app.reading.diff.NotifyDifferences
import app.reading.diff.NotifyOrientationChanged
import app.reading.diff.NotifySettingsClosed
import app.reading.diff.NotifySettingsReset
import app.reading.diff.NotifyThemeChanged
import app.reading.diff.NotifyVerticalScrollChanged
import app.reading.diff.NotifyVibrationChanged
import app.reading.diff.OnAutoScrollChanged
import app.reading.diff.OnBrightnessChanged
import app.reading.diff.OnDarkModeChanged
import app.reading.diff.OnRotationLockChanged
import app.reading.diff.OnVerticalScrollChanged
import app.reading.diff.OnVibrationChanged
import app.reading.diff.ReadingChangeEvent
import app.reading.diff.UiEvent
import app.reading.state.WelviRaState
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * preferencesRepo is read during construction to seed the state and is written only on apply,
 * except for the two hint-dot flags.
 */
class SettingsViewModel(
    private val preferencesRepo: DarkModeRepository
) : ViewModel() {

    // All reading/display settings combined into one state object
    private val settingsState = MutableStateFlow(
        WelviRaState(
            darkMode = preferencesRepo.getDarkMode(),
            autoScroll = preferencesRepo.prefRepository.prefs.sharedPreferences.getBoolean("IsAutoScroll", false),
            screenBrightness = preferencesRepo.prefRepository.prefs.sharedPreferences.getBoolean("isScreenBrightness", true),
            rotationLock = preferencesRepo.prefRepository.prefs.sharedPreferences.getBoolean("IsRotationLocked", false),
            vibrate = preferencesRepo.prefRepository.prefs.sharedPreferences.getBoolean("allowvibrateOnpage", false),
            verticalScroll = preferencesRepo.prefRepository.prefs.sharedPreferences.getBoolean("isVerticalScroll", false),
            autoScrollDotShow = preferencesRepo.prefRepository.prefs.sharedPreferences.getBoolean("isAutoScrollDotShow", true),
            screenBrightnessDotShow = preferencesRepo.prefRepository.prefs.sharedPreferences.getBoolean("isScreenBrightnessDotShow", true)
        )
    )
    /**
     * Each update installs a new copy of the state, so this keeps the values loaded at
     * construction. It serves as the "before" side of NotifyDifferences and is never refreshed, so
     * a second apply on the same instance still compares against these startup values.
     */
    private val currentSettings = settingsState.value

    val optionsState = settingsState.asStateFlow()

    /**
     * With a buffered channel, send suspends only when the buffer is full. receiveAsFlow hands
     * each event to a single collector, so events are not replayed to late or extra collectors.
     */
    private val eventChannel = Channel<ReadingChangeEvent>(Channel.BUFFERED)
    val events = eventChannel.receiveAsFlow()

    // Changes held here until they are applied or cancelled
    private val pendingUpdates = mutableMapOf<String, Any>()

    init {
        pendingUpdates.clear()
    }

    fun onAction(event: UiEvent) {
        when (event) {
            is OnDarkModeChanged -> {
                val mode = event.enabled
                settingsState.update { it.copy(darkMode = mode) }
                // Stored as given by the event; the apply branch casts it to Int.
                pendingUpdates["darkMode"] = mode

            }

            is OnAutoScrollChanged -> {
                val value = event.enabled
                settingsState.update { it.copy(autoScroll = value) }
                pendingUpdates["autoScroll"] = value

                // The hint-dot flag is written to preferences immediately rather than queued, so
                // the dot stays hidden even if the user cancels. Only the first change finds true
                // and writes false; later changes skip this block.
                val showDotPref = preferencesRepo.prefRepository.prefs.sharedPreferences
                    .getBoolean("isAutoScrollDotShow", true)

                if (showDotPref) {
                    preferencesRepo.prefRepository.prefs.putBoolean("isAutoScrollDotShow", false)
                    settingsState.update {
                        it.copy(autoScrollDotShow = false)
                    }
                }

                // ✅ Auto enable vertical scroll when auto scroll ON
                if (value && !settingsState.value.verticalScroll) {
                    settingsState.update { it.copy(verticalScroll = true) }
                    pendingUpdates["verticalScroll"] = true
                }

            }

            is OnBrightnessChanged -> {
                val value = event.enabled
                settingsState.update { it.copy(screenBrightness = value) }
                pendingUpdates["brightness"] = value

                // Same immediate, one-time hint-dot handling as in the auto scroll branch.
                val showDotPref = preferencesRepo.prefRepository.prefs.sharedPreferences
                    .getBoolean("isScreenBrightnessDotShow", true)

                if (showDotPref) {
                    preferencesRepo.prefRepository.prefs.putBoolean(
                        "isScreenBrightnessDotShow",
                        false
                    )
                    settingsState.update {
                        it.copy(screenBrightnessDotShow = false)
                    }
                }
            }

            is OnRotationLockChanged -> {
                val value = event.locked
                settingsState.update { it.copy(rotationLock = value) }
                pendingUpdates["rotationLock"] = value
            }

            is OnVibrationChanged -> {
                val value = event.enabled
                settingsState.update { it.copy(vibrate = value) }
                pendingUpdates["vibration"] = value
            }

            is OnVerticalScrollChanged -> {
                val value = event.enabled

                settingsState.update { it.copy(verticalScroll = value) }
                pendingUpdates["verticalScroll"] = value

                // ❌ Prevent enabling auto scroll if vertical scroll is OFF
                if (!value && settingsState.value.autoScroll) {
                    settingsState.update { it.copy(autoScroll = false) }
                    pendingUpdates["autoScroll"] = false
                }
            }

            is ApplyClickAction -> {
                // Keys are persisted and announced in a fixed order: theme, auto scroll,
                // brightness, rotation, vibration, vertical scroll. Keys that are absent are
                // skipped. The differences event and the close signal always follow, even when
                // nothing is queued.
                viewModelScope.launch {

                    pendingUpdates["darkMode"]?.let { value ->
                        val mode = value as Int
                        preferencesRepo.prefRepository.prefs.putInt(mode, "IsDarkMode")
                        // Only mode 1 is reported as dark.
                        eventChannel.send(NotifyThemeChanged(mode == 1))
                    }

                    pendingUpdates["autoScroll"]?.let { value ->
                        val enabled = value as Boolean
                        preferencesRepo.prefRepository.prefs.putBoolean("IsAutoScroll", enabled)
                        eventChannel.send(NotifyAutoScrollChanged(enabled))
                    }

                    pendingUpdates["brightness"]?.let { value ->
                        val enabled = value as Boolean
                        preferencesRepo.prefRepository.prefs.putBoolean("isScreenBrightness", enabled)
                        eventChannel.send(NotifyBrightnessChanged(enabled))
                    }

                    pendingUpdates["rotationLock"]?.let { value ->
                        val enabled = value as Boolean
                        preferencesRepo.prefRepository.prefs.putBoolean("IsRotationLocked", enabled)
                        eventChannel.send(NotifyOrientationChanged(enabled))
                    }

                    pendingUpdates["vibration"]?.let { value ->
                        val enabled = value as Boolean
                        preferencesRepo.prefRepository.prefs.putBoolean("allowvibrateOnpage", enabled)
                        eventChannel.send(NotifyVibrationChanged(enabled))
                    }

                    pendingUpdates["verticalScroll"]?.let { value ->
                        val enabled = value as Boolean
                        preferencesRepo.prefRepository.prefs.putBoolean("isVerticalScroll", enabled)
                        eventChannel.send(NotifyVerticalScrollChanged(enabled))
                    }

                    // Compares the construction snapshot with the current state, including the
                    // hint-dot flags changed outside the queue.
                    eventChannel.send(
                        NotifyDifferences(
                            currentSettings,
                            settingsState.value
                        )
                    )

                    // The queue is cleared only after every notification is sent, so its entries
                    // persist across the suspending sends above.
                    pendingUpdates.clear()
                    eventChannel.send(NotifySettingsClosed.INSTANCE)
                }
            }

            is CancelClickAction -> {
                viewModelScope.launch {
                    // Only the queue is dropped; optionsState keeps the toggled values until they
                    // are changed again.
                    pendingUpdates.clear()
                    eventChannel.send(NotifySettingsClosed.INSTANCE)
                }
            }

            is AutoScrollHintClickAction -> {
                // Emits a reset signal only; neither the state nor the queue is touched.
                viewModelScope.launch { eventChannel.send(NotifySettingsReset.INSTANCE) }
            }
        }
    }
}
