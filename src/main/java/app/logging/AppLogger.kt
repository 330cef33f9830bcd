package app.logging

/**
 * The files that import AppLogger from app.logging get the one in logging.
 */
typealias AppLogger = logging.AppLogger
