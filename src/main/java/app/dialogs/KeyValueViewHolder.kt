/*
 * Row holder for ItemAdapter mode 0. It keeps the adapter so binding can reach its OptionDialog2,
 * and its views are bound once.
 */
package app.dialogs

import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.ViewHolderBinding
import app.ui.scroll.ItemViewHolder

class KeyValueViewHolder (val adapter: ItemAdapter,itemView: ConstraintLayout) :
    ItemViewHolder(itemView) {
        val binding: ViewHolderBinding=ViewHolderBinding.bindTextView(itemView)
}
