/*
 * Settings event whose only payload is an Intent for the screen to launch.
 */
package app.settings.ui

import android.content.Intent

data class OpenPlayStoreIntent(val intent: Intent) : SettingsEvent
