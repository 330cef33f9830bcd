package app.subscription

import app.notify.TinyDB
import app.util3.ViewUtils

/** Whether the user holds a subscription (is premium), as stored in the app's preferences. */
class CheckSubscriptionStatusUseCase(private val prefs: TinyDB) {
    operator fun invoke(): Boolean = ViewUtils.isPremiumUser(prefs)
}
