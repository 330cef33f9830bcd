package tracking

import android.app.Activity
import logging.AppLogger

/**
 * Logs the steps a screen takes when it navigates onward, with the screen that is in front at
 * that time.
 */
object NavigationTracker {
    /** Simple name of the tracked activity that is currently shown, or null. */
    var activeScreen: String? = null
        private set

    fun setActive(activity: Activity, active: Boolean) {
        val name = activity.javaClass.simpleName
        if (active) {
            activeScreen = name
        } else if (activeScreen == name) {
            activeScreen = null
        }
    }

    fun track(step: String, tag: String) {
        AppLogger.log("nav | $tag: $step (active=$activeScreen)")
    }
}
