/*
 * Wraps one bookmark row's binding and wires its play button, delete button and whole row to
 * ItemClickHandler kinds 0, 1 and 2. Those kinds route to onPlayClick, onDeleteClick and
 * onItemClick.
 */
package app.calendar3

import androidx.recyclerview.widget.RecyclerView
import databinding.BookmarkItemBinding
import app.ui.helpers.UiHelper

class BookmarkViewHolder(adapter: BookmarkAdapter, val binding: BookmarkItemBinding) : RecyclerView.ViewHolder(binding.root) {
  init {
    UiHelper.setOnClickAction(binding.btnPlay, ItemClickHandler(this, adapter, 0))
    UiHelper.setOnClickAction(binding.deletebutton, ItemClickHandler(this, adapter, 1))
    UiHelper.setOnClickAction(binding.root, ItemClickHandler(this, adapter, 2))
  }
}
