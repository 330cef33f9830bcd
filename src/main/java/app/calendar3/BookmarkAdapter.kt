/*
 * Shows bookmark rows in a RecyclerView through ListAdapter, which diffs each submitted list with
 * the given callback and exposes it as currentList. onCreateViewHolder inflates bookmark_layout,
 * resolves every child view and builds a BookmarkItemBinding, and throws if any child is absent.
 * BookmarkViewHolder then attaches tap handlers that read the row's item back out of currentList.
 * onBindViewHolder fills the text, the image and the play-state visibility from each
 * BookmarkListItem. The three handler properties are read only when a tap happens, so they can be
 * assigned or replaced after the adapter is attached.
 */
package app.calendar3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.github.ybq.android.spinkit.SpinKitView
import databinding.BookmarkItemBinding
import free.alquran.holyquran.R
import app.prayer.model.BookmarkListItem
import app.outline.GlyphTable
import app.bookmark.ui.BookmarkItemActionHandler

/**
 * The callback is unwrapped with !!, so passing null throws NullPointerException when the adapter
 * is built.
 */
class BookmarkAdapter(diffCallback: DiffUtil.ItemCallback<BookmarkListItem>?) :
    ListAdapter<BookmarkListItem, RecyclerView.ViewHolder>(diffCallback!!) {

    // These you can assign externally
    var onItemClick: BookmarkItemActionHandler? = null
    /**
     * Like onItemClick above, each handler is called by ItemClickHandler with the tapped row's
     * item and its adapter position; a null handler means that tap does nothing.
     */
    var onPlayClick: BookmarkItemActionHandler? = null
    var onDeleteClick: BookmarkItemActionHandler? = null

    /** The list's differ: ListAdapter's own, which submitList(list, commitCallback) hands the rows. */
    val differ: BookmarkAdapter get() = this

    /**
     * Every field is set on every bind because holders are recycled; a field skipped here would
     * keep the value from the row the holder showed before.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns BookmarkViewHolder.
        val viewHolder = holder as BookmarkViewHolder
        val bookMarkListDataModel: BookmarkListItem = currentList[position]
        try {
            val binding: BookmarkItemBinding = viewHolder.binding
            val txt_time_bk: AppCompatTextView = binding.txtTimeBk
            val arabic_image: AppCompatImageView = binding.arabicImage
            val img_book: ImageView = binding.imgBook
            val BookMarkedItem_pageNo: AppCompatTextView = binding.BookMarkedItemPageNo
            val iv_playing: SpinKitView = binding.ivPlaying
            val btn_play: ImageView = binding.btnPlay

            txt_time_bk.text = bookMarkListDataModel.formattedTime
            val imageResourceId: Int = bookMarkListDataModel.imageId
            // The qari label is hidden on every row, whatever the item holds.
            binding.qari.visibility = View.INVISIBLE
            // The label is the page_no_2 string, a space, then the number, so pageNo 12 shows that
            // string followed by " 12".
            BookMarkedItem_pageNo.text = viewHolder.binding.getRoot().getContext().getString(R.string.page_no_2) + " " + bookMarkListDataModel.pageNo
            BookMarkedItem_pageNo.visibility = View.VISIBLE
            binding.name.text = bookMarkListDataModel.name
            // Only "surah" rows show audio state: the play button or the spinner, chosen by
            // isPlaying. Every other page type hides both and shows the book icon instead.
            if (bookMarkListDataModel.pageType == "surah") {
                if (bookMarkListDataModel.isPlaying) {
                    btn_play.visibility = View.INVISIBLE
                    iv_playing.visibility = View.VISIBLE
                } else {
                    btn_play.visibility = View.VISIBLE
                    iv_playing.visibility = View.INVISIBLE
                }
                img_book.visibility = View.INVISIBLE
                arabic_image.setImageResource(imageResourceId)
            } else {
                btn_play.visibility = View.INVISIBLE
                img_book.visibility = View.VISIBLE
                iv_playing.visibility = View.INVISIBLE
                arabic_image.setImageResource(imageResourceId)
            }
        } catch (e: Exception) {
            // An exception anywhere in binding is only printed, so the row keeps whatever was set
            // before the failing step.
            e.printStackTrace()
        }
    }

    /**
     * Builds the binding by hand through nested lookups, where each one runs only if the one
     * before it found its view. The first lookup that returns null drops out of the chain to the
     * throw below.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.bookmark_layout, parent, false)
        // Id of the child view looked up last, reported if it is missing
        var id = R.id.BookMarkItem_name
        // id is updated before every lookup, so it always names the view that was being looked for
        // when the chain stopped.
        val nameView = GlyphTable.findChildViewById<AppCompatTextView>(view, id)
        if (nameView != null) {
            id = R.id.BookMarkedItem_pageNo
            GlyphTable.findChildViewById<AppCompatTextView>(view, id)?.let {
                id = R.id.BookMarkedItem_qari
                GlyphTable.findChildViewById<AppCompatTextView>(view, id)?.let { it1 ->
                    id = R.id.arabic_image
                    GlyphTable.findChildViewById<AppCompatImageView>(view, id)?.let { it2 ->
                        id = R.id.btn_play
                        GlyphTable.findChildViewById<ImageView>(view, id)?.let { it3 ->
                            id = R.id.deletebutton
                            GlyphTable.findChildViewById<AppCompatImageView>(view, id)?.let { it4 ->
                                id = R.id.img_book
                                GlyphTable.findChildViewById<ImageView>(view, id)?.let { it5 ->
                                    val layout = view as ConstraintLayout
                                    id = R.id.iv_playing
                                    GlyphTable.findChildViewById<SpinKitView>(view, id)?.let { it6 ->
                                        id = R.id.rl_subs
                                        GlyphTable.findChildViewById<RelativeLayout>(view, id)?.let { it7 ->
                                            id = R.id.txt_time_bk
                                            GlyphTable.findChildViewById<AppCompatTextView>(view, id)?.let { it8 ->
                                                val binding = BookmarkItemBinding(
                                                    layout,
                                                    nameView,
                                                    it,
                                                    it1,
                                                    it2,
                                                    it3,
                                                    it4,
                                                    it5,
                                                    it6,
                                                    it8
                                                )
                                                // The arguments must follow the order of
                                                // BookmarkItemBinding's constructor, or views of the
                                                // same type end up in the wrong fields.
                                                return BookmarkViewHolder(this, binding);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup failed. If btn_play were missing, for example, id is
        // still R.id.btn_play and the message gives its resource name.
        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
    }
}
