/*
 * Adapter for juz rows inflated from row_item_juz. submitList diffs the new list against the
 * current items with JuzzDiffCallback, swaps items, then dispatches the changes. Binding picks one
 * of two layouts from showArabic, fills the texts, applies bookmark state through
 * JuzzViewHolder.setBookmarked, and wires clicks: bookmark text and frame go to
 * JuzzItemClickListener kinds 0 and 1, the info area to onItemClick.
 */
package lanrato.presentation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.quran.qari.RowItemJuzBinding
import free.alquran.holyquran.R
import free.alquran.holyquran.domain.entity.JuzzItem

class JuzzAdapter(
    val showArabic: Boolean,
    val onItemClick: (JuzzItem) -> Unit,
    val onBookmarkClick: (JuzzItem) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Setting it directly notifies nothing; submitList is the path that dispatches changes.
     */
    var items: List<JuzzItem> = emptyList()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)

            .inflate(R.layout.row_item_juz, parent, false)

        val binding = RowItemJuzBinding.bind(view)

        return JuzzViewHolder(this, binding)
    }

    /**
     * The cast holds because onCreateViewHolder only creates JuzzViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = with(holder as JuzzViewHolder) {
        val item = items[position]

        val linearLayout = binding.root
        val showPage = binding.pageNoLayout
        val arabicBookmarkImage = binding.arabicBookmarkImage
        val arabicImage = binding.arabicImage
        val frameBookmark = binding.bookmarkFrame
        val context = linearLayout.context
        if (adapter.showArabic) {
            frameBookmark.visibility = View.VISIBLE
            arabicImage.visibility = View.VISIBLE
            arabicBookmarkImage.visibility = View.GONE
            showPage.visibility = View.GONE

            // runCatching swallows a failing image resource, so the row still binds.
            kotlin.runCatching {
                arabicImage.setImageResource(item.arabicImageRes)
            }

        } else {
            frameBookmark.visibility = View.GONE
            arabicImage.visibility = View.GONE
            arabicBookmarkImage.visibility = View.VISIBLE
            showPage.visibility = View.VISIBLE
            kotlin.runCatching {
                arabicBookmarkImage.setImageResource(item.arabicImageRes)
            }
        }
        binding.paraName.text = item.text
        // index is zero-based: index 0 shows as "1.".
        binding.paraNumber.text = "${item.index + 1}."

        binding.paraPage.text = "${context.getString(R.string.page)} ${item.pageNo}"

        // Set on every bind because recycled holders keep the previous row's style.
        setBookmarked(item.isBookmarked)

        binding.bookmarkText.setOnClickListener(JuzzItemClickListener(this, item, adapter, 0))
        binding.bookmarkFrame.setOnClickListener(JuzzItemClickListener(this, item, adapter, 1))
        binding.infoLayout.setOnClickListener {
            adapter.onItemClick(item)
        }
    }

    fun submitList(newItems: List<JuzzItem>) {
        val diffResult = DiffUtil.calculateDiff(JuzzDiffCallback(items, newItems))
        // items must hold the new list before dispatch, because the updates can rebind rows that
        // read items.
        items = newItems
        diffResult.dispatchUpdatesTo(this)

    }
}
