package ads.ui

import android.content.Intent

/**
 * Sent when the home screen is created, with the intent it was opened by (a reward notification
 * intent makes MainViewModel hand out the reward).
 */
data class ActivityStarted(val intent: Intent?) : AdsStateMarker
