package logging

/**
 * The files that name Logger from logging (such as LanguageDialog) get logging.AppLogger.
 */
typealias Logger = logging.AppLogger
