package app.events

/**
 * The search text changed; null clears the filter.
 */
data class SearchQueryChangedEvent(val query: String?) : VelroZoEvent
