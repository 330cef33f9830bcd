package language

import android.view.View
import app.timepicker.model.AzanAdapter

/**
 * Click on a language row of [AzanAdapter] (kind 0) or on its radio button (kind 1): either one
 * makes the row the checked language and redraws the old and new rows.
 */
class LanguageClickListener(
    private val position: Int,
    private val adapter: AzanAdapter,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val previousIndex = adapter.selectedIndex
        adapter.selectedIndex = position
        adapter.notifyItemChanged(previousIndex)
        adapter.notifyItemChanged(position)
    }
}
