package app.tasks3

import android.os.Handler
import android.os.Looper
import app.media.MusicPlaybackManager
import app.media.MusicSessionRepository
import free.alquran.holyquran.newmusicplayer.model.TimerPlayerModel
import java.util.concurrent.TimeUnit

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
    val tickTask = TickTask(this)

    /**
     * Arms the timer for the given minutes; a timer already running is replaced. The first tick
     * comes one second later. No minutes (the list's "Never") turns a running timer off.
     */
    fun start(minutes: Int) {
        handler.removeCallbacks(tickTask)
        // "Never" in the timer list (-1 minutes) turns the timer off.
        if (minutes <= 0) {
            timerModel = null
            running = false
            musicSessionRepository.setTimerModel(null)
            return
        }
        val millis = TimeUnit.MINUTES.toMillis(minutes.toLong())
        val model = TimerPlayerModel(System.currentTimeMillis(), millis, millis)
        timerModel = model
        musicSessionRepository.setTimerModel(model)
        running = true
        handler.postDelayed(tickTask, 1000)
    }

    /**
     * Holds the countdown while playback is paused; the tick task stops reposting itself.
     */
    fun pause() {
        val model = timerModel ?: return
        if (model.isPaused) return
        model.isPaused = true
        handler.removeCallbacks(tickTask)
        musicSessionRepository.setTimerModel(model)
    }

    /**
     * Goes on counting after a pause, by posting the tick task again; does nothing unless paused.
     */
    fun resume() {
        val model = timerModel ?: return
        if (!model.isPaused) return
        model.isPaused = false
        musicSessionRepository.setTimerModel(model)
        handler.postDelayed(tickTask, 1000)
    }
}
