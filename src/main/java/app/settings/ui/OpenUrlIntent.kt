/*
 * Settings event holding an Intent that the screen is expected to start.
 */
package app.settings.ui

import android.content.Intent

data class OpenUrlIntent(val intent: Intent) : SettingsEvent
