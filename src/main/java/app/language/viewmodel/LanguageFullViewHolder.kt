/*
 * Holds one row of the language list that shows name and native name, binding its views once at
 * construction so the adapter can reuse them on every rebind.
 */
package app.language.viewmodel

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.ViewHolderBinding
import app.ui.scroll.ItemViewHolder

class LanguageFullViewHolder(
    val adapter: LanguageViewModel,
    view: ConstraintLayout,
) : ItemViewHolder(view) {
    val itemView: View = view
    val binding: ViewHolderBinding = ViewHolderBinding.bindLanguageNames(view)
    val root: ConstraintLayout
        get() = binding.first as ConstraintLayout
}
