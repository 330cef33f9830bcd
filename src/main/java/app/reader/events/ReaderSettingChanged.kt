/*
 * Event data carrying an orientation state together with the reader settings before and after a
 * change, typed as a DatabaseBuilder.
 */
package app.reader.events

import app.reading.state.WelviRaState
import data.DatabaseBuilder

data class ReaderSettingChanged(
    val currentOrientationState: Int,
    val lastReaderSetting: WelviRaState,
    val currentReaderSettings: WelviRaState,
) : DatabaseBuilder()

/** The reader view model's name for [ReaderSettingChanged.currentOrientationState]. */
val ReaderSettingChanged.orientation: Int
    get() = currentOrientationState
