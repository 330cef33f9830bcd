/*
 * Mutable holder of a playing flag, a position and a next flag, kept from shrinking.
 */
package free.alquran.holyquran.helpers

import androidx.annotation.Keep

@Keep
data class PlayingState(
    var isPlaying: Boolean,
    var position: Int,
    var isNext: Boolean
)
