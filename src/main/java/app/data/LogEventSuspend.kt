package app.data

import app.azan.EventLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.AppLogger

/**
 * Logs an event on a launched coroutine; while EventLogger is enabled the first occurrence of
 * each key goes out with the "fo_" prefix and is recorded in ids, later ones plain. DownloadQueue
 * has no such method; LogFirebaseEvent (still out of the build) is the body it launched.
 */
fun DownloadQueue.logEventSuspend(key: String, value: String?) {
    CoroutineScope(Dispatchers.IO).launch {
        if (EventLogger.enabled && !ids.contains(key)) {
            AppLogger.setTag("fo_$key")
            AppLogger.log("fo_$value")
            ids.add(key)
        } else {
            AppLogger.setTag(key)
            AppLogger.log(value.toString())
        }
    }
}
