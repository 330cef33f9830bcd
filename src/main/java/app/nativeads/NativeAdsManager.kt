package app.nativeads

import android.content.Context
import logging.AppLogger

/**
 * Carries the screen a referral (invite link) flow was started from, [contextWrapper], through the
 * sign-in, consumer and reward steps, and logs those steps.
 */
class NativeAdsManager(val contextWrapper: Context) {
    companion object {
        fun log(message: String) {
            AppLogger.log("referral | $message")
        }
    }
}
