/*
 * Handles taps on the reading controls. The mode given at construction picks which view model
 * action a tap sends, and each tap first disables the tapped view and logs an event through
 * EventLogger.
 */
package app.welvira

import android.view.View
import app.view.ViewEnableRunnable
import app.azan.EventLogger
import app.reading.diff.ApplyClickAction
import app.reading.diff.AutoScrollHintClickAction
import app.reading.diff.CancelClickAction

class ReadingControlClickListener(
    private val fragment: WelviRaFragment,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Mode 0 sends ApplyClickAction and mode 1 sends CancelClickAction; any other value, such
        // as 2 or -1, sends AutoScrollHintClickAction.
        when (mode) {
            0 -> {
                try {
                    // The view is disabled at once and a ViewEnableRunnable is queued on it for
                    // 1000 ms, so further taps in that second reach a disabled view. An exception
                    // here is only printed, so the log call and the action below still run.
                    view.isEnabled = false
                    view.postDelayed(
                        ViewEnableRunnable(view, 1),
                        1000L
                    )
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                EventLogger.logEvent("qr_ro_apply_click", "qr_ro_apply_click")
                fragment.viewModel.onAction(ApplyClickAction.INSTANCE)
            }

            1 -> {
                try {
                    view.isEnabled = false
                    view.postDelayed(
                        ViewEnableRunnable(view, 1),
                        1000L
                    )
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                EventLogger.logEvent("qr_ro_cancel_click", "qr_ro_cancel_click")
                fragment.viewModel.onAction(CancelClickAction.INSTANCE)
            }

            else -> {
                try {
                    view.isEnabled = false
                    view.postDelayed(
                        ViewEnableRunnable(view, 1),
                        1000L
                    )
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                EventLogger.logEvent("qr_ro_auto_scrolling_hint", "qr_ro_auto_scrolling_hint")
                fragment.viewModel.onAction(AutoScrollHintClickAction.INSTANCE)
            }
        }
    }
}
