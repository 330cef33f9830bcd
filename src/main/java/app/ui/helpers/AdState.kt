package app.ui.helpers

/**
 * The files that name AdState from app.ui.helpers (such as UiHelper) get app.ui.helpers.VisibilityAnimationListener.
 */
typealias AdState = app.ui.helpers.VisibilityAnimationListener
