package app.reader.events

import app.reading.state.WelviRaState
import base.ReaderEvent

/**
 * Event that carries the orientation state and both the old and the new reading options.
 */
data class ReaderSettingChanged(
    val currentOrientationState: Int,
    val lastReaderSetting: WelviRaState,
    val currentReaderSettings: WelviRaState,
) : ReaderEvent()
