package azan

import android.view.View
import app.timepicker.model.AzanAdapter
import app.ui.scroll.ItemViewHolder
import databinding.AzanItemBinding

/**
 * Holder for the azan rows of [AzanAdapter]; the row's views are bound once and reused on every
 * bind.
 */
class AzanViewHolder(val adapter: AzanAdapter, view: View) : ItemViewHolder(view) {
    val binding: AzanItemBinding = AzanItemBinding.bind(view)
}
