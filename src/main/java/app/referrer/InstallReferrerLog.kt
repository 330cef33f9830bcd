/*
 * Logs install-referrer messages under the InstallReferrerClient tag, writing each one only when
 * Log.isLoggable allows its level. notifyReferrerFinished logs a warning and then passes the
 * response code to the listener's setup-finished callback.
 */
package app.referrer

import android.util.Log
import app.session.InstallReferrerStateListener

object InstallReferrerLog {

    fun logVerbose(msg: String) {
        if (Log.isLoggable(TAG, Log.VERBOSE)) {
            Log.v(TAG, msg)
        }
    }

    fun logWarning(msg: String) {
        if (Log.isLoggable(TAG, Log.WARN)) {
            Log.w(TAG, msg)
        }
    }

    private const val TAG = "InstallReferrerClient"
    fun notifyReferrerFinished(msg: String, responseCode: Int, listener: InstallReferrerStateListener) {
        logWarning(msg)
        listener.onGetAppsReferrerSetupFinished(responseCode)
    }
}
