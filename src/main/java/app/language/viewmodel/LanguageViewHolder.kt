/*
 * Holds one name-only language row for the adapter.
 */
package app.language.viewmodel

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.ViewHolderBinding
import app.ui.scroll.ItemViewHolder

class LanguageViewHolder(
    val adapter: LanguageViewModel,
    view: LinearLayout,
) : ItemViewHolder(view) {
    val itemView: View = view
    val title: TextView
    val topLayout: LinearLayout

    /**
     * The binding is needed only here: its second view gets the first-row top padding, and its
     * third view shows the name and the selection styling.
     */
    init {
        val binding: ViewHolderBinding = ViewHolderBinding.bindLangFull(view)
        this.title = binding.third as TextView
        this.topLayout = binding.second as LinearLayout
    }
}
