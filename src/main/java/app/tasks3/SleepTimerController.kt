package app.tasks3

import android.os.Handler
import android.os.Looper
import app.media.MusicPlaybackManager
import app.media.MusicSessionRepository
import free.alquran.holyquran.newmusicplayer.model.TimerPlayerModel

/**
 * This holds the sleep-timer state and ticks it on the main thread through tickTask.
 */
class SleepTimerController(
    val musicSessionRepository: MusicSessionRepository
) {
    var timerModel: TimerPlayerModel? = null
    /**
     * The handler is bound to the main looper, so every tick runs on the main thread.
     */
    val handler = Handler(Looper.getMainLooper())

    /**
     * The tick task sets this to false when the countdown ends.
     */
    var running = false

    var playbackController: MusicPlaybackManager? = null

    // Ticks the sleep timer once a second while it runs
    val tickTask = TaskRunner(this, 0)
}
