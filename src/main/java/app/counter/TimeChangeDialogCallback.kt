/*
 * Applies a time picked in the change-time dialog. It saves a zero-padded 24-hour string as the
 * alarm time and shows the time in brackets in the activity's display format. It then switches
 * notifications on and logs the apply event and a completed prayer setup.
 */
package app.counter

import rating.RatingEvent
import app.azan.EventLogger
import free.alquran.holyquran.databinding.ActivityCounterActivtiyBinding
import free.alquran.holyquran.architecture.presentation.features.counter.CounterActivtiy
import app.quran.qari.ActivityCounterBinding

class TimeChangeDialogCallback(
    private val activity: CounterActivtiy,
    private val binding: ActivityCounterBinding
) : Function3<Int, Int, Int, Unit> {
    override fun invoke(hour: Int, minute: Int, timeFormat: Int) {
        // For example, hour 7 and minute 5 give "07:05", which is saved as it is. With
        // activity.timeFormat 1 the label reads "(07:05)", and otherwise it shows the formatTime
        // result.
        val time24 = String.format("%02d", hour) + ":" + String.format("%02d", minute)
                            val formatted12 = if (activity.timeFormat == 1) {
                                time24
                            } else {
                                CounterActivtiy.formatTime(hour, minute)
                            }
                            activity.saveAlarmTime(time24)
                            binding.txtDefaultTime.text = "($formatted12)"
                            binding.switchNotify.isChecked = true
                            EventLogger.logEvent("pd_change_time_dialog_apply","pd_change_time_dialog_apply")
                            activity.ratingManager.trackEvent(RatingEvent.PRAYER_SETUP_COMPLETED)
    }
}
