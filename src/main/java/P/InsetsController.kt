package P

import android.view.View
import android.view.Window
import android.view.WindowInsetsController
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * androidx's WindowInsetsControllerCompat under the names the reader calls it by, one class per
 * API level as the reader picks them (30 and up, 26 to 29, older). Each hands its calls to the
 * compat controller of its window and [ServiceBridge]'s view, which does the same by level.
 */
abstract class InsetsController {
    abstract val controller: WindowInsetsControllerCompat

    /** Dark status bar icons (a light status bar) on or off. */
    fun s(light: Boolean) {
        controller.isAppearanceLightStatusBars = light
    }

    /** Dark navigation bar icons (a light navigation bar) on or off. */
    fun r(light: Boolean) {
        controller.isAppearanceLightNavigationBars = light
    }

    /** Shows the bars of the given WindowInsetsCompat types (7: the system bars). */
    fun u(types: Int) = controller.show(types)

    /** Hides the system bars. */
    fun j() = controller.hide(WindowInsetsCompat.Type.systemBars())

    /** Hidden bars come back for a while on a swipe. */
    fun t() {
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }

    /** The full-screen reader's names: [u] and [t]. */
    fun setMode(types: Int) = u(types)

    fun applyBehavior() = t()
}

/** The view (the window's decor view) whose window the insets controllers steer. */
class ServiceBridge(val view: View)

/** From API 30: the window's own controller; [window] is set after construction. */
class InsetsControllerApi30(
    val insetsController: WindowInsetsController?,
    private val listener: ServiceBridge
) : InsetsController() {
    var window: Window? = null

    override val controller: WindowInsetsControllerCompat
        get() = WindowInsetsControllerCompat(window!!, listener.view)
}

/** API 26 to 29. */
class InsetsControllerApi26(window: Window, listener: ServiceBridge) : InsetsController() {
    override val controller = WindowInsetsControllerCompat(window, listener.view)
}

/** Below API 26. */
class InsetsControllerApi20(window: Window, listener: ServiceBridge) : InsetsController() {
    override val controller = WindowInsetsControllerCompat(window, listener.view)
}
