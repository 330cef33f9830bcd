package dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.download.RecitationViewModel

/**
 * The mini player's playlist: one row per surah (by number), the playing one in bold. Tapping a
 * row hands its zero-based index to [onSurahSelected] and closes the dialog.
 */
class SurahPlaylistDialog(
    context: Context,
    val recitationViewModel: RecitationViewModel,
    private val currentSurahId: Int,
    private val onSurahSelected: (Any?) -> Any?
) : Dialog(context) {

    private val list = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context)
        adapter = SurahAdapter()
    }

    init {
        setContentView(list)
        list.scrollToPosition(currentSurahId.coerceIn(0, SURAH_COUNT - 1))
        updateLayout()
    }

    /** Stretches the dialog to the window width, e.g. again after a rotation. */
    fun updateLayout() {
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private inner class SurahAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val row = TextView(parent.context).apply {
                val padding = (16 * resources.displayMetrics.density).toInt()
                setPadding(padding, padding, padding, padding)
                layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
            return object : RecyclerView.ViewHolder(row) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val row = holder.itemView as TextView
            row.text = (position + 1).toString()
            row.setTypeface(null, if (position == currentSurahId) Typeface.BOLD else Typeface.NORMAL)
            row.setOnClickListener {
                onSurahSelected(holder.bindingAdapterPosition)
                dismiss()
            }
        }

        override fun getItemCount(): Int = SURAH_COUNT
    }

    private companion object {
        const val SURAH_COUNT = 114
    }
}
