package app.valrolix.sync

import android.view.View

/**
 * A click listener that hands the tapped view to [action]; [kind] names the screen that set it up
 * (19: the reciter unlock dialog).
 */
class ClickListenerAdapter(
    private val action: (View) -> Unit,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        action(view)
    }
}
