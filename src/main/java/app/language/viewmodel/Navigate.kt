/*
 * Event carrying a destination. Equality and the hash use only screen, so two Navigate events to
 * the same destination compare equal.
 */
package app.language.viewmodel

data class Navigate(
    val screen: LanguageDestination,
) : LanguageEvent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is Navigate) {
            return false
        }

        if (screen != other.screen) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        return screen.hashCode()
    }

    override fun toString(): String {
        return "Navigate(screen=" + screen + ")"
    }
}
