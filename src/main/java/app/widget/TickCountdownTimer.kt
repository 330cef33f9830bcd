package app.widget

import android.os.Handler
import android.os.Looper
import app.settings.SplashAdCallback
import app.settings.SplashTimerCallback
import app.timer.TickTask

internal class TickCountdownTimer(
    val onTick: SplashTimerCallback,
    val onFinish: SplashAdCallback,
    val onStart: () -> Unit,
) {
    /**
     * Created on the main looper, so posted ticks run on the UI thread.
     */
    val handler = Handler(Looper.getMainLooper())

    var pendingTick: TickTask? = null

    /** [pendingTick] under the name the splash's event collector sets it by. */
    var tickRunnable: TickTask?
        get() = pendingTick
        set(value) {
            pendingTick = value
        }

    var elapsed = 0
    var running = false

    /** Drops the pending tick, so nothing more is counted or reported. */
    fun dispose() {
        pendingTick?.let { handler.removeCallbacks(it) }
        pendingTick = null
        running = false
    }
}
