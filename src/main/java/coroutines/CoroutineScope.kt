package coroutines

/** The coroutine scope as the azan download coroutines name it: kotlinx's. */
typealias CoroutineScope = kotlinx.coroutines.CoroutineScope
