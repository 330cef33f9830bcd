package work

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

/**
 * Builds one kind of worker from the two arguments WorkManager supplies; anything else the worker
 * needs is taken from the graph by the implementation.
 */
interface WorkerAssistedFactory<T : ListenableWorker> {
    fun create(context: Context, params: WorkerParameters): T
}
