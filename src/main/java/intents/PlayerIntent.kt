package intents

import free.alquran.holyquran.misc.SurahDownloadWithQariModels.QariNamesNode

/**
 * What the audio player screen tells PlayerViewModel.
 */
sealed class PlayerIntent {
    /** Shows or hides the volume controls. */
    object VolumeToggle : PlayerIntent()

    /** Moves to the next repeat mode. */
    object RepeatToggle : PlayerIntent()

    object NoOp : PlayerIntent()

    data class QariSelected(val qariNamesNode: QariNamesNode) : PlayerIntent()

    /** Adds or removes the bookmark of the surah at this index. */
    data class BookmarkToggle(val index: Int) : PlayerIntent()

    /** Records the surah at this index in the history. */
    data class SurahHistory(val velroZo: Int) : PlayerIntent()

    /** The position to seek to once playback starts. */
    data class SetRepeat(val value: Int) : PlayerIntent()
}
