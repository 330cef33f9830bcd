package app.common

/**
 * The files that import CursorUtil from app.common (such as LocationFragment) get utils.CursorUtil.
 */
typealias CursorUtil = utils.CursorUtil
