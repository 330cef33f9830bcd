package callbacks

import app.azan.EventLogger

/**
 * The ad-impression role of AdCallback/AdFailedCallback (kinds 10, 12 and 13; neither class is
 * anywhere in the tree), on its own: a native or banner ad's impression logs the screen's ad-shown
 * event, the same event the screen logs when it shows an ad it already holds.
 */
class AdImpressionEvent(private val eventName: String) : () -> Unit {
    override fun invoke() {
        EventLogger.logEvent(eventName, eventName)
    }
}
