package app.events

/**
 * The search text changed (SurahViewModel's SearchQueryChangedEvent); an empty text resets it.
 */
typealias SearchQueryIntent = SearchQueryChangedEvent
