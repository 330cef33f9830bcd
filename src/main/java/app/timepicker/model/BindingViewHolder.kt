/*
 * Keeps a time row's binding so the adapter can reach its views.
 */
package app.timepicker.model

import android.widget.FrameLayout
import databinding.TimeItemBinding
import app.ui.scroll.ItemViewHolder

class BindingViewHolder(@JvmField val binding: TimeItemBinding) : ItemViewHolder(binding.root as FrameLayout)
