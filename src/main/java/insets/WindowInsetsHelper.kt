package insets

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge
import androidx.core.view.WindowCompat

/** Turns drawing edge to edge, under the system bars, on and off for a screen. */
object WindowInsetsHelper {

    /** Lets [activity] draw under the status and navigation bars. */
    fun applyEdgeToEdge(activity: ComponentActivity) {
        activity.enableEdgeToEdge()
    }

    /** The Quran version screen's name for [applyEdgeToEdge]. */
    fun enableEdgeToEdge(activity: ComponentActivity) = applyEdgeToEdge(activity)

    /** Makes the window of [activity] fit inside the system bars again. */
    fun disableEdgeToEdge(activity: Activity) {
        WindowCompat.setDecorFitsSystemWindows(activity.window, true)
    }
}
