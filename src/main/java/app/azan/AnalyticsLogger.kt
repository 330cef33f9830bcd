/*
 * Sends each error-level log call that has a non-null tag to the repository's analytics as an
 * event named by the tag, with the message stored under that same key; any exception thrown while
 * logging is swallowed.
 */
package app.azan

import android.os.Bundle
import logging.LogTree

class AnalyticsLogger(private val dataRepo: CityManager) : LogTree() {
    override fun e(tag: String?, message: String) {
        try {
            if (tag != null) {
                dataRepo.firebaseAnalytics.logEvent(tag, Bundle().apply { putString(tag, message) })
            }
        } catch (e : Exception){

        }
    }
}
