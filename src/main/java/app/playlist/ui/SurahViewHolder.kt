/*
 * Keeps one row's binding and sets the stream-label and row click listeners once at creation, not
 * on every bind.
 */
package app.playlist.ui

import androidx.recyclerview.widget.RecyclerView

class SurahViewHolder(adapter: SurahPlaylistAdapter, val binding: BookmarkItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    init {

    binding.ivStream.setOnClickListener (AdState(adapter,this))
       binding.relativeLayout.setOnClickListener (AdState(this, adapter))


    }

}
