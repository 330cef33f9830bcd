package concurrent

/**
 * The files that import CoroutineLauncher from concurrent (such as AdaptyInitializer) get coroutines.CoroutineLauncher.
 */
typealias CoroutineLauncher = coroutines.CoroutineLauncher
