// Stands in for com.google.android.play.core.assetpacks.AssetPackManager of Google Play Asset
// Delivery (com.google.android.play:asset-delivery), which no package registry here serves. Packs
// come from a folder on this machine named by the system property `assetpacks.dir`: each
// sub-folder is one pack, named as the pack, and its files are the pack's files (a pack's assets
// lie in its `assets` sub-folder, as in a real pack). A fetch copies the pack's files into the
// app's storage (filesDir/assetpacks/<pack>) on a worker thread, started once the main thread
// is free again, and reports PENDING, DOWNLOADING
// (with the bytes copied so far), TRANSFERRING and COMPLETED to the listeners on the main thread
// and through getPackStates; getPackLocation then names the copy. Without the property, or for a
// pack that the folder lacks, it behaves as a device without the Play Store: the pack goes to
// FAILED with a network error and the task fails with the same code.
package com.google.android.play.core.assetpacks

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.File
import java.util.concurrent.Executors

class AssetPackManager internal constructor(private val context: Context) {
    private val listeners = LinkedHashSet<AssetPackStateUpdateListener>()
    private val mainHandler = Handler(Looper.getMainLooper())
    private val worker = Executors.newSingleThreadExecutor { Thread(it, "assetpacks").apply { isDaemon = true } }
    private val states = HashMap<String, AssetPackState>()
    private val canceled = HashSet<String>()

    /** The folder of a pack to deliver, or null without the setting or when the folder lacks it. */
    private fun sourceOf(packName: String?): File? {
        val root = System.getProperty(PROPERTY)?.takeIf { it.isNotEmpty() } ?: return null
        if (packName.isNullOrEmpty()) return null
        return File(root, packName).takeIf { it.isDirectory }
    }

    private fun installDir(packName: String) = File(File(context.filesDir, "assetpacks"), packName)

    private fun sizeOf(dir: File): Long = dir.walkTopDown().filter { it.isFile }.sumOf { it.length() }

    /** Null until the pack has been fetched completely. */
    fun getPackLocation(packName: String): AssetPackLocation? {
        val dir = installDir(packName)
        if (!dir.isDirectory) return null
        return AssetPackLocation(AssetPackStorageMethod.STORAGE_FILES, dir.path, File(dir, "assets").path)
    }

    fun getPackLocations(): Map<String, AssetPackLocation> {
        val names = File(context.filesDir, "assetpacks").list() ?: return emptyMap()
        return names.mapNotNull { name -> getPackLocation(name)?.let { name to it } }.toMap()
    }

    /**
     * Starts copying each requested pack; the task holds their states at the start (PENDING, or
     * COMPLETED for a pack already installed). A pack that can't be had goes to FAILED with
     * [AssetPackErrorCode.NETWORK_ERROR] and the task fails with the same code.
     */
    fun fetch(packNames: List<String?>): Task<AssetPackStates> {
        val started = LinkedHashMap<String, AssetPackState>()
        var failed = false
        for (name in packNames) {
            val source = sourceOf(name)
            if (source == null) {
                failed = true
                report(AssetPackState(name.orEmpty(), AssetPackStatus.FAILED, AssetPackErrorCode.NETWORK_ERROR, 0L, 0L, 0))
                continue
            }
            val packName = name!!
            val total = sizeOf(source)
            if (getPackLocation(packName) != null) {
                started[packName] = AssetPackState(packName, AssetPackStatus.COMPLETED, AssetPackErrorCode.NO_ERROR, total, total, 100)
                report(started.getValue(packName))
                continue
            }
            val current = synchronized(states) { states[packName] }
            if (current != null && current.status() in ACTIVE) {
                started[packName] = current
                continue
            }
            synchronized(canceled) { canceled.remove(packName) }
            val pending = AssetPackState(packName, AssetPackStatus.PENDING, AssetPackErrorCode.NO_ERROR, 0L, total, 0)
            started[packName] = pending
            report(pending)
            // Play's service starts the download after the caller's main-thread work returns.
            mainHandler.post { worker.execute { copy(packName, source, total) } }
        }
        if (failed) return Tasks.forException(AssetPackException(AssetPackErrorCode.NETWORK_ERROR))
        return Tasks.forResult(AssetPackStates(started.values.sumOf { it.totalBytesToDownload() }, started))
    }

