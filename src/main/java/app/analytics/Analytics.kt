package app.analytics

import app.azan.EventLogger

/** Sends one analytics event with its value through the app's event logger. */
fun sendAnalytics(eventName: String, value: String?) {
    EventLogger.logEvent(eventName, value)
}
