package theme

import android.content.ComponentCallbacks
import android.content.Context
import android.content.res.Configuration
import widget.HomeWidgetHelper

/**
 * Watches configuration changes of [context]; when the day/night mode flips, the prayer widget is
 * redrawn so it follows the new theme.
 */
class ThemeCallbacks(private val context: Context) : ComponentCallbacks {

    private var nightMode = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK

    override fun onConfigurationChanged(newConfig: Configuration) {
        val mode = newConfig.uiMode and Configuration.UI_MODE_NIGHT_MASK
        if (mode != nightMode) {
            nightMode = mode
            HomeWidgetHelper.update(context.applicationContext)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onLowMemory() {
    }
}
