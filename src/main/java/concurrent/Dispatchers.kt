package concurrent

/**
 * The files that import Dispatchers from concurrent (such as AdaptyInitializer) get kotlinx.coroutines.Dispatchers.
 */
typealias Dispatchers = kotlinx.coroutines.Dispatchers
