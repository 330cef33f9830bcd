package azan

import android.view.View
import app.dialogs.ItemModel
import app.timepicker.model.AzanAdapter
import keyvalue.KeyValueViewHolder

/**
 * Click on a key-value row of [AzanAdapter]: the row becomes the selected one, the old and new
 * rows are redrawn, and the item with its position goes to the adapter's callback.
 */
class KeyValueClickListener(
    private val adapter: AzanAdapter,
    private val item: ItemModel,
    private val holder: KeyValueViewHolder,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val position = holder.bindingAdapterPosition
        // A row already removed from the list reports NO_POSITION and is ignored.
        if (position == -1) return
        val previousIndex = adapter.selectedIndex
        adapter.selectedIndex = position
        adapter.notifyItemChanged(previousIndex)
        adapter.notifyItemChanged(position)
        (adapter.extra as (ItemModel, Int) -> Any?).invoke(item, position)
    }
}
