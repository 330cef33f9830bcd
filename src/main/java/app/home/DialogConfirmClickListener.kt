/*
 * Handles the confirm tap of a page input dialog. It disables the tapped view for one second, then
 * passes the typed text, the allowed range, the title and the dialog to the fragment.
 */
package app.home

import android.app.Dialog
import android.view.View
import android.widget.TextView
import free.alquran.holyquran.architecture.presentation.features.home.CleanFirstFragment

class DialogConfirmClickListener(
    private val fragment: CleanFirstFragment,
    private val editText: TextView,
    private val countRange: IntRange,
    private val title: String,
    private val dialog: Dialog
) : android.view.View.OnClickListener {

    override fun onClick(view: View) {
        try {
            view.apply {
                isEnabled = false
                postDelayed({ isEnabled = true }, 1000)
            }
        } catch (e: Exception) {
            // A failure here is only logged, so the typed input is still handled.
            e.printStackTrace()
        }
        val input = editText.text.toString()
        fragment.handlePageInput(input, countRange, title, dialog)
    }
}
