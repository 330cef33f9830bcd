/*
 * Shows one download item's state on the player's download widgets. Its status code picks which of
 * the download button, rectangular progress, downloading text, downloaded icon and animation are
 * visible, and what progress and label they carry. A null item hides the icon and animation and
 * turns the regular controls back on. Status codes not listed here change nothing after the first
 * updateDownloadButton call.
 */
package app.player.ui

import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import free.alquran.holyquran.R
import free.alquran.holyquran.misc.SurahDownloadItem
import free.alquran.holyquran.view.CustomViews.RectangularProgress2

/**
 * Updates the download icon in the player UI based on the download status.
 */
fun AudioPlayerFragment.downloadIconUpdater(download: SurahDownloadItem?){
    // Runs for every input, including null and unlisted codes; statuses 3 and 2 call it a second
    // time.
    updateDownloadButton()
    Log.d("cvrrrr", "reCheckDownloadIconNew $download")
    when (download?.surahStatus) {
        3 -> {
            updateDownloadButton()
            binding?.textViewDownloading?.visibility = View.GONE
            binding?.imageViewDownloaded?.visibility = View.GONE
            binding?.btnDownload?.visibility = View.VISIBLE
            binding?.rectangularProgress?.visibility = View.VISIBLE
            // download is non-null here because the subject matched 3, and progress is set at once
            // without animation, e.g. 42 becomes 42f.
            binding?.rectangularProgress?.progress = download.progress.toFloat()
            binding?.btnDownload?.text = getString(R.string.download)
            binding?.downloadIcon?.visibility = View.GONE
            binding?.downloadAnimation?.visibility = View.GONE
        }
        // Status 2 leaves rectangularProgress and imageViewDownloaded as the previous status left
        // them.
        2 -> {
            updateDownloadButton()
            binding?.textViewDownloading?.visibility = View.GONE
            binding?.btnDownload?.text = getString(R.string.download)
            binding?.btnDownload?.visibility = View.VISIBLE
            binding?.downloadIcon?.visibility = View.GONE
            binding?.downloadAnimation?.visibility = View.GONE
        }
        4 -> {
            // Sets the pause drawable as the button's left icon; when the fragment has no context,
            // the left drawable is set to null instead.
            binding?.btnDownload?.setCompoundDrawablesWithIntrinsicBounds(
                context?.let {
                    ContextCompat.getDrawable(
                        it,
                        R.drawable.ic_player_cloud_pause
                    )
                }, null, null, null)
            binding?.textViewDownloading?.visibility = View.GONE
            binding?.imageViewDownloaded?.visibility = View.GONE
            binding?.btnDownload?.visibility = View.VISIBLE
            binding?.rectangularProgress?.visibility = View.VISIBLE
            binding?.rectangularProgress?.progress = download.progress.toFloat()
            binding?.btnDownload?.text = getString(R.string.paused)
            binding?.downloadIcon?.visibility = View.GONE
            binding?.downloadAnimation?.visibility = View.GONE
        }
        0 -> {
            // Status 0 hides the regular controls, and only the null branch turns them back on.
            setControlsVisible(false)
            binding?.textViewDownloading?.visibility = View.VISIBLE
            binding?.btnDownload?.visibility = View.GONE
            binding?.rectangularProgress?.visibility = View.VISIBLE
            binding?.downloadIcon?.visibility = View.GONE
            binding?.downloadAnimation?.visibility = View.GONE
            val progress = download.progress
            binding?.rectangularProgress?.let {
                // Unlike statuses 3 and 4, progress here is animated to the new value.
                it.setProgressWithAnimation(progress.toFloat())
            }
            // Shows the raw progress number, e.g. progress 37 gives the downloading string
            // followed by "... 37%".
            binding?.textViewDownloading?.text = "${getString(R.string.downloading)}... $progress%"
        }
        1 -> {
            binding?.btnDownload?.visibility = View.GONE
            binding?.downloadAnimation?.let {
                // The visibility check stops repeated status-1 emissions from restarting the
                // animation each time.
                if(it.visibility != View.VISIBLE) {
                    it.visibility = View.VISIBLE
                    it.playAnimation()
                }
            }
            // Progress is set to full before the bar turns INVISIBLE, which keeps its layout
            // space, unlike GONE.
            binding?.rectangularProgress?.progress = 100f
            binding?.textViewDownloading?.visibility = View.GONE
            binding?.imageViewDownloaded?.visibility = View.GONE
            binding?.rectangularProgress?.visibility = View.INVISIBLE
            binding?.downloadIcon?.visibility = View.VISIBLE
        }
        // The other views keep whatever the last non-null status set.
        null -> {
            binding?.downloadIcon?.visibility = View.GONE
            binding?.downloadAnimation?.visibility = View.GONE
            setControlsVisible(true)
        }
    }
}
