/*
 * Shows a list of BookmarkItem rows, each with its name, its number from velroZo, an image loaded
 * by Glide, a download-status icon and a bookmark toggle. The rows are compared by the DiffUtil
 * callback passed in. Each BookmarkViewHolder it creates gets this adapter, which it uses to read
 * currentList and clickListener when its bookmark frame is tapped. The bookmark styles set during
 * binding match the ones the holder applies on a tap.
 */
package app.audiolist

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import free.alquran.holyquran.R
import app.model.BookmarkItem

class BookmarkAdapter(diffCallback: DiffUtil.ItemCallback<Any>) : ListAdapter<Any, RecyclerView.ViewHolder>(diffCallback) {
    /**
     * Called by the view holder with the tapped item and its adapter position. If it is null, a
     * tap only changes the icon style.
     */
    var clickListener:((BookmarkItem,Int)-> Unit)?=null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as BookmarkViewHolder
        // The list is typed Any, but every item must be a BookmarkItem or this cast throws.
        val item=getItem(position) as BookmarkItem
         val binding=holder.binding
        binding.paraName.text=item.text
        // velroZo is zero-based, so index 0 shows as "1".
        binding.paraNumber.text=(item.velroZo+1).toString()
        binding.itemLayout.setOnClickListener {
        }
        Glide.with(binding.root)
            .load(item.imageId)
            .into(binding.surahArabic)


        // Only a downloadStatus of 1 shows the cloud-done icon. The progress layout is hidden in
        // both branches.
        if (item.downloadStatus==1){
            binding.imgDownloadStatus.visibility=View.VISIBLE
            binding.llProgressDownload.visibility=View.INVISIBLE
            binding.imgDownloadStatus.setImageDrawable(ContextCompat.getDrawable(binding.root.context,R.drawable.ic_cloud_done))
        }else{
            binding.imgDownloadStatus.visibility=View.INVISIBLE
            binding.llProgressDownload.visibility=View.INVISIBLE
        }
        // These views are set visible on every bind because recycled holders keep the visibility
        // they were last given.
        binding.frameBookmark.visibility = View.VISIBLE
        binding.bookmarkIcon.visibility = View.VISIBLE
        if(item.isFavorite){
            binding.bookmarkIcon.apply {
                setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(context, R.drawable.ic_bookmark_filled_13),
                    null,
                    null,
                    null
                )
                setBackgroundResource(R.drawable.d_bg_fill_si)
                setTextColor(Color.WHITE)
            }
        } else {
            // Same empty style as the holder applies on a tap, so a bound row and a tapped row
            // look the same.
            holder.applyNotBookmarkedStyle()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The adapter is passed in so the holder's click handler can reach currentList and
        // clickListener.
        return BookmarkViewHolder(this, BookmarkItemBinding.inflate(LayoutInflater.from(parent.context),parent,false))
    }
}
