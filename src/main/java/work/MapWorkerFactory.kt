package work

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters

import provider.ObjectProvider

/**
 * WorkerFactory over a map from worker class name to a provider of that worker's
 * WorkerAssistedFactory. A class name not in the map gives null, so WorkManager falls back to its
 * default reflection-based creation.
 */
class MapWorkerFactory(private val workerFactories: Map<*, *>) : WorkerFactory() {
    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? {
        val provider = workerFactories[workerClassName] as ObjectProvider<*>? ?: return null
        val factory = provider.get() as WorkerAssistedFactory<*>
        return factory.create(appContext, workerParameters)
    }
}
