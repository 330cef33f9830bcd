/*
 * Item view holder keeping its AzanAdapter callback and binding, with binding.first, cast to
 * ConstraintLayout, as its view.
 */
package app.quran.ui

import androidx.constraintlayout.widget.ConstraintLayout

import app.timepicker.model.AzanAdapter
import app.ui.ViewHolderBinding
import app.ui.scroll.ItemViewHolder

class BindingViewHolder(
    val callback: AzanAdapter,
    val binding: ViewHolderBinding
) : ItemViewHolder(binding.first as ConstraintLayout)
