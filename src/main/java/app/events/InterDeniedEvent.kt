/*
 * Wraps one AdPlacement as an event, and its toString prints it under the InterDenied label.
 */
package app.events

import app.ads.AdPlacement

data class InterDeniedEvent(val configManager: AdPlacement) : StringFormatter {
    override fun toString(): String = "InterDenied(configManager=$configManager)"
}
