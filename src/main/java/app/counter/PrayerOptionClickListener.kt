/*
 * Handles taps on the prayer alert options, choosing the action by index: 0 vibration, 1 beep, 2
 * short azan, 3 full azan and anything else mute. Every branch logs an event with the prayer name,
 * records the pending detail, ticks the matching checkbox, saves a choice code for the current
 * counter type, sets RESULT_OK and clears the adapter selection. The branches then drive preview
 * playback through shared activity flags: isPaused toggles the short azan, receiverRegistered
 * toggles the full azan, and each branch resets the other flags.
 */
package app.counter

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.view.HapticFeedbackConstants
import android.view.View
import app.azan.EventLogger
import free.alquran.holyquran.databinding.ActivityCounterActivtiyBinding
import free.alquran.holyquran.R
import free.alquran.holyquran.architecture.presentation.features.counter.CounterActivtiy
import app.quran.qari.ActivityCounterBinding

class PrayerOptionClickListener(
    private val activity: CounterActivtiy,
    private val binding: ActivityCounterBinding,
    private val option: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(option) {
            0 ->{

                EventLogger.logEvent("pd_prayer_vibrate_tap_${activity.prayerName}","pd_prayer_vibrate_tap_${activity.prayerName}")
                activity.pendingDetail = "Vibration"
                binding.cbVib.isChecked = true
                // The choice codes passed to saveAzanChoice differ from the option index:
                // vibration 2, beep 3, short azan 1, full azan 4, mute 0.
                activity.saveAzanChoice(activity.counterType, 2, null)
                activity.setResult(Activity.RESULT_OK)


                activity.azanAdapter.resetSelection()

                activity.isPaused = false
                activity.receiverRegistered = false
                activity.adLoaded = false
                activity.stopAzan(true)

                // From API 34 a haptic click on the vibration row, ignoring the global haptic
                // setting, replaces device vibration, and the method returns.
                if (Build.VERSION.SDK_INT >= 34) {
                    binding.clVib.performHapticFeedback(
                        HapticFeedbackConstants.CONTEXT_CLICK,
                        HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                    )
                    return
                }
                // Below API 31 the vibrator comes from the legacy service. From API 31 it is the
                // VibratorManager's default vibrator.
                val vibrator: Vibrator =
                    if (Build.VERSION.SDK_INT < 31)
                        activity.getSystemService("vibrator") as Vibrator
                    else {
                        val systemService =
                            activity.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
                        systemService.defaultVibrator!!
                    }
                val milliseconds = 500
                // The one-shot lasts 500 ms, and -1 is VibrationEffect.DEFAULT_AMPLITUDE. Devices
                // below API 26 use the older vibrate(long) call with the same duration.
                val vibrationEffect =
                    if (Build.VERSION.SDK_INT >= 26)
                        VibrationEffect.createOneShot(
                            milliseconds.toLong(),
                            -1
                        ) else null
                if (Build.VERSION.SDK_INT >= 26) {
                    vibrator.vibrate(vibrationEffect!!)
                    return
                }
                vibrator.vibrate(milliseconds.toLong())
            }

            1 -> {
                activity.pendingDetail = "Beep"
                EventLogger.logEvent("pd_prayer_beep_tap_${activity.prayerName}","pd_prayer_beep_tap_${activity.prayerName}")
                binding.cbBeep.isChecked = true
                activity.saveAzanChoice(activity.counterType, 3, null)
                // The exit dialog is shown only when the activity's manufacturer value matches
                // Build.MANUFACTURER, ignoring case. Beep, short azan and full azan make this
                // check, while vibration and mute do not.
                if (activity.manufacturer.equals(Build.MANUFACTURER, ignoreCase = true)
                ) {
                    activity.showExitDialog()
                }
                activity.setResult(Activity.RESULT_OK)

                activity.azanAdapter.resetSelection()

                // Clearing both toggle flags means the next short or full azan tap starts playback
                // instead of stopping it.
                activity.isPaused = false
                activity.receiverRegistered = false
                activity.adLoaded = false
                CounterActivtiy.playAzan(activity, R.raw.pcblip)
            }

            2 -> {
                EventLogger.logEvent("pd_prayer_athan_tap_${activity.prayerName}","pd_prayer_athan_tap_${activity.prayerName}")
                activity.pendingDetail = "Short Azan"
                binding.cbAzan.isChecked = true
                activity.saveAzanChoice(activity.counterType, 1, null)
                if (activity.manufacturer.equals(Build.MANUFACTURER, true)) {
                    activity.showExitDialog()
                }
                activity.setResult(Activity.RESULT_OK)

                activity.azanAdapter.resetSelection()

                // This is a toggle: isPaused true means the previous tap started the short azan
                // preview, so this tap stops it. For example, two taps in a row play and then
                // stop. A full azan tap in between sets isPaused false, so the next short tap
                // plays again.
                if (activity.isPaused) {
                    activity.isPaused = false
                    activity.receiverRegistered = false
                    activity.adLoaded = false
                    activity.stopAzan(true)
                    return
                }
                activity.isPaused = true
                activity.receiverRegistered = false
                activity.adLoaded = false
                // Counter type 1 plays fajar_azan_short, and every other type plays azan_default.
                if (activity.counterType == 1) {
                    CounterActivtiy.playAzan(activity, 
                        R.raw.fajar_azan_short
                    )
                    return
                }
                CounterActivtiy.playAzan(activity, 
                    R.raw.azan_default
                )
            }

            3 -> {
                EventLogger.logEvent("pd_prayer_athan_tap_${activity.prayerName}","pd_prayer_athan_tap_${activity.prayerName}")
                activity.pendingDetail = "Full Azan"
                binding.cbFullazan.isChecked = true
                activity.saveAzanChoice(activity.counterType, 4, null)
                if (activity.manufacturer.equals(Build.MANUFACTURER, ignoreCase = true)
                ) {
                    activity.showExitDialog()
                }
                activity.setResult(Activity.RESULT_OK)


                activity.azanAdapter.resetSelection()

                // This is the same toggle as the short azan, driven by receiverRegistered. After a
                // full azan preview starts, the next full azan tap stops it.
                if (activity.receiverRegistered) {
                    activity.isPaused = false
                    activity.receiverRegistered = false
                    activity.adLoaded = false
                    activity.stopAzan(true)
                    return
                }
                // isPaused is cleared so that a short azan tap after this one starts its own
                // preview rather than stopping.
                activity.isPaused = false
                activity.receiverRegistered = true
                activity.adLoaded = false
                if (activity.counterType == 1) {
                    CounterActivtiy.playAzan(activity, 
                        R.raw.fajar_azan
                    )
                    return
                }
                CounterActivtiy.playAzan(activity, 
                    R.raw.azan_full
                )
            }

            else -> {
                EventLogger.logEvent("pd_prayer_mute_tap_${activity.prayerName}","pd_prayer_mute_tap_${activity.prayerName}")
                binding.cbMute.isChecked = true
                activity.pendingDetail = "Mute"
                activity.saveAzanChoice(activity.counterType, 0, null)
                activity.setResult(Activity.RESULT_OK)

                activity.azanAdapter.resetSelection()

                // Mute stops any preview and resets all the toggle flags, in the same way as
                // vibration.
                activity.isPaused = false
                activity.receiverRegistered = false
                activity.adLoaded = false
                activity.stopAzan(true)
            }
        }
    }
}
