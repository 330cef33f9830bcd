package app.events

/**
 * The files that name StringFormatter from app.events (such as AudioButtonClickedEvent) get app.events.VelroZoEvent.
 */
typealias StringFormatter = app.events.VelroZoEvent
