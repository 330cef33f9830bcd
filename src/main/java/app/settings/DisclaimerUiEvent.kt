package app.settings

/**
 * The files that name DisclaimerUiEvent from app.settings (such as DisclaimerUiEventCoroutine) get app.settings.ScreenAction.
 */
typealias DisclaimerUiEvent = app.settings.ScreenAction
