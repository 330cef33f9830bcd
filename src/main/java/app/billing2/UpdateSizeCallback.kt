package app.billing2

import android.util.Log
import app.ondemand.AssetsUpdateManager
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.assetpacks.AssetPackStates

/**
 * The update-size role of SwitchingCallback (kind 7), on its own: once the update packs are
 * requested, adds up their download sizes in MiB and stores the total as "updatesize".
 */
class UpdateSizeCallback(
    val downloader: AssetsUpdateManager,
    val packList: ArrayList<String>,
) : OnCompleteListener<AssetPackStates> {

    override fun onComplete(task: Task<AssetPackStates>) {
        try {
            if (task.isSuccessful) {
                val assetPackStates = task.result
                // Reset before summing, so repeated callbacks report the current total
                // instead of adding to the last one.
                downloader.progress = 0.0
                for (pack in packList) {
                    // Packs missing from the snapshot are skipped and add nothing to the
                    // total.
                    val packState = assetPackStates.packStates()[pack]
                    if (packState != null) {
                        val size = packState.totalBytesToDownload()
                        // Only positive sizes count. Each is converted from bytes to MiB,
                        // so 5,242,880 bytes adds 5.0.
                        if (size > 0) {
                            downloader.progress += size.toDouble() / (1024 * 1024)
                        }
                        Log.d(
                            "AssetsUpdateManager",
                            "status: ${packState.status()}, name: ${packState.name()}, errorCode: ${packState.errorCode()}, bytesDownloaded: ${packState.bytesDownloaded()}, totalBytesToDownload: $size, transferProgressPercentage: ${packState.transferProgressPercentage()}"
                        )
                    }
                }
            }
            // The size is only stored when at least one pack reported a positive size. It is
            // also stored when the task failed, using whatever total was last computed.
            if (downloader.progress > 0.0) {
                downloader.prefs.putString("updatesize", downloader.progress.toString())
            }
        } catch (error: Exception) {
            error.printStackTrace()
        }
    }
}