    /** Copies the pack's files into a download folder, then moves it to the pack's place. */
    private fun copy(packName: String, source: File, total: Long) {
        val download = File(File(context.filesDir, "assetpacks.download"), packName)
        download.deleteRecursively()
        var copied = 0L
        try {
            report(AssetPackState(packName, AssetPackStatus.DOWNLOADING, AssetPackErrorCode.NO_ERROR, 0L, total, 0))
            for (file in source.walkTopDown().filter { it.isFile }) {
                if (isCanceled(packName)) break
                val target = File(download, file.relativeTo(source).path)
                target.parentFile?.mkdirs()
                file.copyTo(target, overwrite = true)
                copied += file.length()
                report(AssetPackState(packName, AssetPackStatus.DOWNLOADING, AssetPackErrorCode.NO_ERROR, copied, total, 0))
            }
            if (isCanceled(packName)) {
                download.deleteRecursively()
                report(AssetPackState(packName, AssetPackStatus.CANCELED, AssetPackErrorCode.NO_ERROR, copied, total, 0))
                return
            }
            report(AssetPackState(packName, AssetPackStatus.TRANSFERRING, AssetPackErrorCode.NO_ERROR, total, total, 0))
            val installed = installDir(packName)
            installed.deleteRecursively()
            installed.parentFile?.mkdirs()
            if (!download.renameTo(installed)) {
                download.copyRecursively(installed, overwrite = true)
                download.deleteRecursively()
            }
            report(AssetPackState(packName, AssetPackStatus.COMPLETED, AssetPackErrorCode.NO_ERROR, total, total, 100))
        } catch (e: Exception) {
            download.deleteRecursively()
            report(AssetPackState(packName, AssetPackStatus.FAILED, AssetPackErrorCode.NETWORK_ERROR, copied, total, 0))
        }
    }

    private fun isCanceled(packName: String) = synchronized(canceled) { packName in canceled }

    /** Keeps the state for getPackStates and tells the listeners on the main thread. */
    private fun report(state: AssetPackState) {
        synchronized(states) { states[state.name()] = state }
        mainHandler.post {
            for (listener in synchronized(listeners) { listeners.toList() }) {
                listener.onStateUpdate(state)
            }
        }
    }

    /**
     * The states of the packs: the last one reported, else COMPLETED for an installed pack and
     * NOT_INSTALLED for one that could be fetched. Fails with a network error for a pack that
     * can't be had.
     */
    fun getPackStates(packNames: List<String?>): Task<AssetPackStates> {
        val result = LinkedHashMap<String, AssetPackState>()
        for (name in packNames) {
            val source = sourceOf(name)
                ?: return Tasks.forException(AssetPackException(AssetPackErrorCode.NETWORK_ERROR))
            val packName = name!!
            val total = sizeOf(source)
            result[packName] = synchronized(states) { states[packName] }
                ?: if (getPackLocation(packName) != null) {
                    AssetPackState(packName, AssetPackStatus.COMPLETED, AssetPackErrorCode.NO_ERROR, total, total, 100)
                } else {
                    AssetPackState(packName, AssetPackStatus.NOT_INSTALLED, AssetPackErrorCode.NO_ERROR, 0L, total, 0)
                }
        }
        return Tasks.forResult(AssetPackStates(result.values.sumOf { it.totalBytesToDownload() }, result))
    }

    /**
     * Stops the downloads of the packs that are pending or downloading; they go to CANCELED. The
     * answer holds the states of the packs asked for.
     */
    fun cancel(packNames: List<String?>): AssetPackStates {
        val result = LinkedHashMap<String, AssetPackState>()
        for (name in packNames) {
            val packName = name ?: continue
            val current = synchronized(states) { states[packName] } ?: continue
            if (current.status() == AssetPackStatus.PENDING || current.status() == AssetPackStatus.DOWNLOADING) {
                synchronized(canceled) { canceled.add(packName) }
                val state = AssetPackState(
                    packName, AssetPackStatus.CANCELED, AssetPackErrorCode.NO_ERROR,
                    current.bytesDownloaded(), current.totalBytesToDownload(), 0
                )
                report(state)
                result[packName] = state
            } else {
                result[packName] = current
            }
        }
        return AssetPackStates(result.values.sumOf { it.totalBytesToDownload() }, result)
    }

    fun registerListener(listener: AssetPackStateUpdateListener) {
        synchronized(listeners) { listeners.add(listener) }
    }

    fun unregisterListener(listener: AssetPackStateUpdateListener) {
        synchronized(listeners) { listeners.remove(listener) }
    }

    fun clearListeners() {
        synchronized(listeners) { listeners.clear() }
    }

    /** Deletes the installed copy of the pack; its state is forgotten. */
    fun removePack(packName: String): Task<Void?> {
        installDir(packName).deleteRecursively()
        synchronized(states) { states.remove(packName) }
        return Tasks.forResult(null)
    }

    companion object {
        /** The system property naming the folder that the packs come from. */
        const val PROPERTY = "assetpacks.dir"

        private val ACTIVE = setOf(AssetPackStatus.PENDING, AssetPackStatus.DOWNLOADING, AssetPackStatus.TRANSFERRING)
    }
}
