package app.timepicker.model

import app.ui.scroll.ItemViewHolder
import databinding.TimeItemBinding

/**
 * Holder for the number rows of [NumberListAdapter]; the binding is kept for rebinding.
 */
class NumberViewHolder(@JvmField val binding: TimeItemBinding) : ItemViewHolder(binding.root)
