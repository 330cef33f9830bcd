package app.prayer.settings

import app.notify.TinyDB

/** The home screen's access to the app's stored settings. */
class SettingsRepository(val preferences: TinyDB)
