/*
 * Page-click listener that dismisses its dialog on any page click and ignores the page number.
 */
package free.alquran.holyquran.qurandynamicmodule.view

import android.app.Dialog

import adapter.PageAdapter

class DialogDismissListener(private val dialog: Dialog) : PageAdapter.OnPageClickListener {
    override fun onPageClick(pageNumber: Int) {
        dialog.dismiss()
    }
}
