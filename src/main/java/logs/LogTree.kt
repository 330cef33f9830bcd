package logs

/**
 * The files that import LogTree from logs (such as LoggingInitializer) get logging.LogTree.
 */
typealias LogTree = logging.LogTree
