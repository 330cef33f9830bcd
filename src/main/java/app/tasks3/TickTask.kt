package app.tasks3

import java.util.concurrent.TimeUnit

/**
 * The sleep-timer tick role of TaskRunner (kind 0), on its own.
 */
class TickTask(val target: SleepTimerController) : Runnable {

    override fun run() {
        val controller = target

        val handler = controller.handler
        val repository = controller.musicSessionRepository

        // With no timer model the task stops without reposting, which ends the ticking.
        val m = controller.timerModel ?: return
        // A paused timer also returns without reposting, so something outside this task
        // has to post it again on resume.
        if (m.isPaused) return
        // Each tick takes one second off, matching the one-second repost below.
        m.millisLeft -= 1000

        if (m.millisLeft <= 0) {
            // This removes any tick still queued, so the stop below runs only once.
            handler.removeCallbacks(controller.tickTask)
            controller.running = false
            controller.timerModel = null
            repository.setTimerModel(null)
            controller.timerModel = null
            repository.setTimerModel(null)
            // The playback manager keeps no timer state of its own; the session's timer was
            // cleared above.
            controller.playbackController?.let {
                it.stopPlayback()
            }
            return
        }

        // Whole minutes come from the full count and seconds from the remainder of a
        // minute, e.g. 125000 ms gives 2 minutes and 5 seconds.
        val minutes = TimeUnit.MILLISECONDS.toMinutes(m.millisLeft).toInt()
        val seconds = TimeUnit.MILLISECONDS.toSeconds(m.millisLeft % 60000).toInt()
        m.remainingMinutes = minutes
        m.remainingSeconds = seconds

        repository.setTimerModel(m)
        // The task reposts itself, so one post starts a chain that runs until the time
        // runs out or the timer is cleared or paused.
        handler.postDelayed(this, 1000)
    }
}
