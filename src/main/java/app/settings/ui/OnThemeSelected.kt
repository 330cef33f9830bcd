/*
 * Settings event carrying the chosen ThemeOption, whose equality, hash code and string form all
 * depend only on mode.
 */
package app.settings.ui


class OnThemeSelected(val mode: ThemeOption) : SettingsEvent {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OnThemeSelected) return false
        if (mode != other.mode) return false
        return true
    }

    override fun hashCode(): Int {
        return mode.hashCode()
    }

    override fun toString(): String {
        return "OnThemeSelected(mode=$mode)"
    }

}
