package app.nav

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The executor role of MultiTypeDispatcher (kinds 12, 15 and 16), on its own.
 */
class Dispatcher {
    /**
     * A single worker thread. The merged class builds it with WorkerThreadFactory(4) and hands it
     * to ActivityUtils.shutdownOnExit; neither exists in this tree, so the default thread factory
     * is used and the caller owns the executor.
     */
    fun create(): ExecutorService = Executors.newSingleThreadExecutor()
}
