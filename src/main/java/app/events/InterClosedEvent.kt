/*
 * Wraps one AdPlacement as an event, and its toString prints it under the InterClosed label.
 */
package app.events

import app.ads.AdPlacement

data class InterClosedEvent(val configManager: AdPlacement) : StringFormatter {
    override fun toString(): String = "InterClosed(configManager=$configManager)"
}
