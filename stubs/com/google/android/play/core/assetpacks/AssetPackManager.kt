// Stands in for com.google.android.play.core.assetpacks.AssetPackManager of Google Play Asset
// Delivery (com.google.android.play:asset-delivery), which no package registry here serves. It
// behaves as a device without the Play Store: no pack is ever installed, and a fetch fails with a
// network error that is reported to the listeners and through the returned task.
package com.google.android.play.core.assetpacks

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class AssetPackManager internal constructor(@Suppress("unused") private val context: Context) {
    private val listeners = LinkedHashSet<AssetPackStateUpdateListener>()
    private val mainHandler = Handler(Looper.getMainLooper())

    /** Null: no pack is installed on this device. */
    fun getPackLocation(packName: String): AssetPackLocation? = null

    fun getPackLocations(): Map<String, AssetPackLocation> = emptyMap()

    /**
     * Every requested pack goes to FAILED with [AssetPackErrorCode.NETWORK_ERROR]; the listeners
     * hear it on the main thread and the task fails with the same code.
     */
    fun fetch(packNames: List<String?>): Task<AssetPackStates> {
        for (name in packNames) {
            val state = AssetPackState(
                name.orEmpty(), AssetPackStatus.FAILED, AssetPackErrorCode.NETWORK_ERROR, 0L, 0L, 0
            )
            mainHandler.post {
                for (listener in synchronized(listeners) { listeners.toList() }) {
                    listener.onStateUpdate(state)
                }
            }
        }
        return Tasks.forException(AssetPackException(AssetPackErrorCode.NETWORK_ERROR))
    }

    /** Pack states cannot be asked for without the Play Store: the task fails with a network error. */
    fun getPackStates(packNames: List<String?>): Task<AssetPackStates> =
        Tasks.forException(AssetPackException(AssetPackErrorCode.NETWORK_ERROR))

    /** Nothing is downloading, so there is nothing to cancel: the answer holds no pack. */
    fun cancel(packNames: List<String?>): AssetPackStates = AssetPackStates(0L, emptyMap())

    fun registerListener(listener: AssetPackStateUpdateListener) {
        synchronized(listeners) { listeners.add(listener) }
    }

    fun unregisterListener(listener: AssetPackStateUpdateListener) {
        synchronized(listeners) { listeners.remove(listener) }
    }

    fun clearListeners() {
        synchronized(listeners) { listeners.clear() }
    }

    /** No pack is installed, so there is nothing to remove: the task succeeds at once. */
    fun removePack(packName: String): Task<Void?> = Tasks.forResult(null)
}
