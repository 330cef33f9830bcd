package app.main.lifecycle

import audio.AudioHelper
import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import rating.RatingEvent

fun premiumSubscribedHandler(activity: BaseActivity): suspend (Boolean) -> Unit = { premium ->
    if (premium) {
        AudioHelper.dismissAll(activity.supportFragmentManager)
        activity.ratingManager.onEvent(RatingEvent.PREMIUM_SUBSCRIBED)
    }
}
