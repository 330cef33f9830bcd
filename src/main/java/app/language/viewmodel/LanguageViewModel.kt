/*
 * Adapts a fixed list of languages to scrolling rows in one of two layouts, chosen once by
 * viewType: 0 uses the name-plus-native-name row, any other value the name-only row. Both branches
 * mark the row whose code equals selectedCode and add top padding to the first row. A click
 * updates selectedCode, notifies the listener and redraws every row. The adapter alone holds the
 * selection state, and holders reach it through their adapter field.
 */
package app.language.viewmodel

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.ui.ViewHolderBinding
import app.ui.scroll.ItemViewHolder
import app.ui.scroll.RecyclerViewAdapter
import free.alquran.holyquran.R
import free.alquran.holyquran.view.language.Language

class LanguageViewModel(
    val languages: List<Language>,
    var selectedCode: String,
    val listener: LanguageListener,
    val viewType: Int,
) : RecyclerViewAdapter() {
    override fun getItemCount(): Int {
        // Both layouts show every language, so the count is the list size either way.
        when (viewType) {
            0 -> {
                return languages.size
            }

            else -> {
                return languages.size
            }
        }
    }

    /**
     * Rows are inflated with attachToRoot false, leaving attachment to the list. The binding here
     * only yields the root view, which the holder then binds again.
     */
    override fun onCreateViewHolder(parent: ViewGroup): ItemViewHolder {
        when (viewType) {
            0 -> {
                return LanguageFullViewHolder(
                    this,
                    ViewHolderBinding.bindLanguageNames(
                        LayoutInflater.from(parent.context)
                            .inflate(R.layout.row_language_full_new, parent, false)
                    ).first as ConstraintLayout
                )
            }

            else -> {
                return LanguageViewHolder(
                    this,
                    ViewHolderBinding.bindLangFull(
                        LayoutInflater.from(parent.context)
                            .inflate(R.layout.row_language_full, parent, false)
                    ).first as LinearLayout
                )
            }
        }
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                (holder as LanguageFullViewHolder).let { holder ->
                    val item: Language = holder.adapter.languages[position]
                    val binding: ViewHolderBinding = holder.binding
                    val binding2 = binding.second as TextView
                    val root2 = binding.first as ConstraintLayout

                    binding2.text = item.name
                    (binding.third as TextView).text = item.nativeName

                    // Only the first row gets 16 px of top padding. The else branch resets it
                    // because a recycled holder may still carry padding from position 0.
                    if (position == 0) {
                        holder.root.setPadding(0, 16, 0, 0)
                    } else {
                        holder.root.setPadding(0, 0, 0, 0)
                    }

                    // Selection compares codes, not positions, so an empty or unmatched
                    // selectedCode leaves every row unmarked.
                    if (holder.adapter.selectedCode == item.code) {
                        root2.background = ContextCompat.getDrawable(
                            holder.root.context,
                            R.drawable.bg_lang_selected
                        )
                    } else {
                        root2.background = ContextCompat.getDrawable(
                            holder.root.context,
                            R.drawable.bg_lang_unselected
                        )
                    }
                    // Clicking the already selected row does nothing. Otherwise selectedCode is
                    // stored before the listener runs, so the listener sees the new value, and
                    // notifyDataSetChanged redraws all rows so the old row loses its highlight.
                    // The listener is set again on every bind, so it always captures the row's
                    // current item.
                    holder.itemView.setOnClickListener { holder.adapter.let { if (item.code != it.selectedCode) { it.selectedCode = item.code; it.listener.onLanguageSelected(item); it.notifyDataSetChanged() } } }
                }
            }

            else -> {
                (holder as LanguageViewHolder).let { holder ->
                    val item: Language = holder.adapter.languages[position]
                    holder.title.text = item.name

                    if (position == 0) {
                        holder.topLayout.setPadding(0, 16, 0, 0)
                    } else {
                        holder.topLayout.setPadding(0, 0, 0, 0)
                    }

                    if (holder.adapter.selectedCode == item.code) {
                        holder.title.setTextColor(
                            ContextCompat.getColor(
                                holder.title.context,
                                R.color.lang_selected_text
                            )
                        )
                        holder.title.background = ContextCompat.getDrawable(
                            holder.title.context,
                            R.drawable.d_lang_selected_green
                        )
                    } else {
                        // Text colour and background are both reset in this branch so a recycled
                        // row does not keep the green selected styling.
                        holder.title.setTextColor(
                            ContextCompat.getColor(
                                holder.title.context,
                                R.color.gray31_to_white
                            )
                        )
                        // The background is cleared explicitly rather than left alone, since a
                        // recycled view may still hold the selected drawable.
                        holder.title.background = null
                    }
                    holder.itemView.setOnClickListener { holder.adapter.let { if (item.code != it.selectedCode) { it.selectedCode = item.code; it.listener.onLanguageSelected(item); it.notifyDataSetChanged() } } }
                }
            }
        }
    }
}
