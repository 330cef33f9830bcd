package app.logging

/**
 * The ad classes that import AdLogger from app.logging get the one in logging.
 */
typealias AdLogger = logging.AdLogger
