/*
 * Binds playlist rows to a RecyclerView, showing each surah's names, a two-digit number, a cloud
 * icon when its download has a storage path, and one of three playback looks. Each holder receives
 * this adapter, so the click listeners it sets can reach it.
 */
package app.playlist.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.audiolist.AudioItemDiffCallback
import com.google.firebase.concurrent.f_2
import free.alquran.holyquran.R

class SurahPlaylistAdapter :
    ListAdapter<SurahPlaylistUIModel, RecyclerView.ViewHolder>(AudioItemDiffCallback(1)) {


    var playlistFlow: f_2? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = BookmarkItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SurahViewHolder(this, binding)

    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // The cast holds because onCreateViewHolder only ever returns a SurahViewHolder.
        val binding = (holder as SurahViewHolder).binding
        val availableItem = currentList[position]

        // Surah or data item
        val surah = availableItem.surah

        //places one surah name and data
        binding.quranParaName.text = surah.text
        val surahArabic = surah.arabc
        binding.surahNameArabic.text = surahArabic.toString()

        //Cloud Icon hide  and show
        if (surah.surahDownloadItem?.storagePath == null) {
            // Both branches set visibility because a recycled row may still carry the previous
            // surah's state.
            binding.imgCloud.visibility = View.GONE
        } else {
            binding.imgCloud.visibility = View.VISIBLE
        }


        // The number is one-based and zero-padded: surah_index 4 shows "05", while 113 shows
        // "114", since %02d pads but never truncates.
        binding.paraNumber.text = String.format("%02d", surah.surah_index + 1)

        //checks if player is active
        if (availableItem.isPlayerActive && availableItem.isCurrentlyPlaying) {
            // While playing, the indicator and shimmer are shown and the stream label is made
            // INVISIBLE, so the row keeps its layout.
            binding.ivPlaying.visibility = View.VISIBLE
            binding.ivStream.visibility = View.INVISIBLE
            binding.shimmerEffect.visibility = View.VISIBLE

        } else {
            binding.ivPlaying.visibility = View.INVISIBLE
            binding.ivStream.visibility = View.VISIBLE
            binding.shimmerEffect.visibility = View.INVISIBLE
            // An active but not playing row shows a green Pause label; any other row shows a Play
            // label in the surah icon colour.
            if (availableItem.isPlayerActive) {
                binding.ivStream.text = ("Pause")
                binding.ivStream.setTextColor(
                    ContextCompat.getColor(
                        binding.ivStream.context,
                        R.color.green_clrr
                    )
                )
            } else {
                binding.ivStream.text = ("Play")
                // play icon color
                binding.ivStream.setTextColor(
                    ContextCompat.getColor(
                        binding.ivStream.context,
                        R.color.surah_icon
                    )
                )
            }
        }
    }
}
