package app.readingstate

/**
 * The files that import WelviRaState from app.readingstate (such as WelviRaUiUpdater) get app.reading.state.WelviRaState.
 */
typealias WelviRaState = app.reading.state.WelviRaState
