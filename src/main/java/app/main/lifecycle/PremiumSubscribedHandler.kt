/*
 * For a true value, calls dismissAllFragments on the fragment manager, then records
 * PREMIUM_SUBSCRIBED; false does nothing.
 */
package app.main.lifecycle

import app.util4.dismissAllFragments
import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import rating.RatingEvent

fun premiumSubscribedHandler(activity: BaseActivity): suspend (Boolean) -> Unit = { premium ->
    if (premium) {
        dismissAllFragments(activity.supportFragmentManager)
        activity.ratingManager.trackEvent(RatingEvent.PREMIUM_SUBSCRIBED)
    }
}
