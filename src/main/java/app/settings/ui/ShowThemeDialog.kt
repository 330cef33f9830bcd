/*
 * Defines a FragmentVmOwner value that carries a ThemeOption as currentTheme.
 */
package app.settings.ui


data class ShowThemeDialog(val currentTheme: ThemeOption) : FragmentVmOwner
