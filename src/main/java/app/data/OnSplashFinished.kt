package app.data

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Marks the first splash as done, so later launches count as returning ones. PrefRepository has
 * no such method; SetGetStartedFlag (still out of the build) is the body it launched.
 */
fun PrefRepository.onSplashFinished() {
    CoroutineScope(Dispatchers.IO).launch {
        prefs.setBoolean("isGetStartedSet", true)
    }
}
