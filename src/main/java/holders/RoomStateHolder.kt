package holders

import androidx.appcompat.app.AppCompatDelegate

/**
 * The appcompat delegate state that the application reads at start, which sets up the delegate's
 * static state (night mode and the locale storage executor) before the first screen.
 */
object RoomStateHolder {
    @JvmField
    val state: Int = AppCompatDelegate.getDefaultNightMode()
}
