package app.timer

import app.widget.TickCountdownTimer

/**
 * One second of a [TickCountdownTimer] that runs for [duration] seconds: while the timer runs it
 * counts the second and reports it to onTick, and at the last one stops and calls onFinish. A
 * paused timer keeps the task posted without counting, so a resume only has to set running again.
 */
internal class TickTask(val duration: Int, val timer: TickCountdownTimer) : Runnable {

    override fun run() {
        val handler = timer.handler
        if (!timer.running) {
            handler.postDelayed(this, 1000L)
            return
        }
        timer.elapsed += 1
        timer.onTick.invoke(timer.elapsed)
        if (timer.elapsed >= duration) {
            timer.running = false
            timer.pendingTick = null
            timer.onFinish.invoke()
            return
        }
        handler.postDelayed(this, 1000L)
    }
}
