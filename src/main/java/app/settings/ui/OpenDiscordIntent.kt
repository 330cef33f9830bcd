/*
 * Settings event that carries a ready-built Intent for the screen to start.
 */
package app.settings.ui

import android.content.Intent

data class OpenDiscordIntent(val intent: Intent) : SettingsEvent
