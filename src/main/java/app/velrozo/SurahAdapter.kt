/*
 * Binds each SurahUiModel row to an AudioItemBinding view: its title, its number, an Arabic-name
 * image, a play/pause button and a download-status area. ListAdapter compares each submitted list
 * with SurahDiffCallback and rebinds only the rows that changed. Each holder gets its click
 * listeners once, when it is created through SurahViewHolder. At tap time a listener reads the row
 * from currentList and calls one of the five callbacks given here.
 */
package app.velrozo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat.getDrawable
import androidx.recyclerview.widget.ListAdapter
import app.common.AudioItemBinding
import app.diff.SurahDiffCallback
import app.logging.Logger
import app.surah2.SurahUiModel
import com.bumptech.glide.Glide
import free.alquran.holyquran.R

/**
 * None of the callbacks is called in this class. SurahClickListener invokes them through the
 * adapter with the row from currentList, and onItemClick, onAudioClick and openPlayer also receive
 * its adapter position.
 */
class SurahAdapter(
    val onItemClick: (SurahUiModel, Int) -> Unit,
    val onAudioClick: (SurahUiModel, Int) -> Unit,
    val openPlayer: (SurahUiModel, Int) -> Unit,
    val onPauseClick: (SurahUiModel) -> Unit,
    val onResumeClick: (SurahUiModel) -> Unit

) :
    ListAdapter<SurahUiModel, SurahViewHolder>(SurahDiffCallback()) {

    override fun onBindViewHolder(holder: SurahViewHolder, position: Int) {
        val item = getItem(position)
        val b = holder.binding
        val ctx = b.root.context



        val parahname = b.paraName
        val parahstitle = b.paraNumber
        val progress_circular = b.progressbarDownload
        val ivloader = b.ivPlaying
        val ivstream = b.ivStream
        val llCircularProgressbar = b.llProgressDownload
        val image = b.imgDownloadStatus
        val itemSurah = item.surah
        val progress = item.downloadProgress
        val currentlyplaying = item.isCurrentlyPlaying
        parahname.text = itemSurah.text
        // surah_index is zero-based, so index 0 shows as "1" and index 9 as "10".
        parahstitle.text = (itemSurah.surah_index + 1).toString()
        // If the Glide load throws, the stack trace is printed and the rest of the row still
        // binds.
        try {
            val surahArabic = b.surahArabic
            Glide.with(ctx).load(itemSurah.imageid).into(surahArabic)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val isPlayiing = item.isCurrentlyPlaying

        // The ivPlaying view takes over from the stream button only while the row is playing and
        // the player is active, and INVISIBLE keeps the button's layout space. In every other case
        // the button is shown. It reads Pause when isCurrentlyPlaying is true without an active
        // player, and Play otherwise.
        if (currentlyplaying && item.isPlayerActive) {
            ivloader.visibility = View.VISIBLE
            ivstream.visibility = View.INVISIBLE
        } else {
            ivloader.visibility = View.GONE
            Logger.log("CHECK_VALUE isShow  $isPlayiing")
            if (isPlayiing) {

                ivstream.text = "Pause"
                ivstream.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.ic_pause_download,
                    0,
                    0,
                    0
                )
            } else {
                ivstream.text = "Play"
                ivstream.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.ic_play_small_si,
                    0,
                    0,
                    0
                )
            }
            ivstream.visibility = View.VISIBLE

        }
        // Holders are recycled, so the status icon and the progress container both start hidden
        // before the switch below picks what to show.
        image.visibility = View.INVISIBLE
        llCircularProgressbar.visibility = View.INVISIBLE
        // Status 0 shows the progress container with downloadProgress. Statuses 1, 3 and 4 each
        // show an icon from a drawable. Status 2 and any other value hide both.
        when (item.downloadStatus) {

            3 -> {
                image.visibility = View.VISIBLE
                llCircularProgressbar.visibility = View.INVISIBLE
                Glide.with(ctx).load(getDrawable(ctx, R.drawable.ic_cloud_retry)).into(image)
                image.isClickable = true
                image.isFocusable = true

            }

            2 -> {
                image.visibility = View.INVISIBLE
                llCircularProgressbar.visibility = View.INVISIBLE

            }

            4 -> {
                image.visibility = View.VISIBLE
                llCircularProgressbar.visibility = View.INVISIBLE
                Glide.with(ctx).load(getDrawable(ctx, R.drawable.ic_cloud_pause)).into(image)
                progress_circular.progress = progress
                image.isClickable = true
                image.isFocusable = true

            }

            0 -> {
                image.visibility = View.INVISIBLE
                llCircularProgressbar.visibility = View.VISIBLE
                progress_circular.progress = progress

            }

            1 -> {
                image.visibility = View.VISIBLE
                llCircularProgressbar.visibility = View.INVISIBLE
                Glide.with(ctx).load(getDrawable(ctx, R.drawable.ic_cloud_done)).into(image)
                // With clicks off, the icon's listener, which calls onResumeClick, does nothing
                // for status 1. Statuses 3 and 4 leave it clickable.
                image.isClickable = false
                image.isFocusable = false

            }

            else -> {
                image.visibility = View.INVISIBLE
                llCircularProgressbar.visibility = View.INVISIBLE
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SurahViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.audio_item_without_bookmark, parent, false)
        val binding = AudioItemBinding.bind(view)
        return SurahViewHolder(this, binding)
    }
}
