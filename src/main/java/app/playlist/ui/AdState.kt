package app.playlist.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A tap on a playlist row or on its Play label: hands the row's zero-based surah index to the
 * adapter's playlistFlow (the playlist dialog's pick). A tap while the row is being moved or
 * removed (no position) is dropped.
 */
class AdState(private val adapter: SurahPlaylistAdapter, private val holder: SurahViewHolder) :
    View.OnClickListener {

    constructor(holder: SurahViewHolder, adapter: SurahPlaylistAdapter) : this(adapter, holder)

    override fun onClick(view: View) {
        val position = holder.bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION) return
        adapter.playlistFlow?.invoke(position)
    }
}
