/*
 * Holds one calculation-method row's binding plus its adapter, which onBindViewHolder reads for
 * the current selectedPosition.
 */
package app.calendar3

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import viewbinding.ItemCalcMthdBinding

class CalcMethodViewHolder(val adapter: CalcMethodAdapter, view: ConstraintLayout) :
    RecyclerView.ViewHolder(view) {
    val binding: ItemCalcMthdBinding

    init {
        binding = ItemCalcMthdBinding.bind(view)
    }
}
