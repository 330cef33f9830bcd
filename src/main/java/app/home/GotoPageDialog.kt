package app.home

import android.app.Dialog
import android.widget.EditText
import android.widget.TextView
import free.alquran.holyquran.R
import free.alquran.holyquran.architecture.presentation.features.home.CleanFirstFragment
import util.QuranPageUtils

/**
 * The go-to-page dialog of the home (GotoPageTapAction): a page number typed in is checked by
 * CleanFirstFragment.handlePageInput (DialogConfirmClickListener) against the pages of the current
 * script, and the reader opens at it.
 */
object GotoPageDialog {

    fun show(fragment: CleanFirstFragment) {
        val dialog = Dialog(fragment.requireActivity())
        dialog.setContentView(R.layout.activity_goto_page__alert)
        val pageInput = dialog.findViewById<EditText>(R.id.surahpage)!!
        val script = fragment.pageViewModel.repository.getCurrentScript()
        val pages = 1..QuranPageUtils.pageRange(script).last
        dialog.findViewById<TextView>(R.id.b_submit)!!.setOnClickListener(
            DialogConfirmClickListener(fragment, pageInput, pages, fragment.getString(R.string.enter_page_number), dialog)
        )
        dialog.findViewById<TextView>(R.id.b_cancel)!!.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }
}
