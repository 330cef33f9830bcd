package welvira

/**
 * The files that import WelviRaState from welvira (such as NotifyDifferences) get app.reading.state.WelviRaState.
 */
typealias WelviRaState = app.reading.state.WelviRaState
