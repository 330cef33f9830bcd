/*
 * Holds one timer's state: fixed start and shut-down values, plus mutable progress fields; @Keep
 * keeps the class from being removed or renamed by code shrinking.
 */
package free.alquran.holyquran.newmusicplayer.model

import androidx.annotation.Keep

@Keep
data class TimerPlayerModel(val timeStamp: Long,
                            val shutDownMillis: Long,
                            var millisLeft: Long,
                            var isPaused:Boolean = false,
                            var remainingMinutes: Int? = null,
                            var remainingSeconds: Int? = null
    )
