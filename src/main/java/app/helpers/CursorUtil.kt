package app.helpers

/**
 * The files that import CursorUtil from app.helpers (such as OptionDialog) get utils.CursorUtil.
 */
typealias CursorUtil = utils.CursorUtil
