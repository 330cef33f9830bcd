package formatting

/**
 * The files that import AdLogger from formatting (such as AzanDownloadCoroutine) get logging.AdLogger.
 */
typealias AdLogger = logging.AdLogger
