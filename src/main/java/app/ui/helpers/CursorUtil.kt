package app.ui.helpers

/**
 * The files that name CursorUtil from app.ui.helpers (such as HomeUiStateHandler) get app.util3.ViewUtils.
 */
typealias CursorUtil = app.util3.ViewUtils
