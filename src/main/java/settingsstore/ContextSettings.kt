package settingsstore

import android.content.Context

/**
 * Hands the settings screen the application context (to check installed apps); kind names the use
 * case ServiceProvider builds it for and changes nothing here.
 */
class ContextSettings(val context: Context, val kind: Int)
