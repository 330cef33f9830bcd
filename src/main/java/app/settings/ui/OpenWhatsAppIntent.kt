/*
 * Settings event wrapping an Intent for the settings screen to launch.
 */
package app.settings.ui

import android.content.Intent

data class OpenWhatsAppIntent(val intent: Intent) : SettingsEvent
