package app.logging

/**
 * The files that import Logger from app.logging (such as SurahAdapter) get logging.AppLogger.
 */
typealias Logger = logging.AppLogger
