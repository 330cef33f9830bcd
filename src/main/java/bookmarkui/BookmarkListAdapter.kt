package bookmarkui

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import free.alquran.holyquran.misc.BookmarkItems

/** The bookmark rows: each shows the bookmark's name; a bookmark is known by its time stamp. */
class BookmarkListAdapter : ListAdapter<BookmarkItems, BookmarkListAdapter.Row>(Diff) {

    class Row(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Row =
        Row(TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })

    override fun onBindViewHolder(holder: Row, position: Int) {
        holder.text.text = getItem(position).name
    }

    object Diff : DiffUtil.ItemCallback<BookmarkItems>() {
        override fun areItemsTheSame(oldItem: BookmarkItems, newItem: BookmarkItems) = oldItem.timeStamp == newItem.timeStamp
        override fun areContentsTheSame(oldItem: BookmarkItems, newItem: BookmarkItems) = oldItem == newItem
    }
}
