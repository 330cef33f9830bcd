package coroutine

/**
 * The files that import CoroutineLauncher from coroutine (such as VelroZoFragment) get coroutines.CoroutineLauncher.
 */
typealias CoroutineLauncher = coroutines.CoroutineLauncher
