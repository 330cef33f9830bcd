/*
 * Lists the prayer-time calculation methods and ticks the chosen one. The rows are fixed at
 * construction from the CalcMethod enum, so later calls only move the tick. selectedPosition names
 * the ticked row: submitList sets it from an isSelected flag, and updateSelection moves it after a
 * tap. updateSelection then calls an optional listener and, when a CalcDialog is attached, writes
 * the choice into the dialog and its fragment's settings view model. rowsEnabled decides whether
 * rows accept taps and is applied to each row as it is bound.
 */
package app.calendar3

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import calc.CalcMethod
import dialog.CalcDialog
import free.alquran.holyquran.R
import app.notify.TinyDB
import app.outline.GlyphTable
import app.dornelix.CalculationMethodFragment
import app.dornelix.SelectOptionAction
import app.prayer.model.CalculationMethodItem
import viewbinding.ItemCalcMthdBinding

class CalcMethodAdapter(context: Context, val tinyDB: TinyDB) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The rows keep the enum's declaration order minus OTHER, and items is index-aligned with
     * methods, so a row position also indexes methods.
     */
    val methods: MutableList<CalcMethod?>
    val items: ArrayList<CalculationLocalModel>
    var selectedPosition: Int
    var dialog: CalcDialog? = null

    init {
        val mutableList: MutableList<CalcMethod?> = CalcMethod.entries.toMutableList()

        // Remove the unwanted enum
        mutableList.remove(CalcMethod.OTHER)

        methods = mutableList

        val arrayList = ArrayList<CalculationLocalModel>()
        for (method in methods) {
            arrayList.add(
                CalculationLocalModel(
                    GlyphTable.getMethodName(method!!, context),
                    GlyphTable.buildPrayerSummary(method, context),
                    method
                )
            )
        }
        this.items = arrayList
        // -1 means no row is ticked until submitList or a tap sets one.
        this.selectedPosition = -1
    }

    override fun getItemCount(): Int {
        return this.items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as CalcMethodViewHolder
        val calcMethodItem: CalculationLocalModel = this.items[position]
        val mthdBinding: ItemCalcMthdBinding = viewHolder.binding

        mthdBinding.methodText.text = calcMethodItem.methodText
        mthdBinding.anglesText.text = calcMethodItem.angle

        // Each row compares itself with the adapter's selectedPosition, so moving the selection
        // means rebinding both the old row and the new one.
        mthdBinding.checkBox.isChecked = (position == viewHolder.adapter.selectedPosition)
        mthdBinding.container.setOnClickListener(CalcMethodClickListener(viewHolder.adapter, position, calcMethodItem))
        mthdBinding.container.isEnabled = rowsEnabled
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CalcMethodViewHolder(this, ItemCalcMthdBinding.bind(
            LayoutInflater.from(parent.context).inflate(R.layout.item_calc_mthd, parent, false)
        ).root)
    }

    fun updateSelection(oldPosition: Int, newPosition: Int) {
        // Tapping the row that is already ticked (3 and 3) returns without notifying or calling
        // listeners, and -1 can never become the selection.
        if (oldPosition == newPosition || newPosition == -1) return

        // Uncheck old
        notifyItemChanged(oldPosition)

        // Check new
        selectedPosition = newPosition
        notifyItemChanged(newPosition)
        onSelection?.invoke()

        // The dialog's method is found by matching display text. If no calculationMethods entry
        // has a displayName equal to the row's methodText, nothing is dispatched, though the text
        // field is still updated. The dialog's fragment must be a CalculationMethodFragment, or
        // the cast throws.
        dialog?.let {
            val selectedText = items[selectedPosition].methodText
            it.binding.methodName.setText(selectedText)
            val fragment = it.fragment as CalculationMethodFragment
            val calcState = fragment.settingsViewModel.calcStateFlow.value
            val matchingMethod = calcState.calculationMethods.find {
                it.displayName == selectedText
            }

            val enumMethod = matchingMethod?.calculationMethod
            enumMethod?.let {
                fragment.settingsViewModel.dispatch(
                    SelectOptionAction(it)
                )
            }
        }
    }

    /** Run after a row is picked (the settings screen closes the list). */
    var onSelection: (() -> Unit)? = null

    /** Whether the rows take taps: only while the method is edited by hand. */
    var rowsEnabled: Boolean = true

    fun setOnSelectionListener(listener: () -> Unit) {
        onSelection = listener
    }

    fun setListClickable(clickable: Boolean) {
        if (rowsEnabled == clickable) return
        rowsEnabled = clickable
        // Every row is rebound because each row reads rowsEnabled only in onBindViewHolder.
        notifyDataSetChanged()
    }

    /** Checks the row of the method the list marks as selected. */
    fun submitList(list: List<CalculationMethodItem>) {
        // indexOfFirst gives -1 when no entry is selected, which clears the tick. The index is
        // used directly as a row position, so it is only right when the list is in the same order
        // as items.
        val index = list.indexOfFirst { it.isSelected }
        if (index != selectedPosition) {
            selectedPosition = index
            notifyDataSetChanged()
        }
    }
}
