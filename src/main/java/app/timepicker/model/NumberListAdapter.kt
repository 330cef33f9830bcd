/*
 * Shows a list of integers in a scrolling picker, one padded number per row, and draws the row at
 * selectedIndex green and bold. indexOfValue both finds a value and moves the selection, while
 * valueAt maps a row back to its number.
 */
package app.timepicker.model

import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.scroll.RecyclerViewAdapter
import app.ui.scroll.ItemViewHolder
import com.akexorcist.snaptimepicker.R
import androidx.core.content.ContextCompat
import databinding.TimeItemBinding
import app.ui.scroll.ItemAdapter

class NumberListAdapter : ItemAdapter() {

    var values: List<Int>? = null
    var selectedIndex = 0

    override fun onCreateViewHolder(parent: ViewGroup): ItemViewHolder {
        return NumberViewHolder(TimeItemBinding.inflate(LayoutInflater.from(parent.context), parent))
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        with((holder as NumberViewHolder).binding) {
            // Numbers are padded to two digits, so 7 shows as 07 and 12 stays 12.
            textView.text = values?.get(position)?.toString()?.padStart(2, '0') ?: "-"
            if (position == selectedIndex) {
                textView.setTextColor(Color.parseColor("#339E3E"))
                textView.setTypeface(null, Typeface.BOLD)
            } else {
                // Typeface is reset here, so a recycled holder that was once selected is not left
                // bold.
                textView.setTextColor(ContextCompat.getColor(root.context, R.color.cancel_text_color))
                textView.setTypeface(null, Typeface.NORMAL)
            }
        }
    }

    override fun getItemCount(): Int = values?.size ?: 0

    /**
     * Returns the first matching position and sets selectedIndex to it; for example, 30 in [0, 15,
     * 30, 45] gives 2. With no match or null values it returns -1 and leaves selectedIndex
     * unchanged, and it sends no change notice, so rows keep their styling until rebound.
     */
    fun indexOfValue(value: Int): Int {
        values?.forEachIndexed { index, i ->
            if (value == i) {
                selectedIndex = index
                return index
            }
        }
        return -1
    }

    /**
     * Returns -1 when position lies outside the list or values is null.
     */
    fun valueAt(position: Int): Int {
        values?.forEachIndexed { index, i ->
            if (position == index) {
                return i
            }
        }
        return -1
    }


    /** The value at [position], as the pickers' scroll and confirm listeners read it. */
    fun getValueAt(position: Int): Int = valueAt(position)
}
