/*
 * Navigation event that carries a destination. Equality and the hash depend on that destination
 * alone, so two events for the same destination compare equal.
 */
package app.boarding

class NavigateEvent(val boardingDestinations: DependencyContainer) : PremiumPlanObserver {
    override fun toString(): String {
        return "Navigate(boardingDestinations=" + this.boardingDestinations + ")"
    }

    override fun hashCode(): Int {
        return this.boardingDestinations.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        return if (this !== other) {
            other is NavigateEvent &&
                    this.boardingDestinations == other.boardingDestinations
        } else {
            true
        }
    }}
