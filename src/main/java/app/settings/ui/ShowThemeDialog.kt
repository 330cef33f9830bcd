package app.settings.ui

import app.prayer.model.ThemeOption

/**
 * Event for the theme dialog; as a data class, events holding the same theme are equal.
 */
data class ShowThemeDialog(val currentTheme: ThemeOption) : FragmentVmOwner
