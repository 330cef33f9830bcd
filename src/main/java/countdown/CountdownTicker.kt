package countdown

/**
 * The files that name CountdownTicker from countdown (such as DisclaimerUiEventCoroutine) get app.widget.TickCountdownTimer.
 */
internal typealias CountdownTicker = app.widget.TickCountdownTimer
