/*
 * Turns taps on the calculation settings screen into view model events. The action number given at
 * construction picks the branch, and most branches log an analytics event first. Every branch ends
 * by sending one event to the fragment's settingsViewModel through onEvent.
 */
package app.dornelix

import android.view.View
import app.azan.EventLogger

class DorneLixClickListener(
    private val fragment: CalculationMethodFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Any action outside 0 to 4, such as 5 or -1, lands in the time format branch.
        when (action) {

            // Back button
            0 -> {
                EventLogger.logEvent("ps_backpress_tap", "ps_backpress_tap")
                fragment.settingsViewModel.onEvent(BackClicked)
            }

            // Done button
            1 -> {
                view!!
                // The button is disabled and re-enabled 1000 ms later through postDelayed, so a
                // quick second tap is not delivered; if this throws, the trace is printed and
                // DoneClicked is still sent.
                try {
                    view.apply {
                        isEnabled = false
                        postDelayed({ isEnabled = true }, 1000)
                    }
                } catch (e: Exception) { e.printStackTrace() }

                fragment.settingsViewModel.onEvent(DoneClicked)
            }

            // Hijri date adjustment
            2 -> {
                EventLogger.logEvent("ps_hijri_dt_adj_click", "ps_hijri_dt_adj_click")
                fragment.settingsViewModel.onEvent(HijriAdjustmentClicked)
            }

            // Calculation method selection
            3 -> {
                EventLogger.logEvent("ps_calc_mtd_click", "ps_calc_mtd_click")
                fragment.settingsViewModel.onEvent(CalculationMethodClicked)
            }

            // Asr method
            4 -> {
                EventLogger.logEvent("ps_calc_asr_time_click", "ps_calc_asr_time_click")
                fragment.settingsViewModel.onEvent(AsrMethodClicked)
            }

            // Time format
            else -> {

                EventLogger.logEvent("ps_time_format_click", "ps_time_format_click")
                fragment.settingsViewModel.onEvent(TimeFormatClicked)
            }

        }
    }
}
