package app.session2

import android.content.Context
import android.util.Log
import app.core.AssetDownloadListener
import app.ondemand.StateListener
import com.google.android.play.core.assetpacks.AssetPackManager
import com.google.android.play.core.assetpacks.AssetPackManagerFactory

/**
 * The asset-pack downloader role of PromotionBinding (kind 14), on its own: it keeps the context,
 * the Play asset pack manager, the state listener registered with it and the app callback that
 * listener reports to.
 */
class AssetDownloader(val context: Context) {
    var playAssetPackManager: AssetPackManager? = null
    var packStateListener: StateListener? = null
    var downloadCallback: AssetDownloadListener? = null

    fun initializeManager() {
        playAssetPackManager = AssetPackManagerFactory.getInstance(context)
        packStateListener = StateListener(this, 1)
    }

    /**
     * Does nothing unless both the listener and the manager are set.
     */
    fun requestStateUpdates() {
        val downloadListener = packStateListener
        if (downloadListener != null) {
            val manager = playAssetPackManager
            if (manager != null) {
                Log.i("OnDemandAssetsManager isLogDownloading", "setting listener")
                manager.registerListener(downloadListener)
            }
        }
    }

    /**
     * Asks the manager for the pack's current state and hands it to the state listener, as a
     * pushed update would. Does nothing unless both the listener and the manager are set.
     */
    fun refreshPackState(moduleName: String) {
        val listener = packStateListener ?: return
        playAssetPackManager?.getPackStates(listOf(moduleName))?.addOnCompleteListener { completed ->
            if (completed.isSuccessful) {
                completed.result.packStates()[moduleName]?.let { listener.onStateUpdate(it) }
            } else {
                Log.i("OnDemandAssetsManager", "isLogDownloading  getPackStates failed " + completed.exception?.message)
            }
        }
    }

    fun registerListener(callback: AssetDownloadListener) {
        downloadCallback = callback
    }

    fun fetch(moduleNames: List<String>) {
        val manager = playAssetPackManager

        if (manager != null) {
            val task = manager.fetch(moduleNames)

            // The outcome is only logged. A failure to start the download is not retried or
            // reported to the caller.
            task.addOnCompleteListener { completed ->
                Log.i("OnDemandAssetsManager", "isLogDownloading  onComplete")
                if (completed.isSuccessful) {
                    val result = completed.result
                    Log.i("OnDemandAssetsManager", "isLogDownloading  Download started " + result.toString())
                } else {
                    val exception = completed.exception
                    Log.i("OnDemandAssetsManager", "isLogDownloading  Failed to start download" + exception?.message)
                }
            }
        }
    }

    fun cancel(moduleNames: List<String>) {
        playAssetPackManager?.cancel(moduleNames)
    }
}
