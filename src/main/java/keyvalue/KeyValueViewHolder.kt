package keyvalue

import androidx.constraintlayout.widget.ConstraintLayout
import app.timepicker.model.AzanAdapter
import app.ui.ViewHolderBinding
import app.ui.scroll.ItemViewHolder

/**
 * Holder for the key-value rows of [AzanAdapter] (item_keyvalue): binding.second is the selector
 * layout and binding.third the text.
 */
class KeyValueViewHolder(val adapter: AzanAdapter, val binding: ViewHolderBinding) :
    ItemViewHolder(binding.root as ConstraintLayout)
