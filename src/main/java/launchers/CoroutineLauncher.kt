package launchers

/**
 * The files that import CoroutineLauncher from launchers (such as CleanBookMarkFragment) get coroutines.CoroutineLauncher.
 */
typealias CoroutineLauncher = coroutines.CoroutineLauncher
