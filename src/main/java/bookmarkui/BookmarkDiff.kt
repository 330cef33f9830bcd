package bookmarkui

import androidx.recyclerview.widget.DiffUtil
import app.prayer.model.BookmarkListItem

/** The bookmark rows' diff: a bookmark is known by its id (its time stamp). */
object BookmarkDiff : DiffUtil.ItemCallback<BookmarkListItem>() {
    override fun areItemsTheSame(oldItem: BookmarkListItem, newItem: BookmarkListItem) = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: BookmarkListItem, newItem: BookmarkListItem) = oldItem == newItem
}
