package app.viewtree

import android.view.View

/**
 * Posted after a click handler has disabled [view], so the view takes taps again once the
 * delay is over. Kind 1 is the only one the click listeners post: it re-enables the view.
 */
class ViewEnableRunnable(private val view: View, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            1 -> view.isEnabled = true
        }
    }
}
