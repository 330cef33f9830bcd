package app.donate

import app.notify.TinyDB

/**
 * Claims the invite reward: the in-app referral (ads-free) flag is set and its start time stored,
 * the same two values the invite screen's claim button writes; the home screen ends it after 90
 * days.
 */
class DonateUseCase(private val prefs: TinyDB) {
    operator fun invoke() {
        prefs.putBoolean("in_app_referral", true)
        prefs.putLong(System.currentTimeMillis(), "inapp_referal_started")
    }
}
