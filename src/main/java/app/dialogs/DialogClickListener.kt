/*
 * Routes clicks from the quarter picker dialog to one of three behaviours chosen by the action
 * code fixed at construction: confirm, cancel, or highlight a quarter. On confirm it logs an event
 * for the chosen quarter and looks up that quarter's page in the repository's JSON, falling back
 * to the item's own page. It then sends OnQuarterSelected to the fragment's view model and
 * dismisses. It reads QuarterPickerDialog.selectedQuarter, so it depends on highlightQuarter
 * having run first for a quarter to be picked.
 */
package app.dialogs

import android.view.View
import app.azan.EventLogger
import lanrato.presentation.OnQuarterSelected
import free.alquran.holyquran.architecture.presentation.features.lanrato.CleanLanraToFragment
import free.alquran.holyquran.domain.entity.JuzzItem
import free.alquran.holyquran.domain.entity.JuzzQuarters
import org.json.JSONObject

class DialogClickListener(
    val dialog: QuarterPickerDialog,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Codes come from QuarterPickerDialog.onCreate: 0 is OK, 1 is cancel, 2 to 5 are the four
        // quarter buttons; the else branch handles 5 and also any other value.
        when (action) {
            0 -> {
                val d = dialog
                // With selectedQuarter still 0 (nothing picked), no event is logged, but the
                // confirm still goes ahead.
                when (d.selectedQuarter) {
                    1 -> EventLogger.logEvent("juzz_index_from_dialog_read__1", "juzz_index_from_dialog_read__1")
                    2 -> EventLogger.logEvent("juzz_index_from_dialog_read__2", "juzz_index_from_dialog_read__2")
                    3 -> EventLogger.logEvent("juzz_index_from_dialog_read__3", "juzz_index_from_dialog_read__3")
                    4 -> EventLogger.logEvent("juzz_index_from_dialog_read__4", "juzz_index_from_dialog_read__4")
                }
                val t = d.pending
                // Without a pending value the OK button only dismisses.
                if (t != null) {
                    val q = d.selectedQuarter
                    val item = t.c as JuzzItem
                    val f = t.b as CleanLanraToFragment
                    val repo = f.lanraToRepository
                    var qData: JuzzQuarters?
                    try {
                        // Keys are one-based, so item.index 4 reads key "5". A missing key, a
                        // non-JSON value or a missing qN field throws, and the catch turns every
                        // such failure into a null qData.
                        val jsonRoot = (repo.items.value as JSONObject).getJSONObject((item.index + 1).toString())
                        qData = JuzzQuarters(item.index + 1, jsonRoot.getInt("q1"), jsonRoot.getInt("q2"), jsonRoot.getInt("q3"), jsonRoot.getInt("q4"))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        qData = null
                    }
                    // For example, q = 3 with key "5" holding q3 = 210 gives page 210; q = 0 or a
                    // failed lookup gives item.pageNo.
                    val pageNo = when (q) {
                        1 -> qData?.q1 ?: item.pageNo
                        2 -> qData?.q2 ?: item.pageNo
                        3 -> qData?.q3 ?: item.pageNo
                        4 -> qData?.q4 ?: item.pageNo
                        else -> item.pageNo
                    }
                    f.lanraToViewModel.onEvent(OnQuarterSelected(item, q, pageNo))
                }
                // Dismisses whether or not an event was sent.
                d.dismiss()
            }
            1 -> {
                EventLogger.logEvent("juzz_index_from_dialog_cancel", "juzz_index_from_dialog_cancel")
                dialog.dismiss()
            }
            2 -> {
                val d = dialog
                d.highlightQuarter(d.context, 1)
            }
            3 -> {
                val d = dialog
                d.highlightQuarter(d.context, 2)
            }
            4 -> {
                val d = dialog
                d.highlightQuarter(d.context, 3)
            }
            else -> {
                val d = dialog
                d.highlightQuarter(d.context, 4)
            }
        }
    }
}
