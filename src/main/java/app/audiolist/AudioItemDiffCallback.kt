/*
 * Compares list items for DiffUtil by casting both items to the class that type selects.
 * areItemsTheSame decides whether two items are the same row by one key field: velroZo,
 * surah.surah_index or id. areContentsTheSame then compares the whole items with equals. DiffUtil
 * asks about contents only for pairs already matched as the same row, so both methods must use the
 * same type.
 */
package app.audiolist

import androidx.recyclerview.widget.DiffUtil
import app.model.BookmarkItem
import app.playlist.ui.SurahPlaylistUIModel
import app.prayer.model.BookmarkListItem
import app.surah2.SurahUiModel

/**
 * T is the adapter's item type (Any where one adapter lists several). type picks the item class:
 * 0 BookmarkItem, 1 SurahPlaylistUIModel, 2 BookmarkListItem, any other value SurahUiModel. An item of another class throws ClassCastException.
 */
class AudioItemDiffCallback<T : Any>(
    val type:Int
) : DiffUtil.ItemCallback<T>() {
    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
        return when(type){
            0->{
                oldItem as BookmarkItem
                newItem as BookmarkItem
                // The == calls equals, so which fields count as changed contents is decided by
                // BookmarkItem's equals; if the contents are equal, the row is not bound again.
                oldItem ==newItem
            }
            1->{
                oldItem as SurahPlaylistUIModel
                newItem as SurahPlaylistUIModel
                oldItem ==newItem
            }
            2->{
                oldItem as BookmarkListItem
                newItem as BookmarkListItem
                oldItem == newItem
            }
            else->{
                oldItem as SurahUiModel
                newItem as SurahUiModel
                oldItem == newItem
            }
        }

    }

    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
       return when(type){
           0->{
               oldItem as BookmarkItem
               newItem as BookmarkItem
               // Bookmarks with equal velroZo are the same row, so a change in other fields is
               // reported as an update rather than a removal and an insert.
               oldItem.velroZo == newItem.velroZo
           }
           1->{
               oldItem as SurahPlaylistUIModel
               newItem as SurahPlaylistUIModel
               // Playlist models are matched by the index of their surah, so two entries for the
               // same surah would be treated as one row.
               oldItem.surah.surah_index ==newItem.surah.surah_index
           }
           2->{
               oldItem as BookmarkListItem
               newItem as BookmarkListItem
               oldItem.id == newItem.id
           }
           else->{
               oldItem as SurahUiModel
               newItem as SurahUiModel
               oldItem.surah.surah_index == newItem.surah.surah_index
           }
        }
    }
}
