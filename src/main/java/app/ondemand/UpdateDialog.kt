package app.ondemand

import android.app.Dialog
import android.content.Context
import android.widget.ProgressBar
import android.widget.TextView
import free.alquran.holyquran.R

/**
 * The mini update's progress dialog: the pack download's status line and percentage.
 */
class UpdateDialog(context: Context) : Dialog(context) {
    init {
        setContentView(R.layout.dialog_miniupdate)
    }

    fun setStatus(status: String) {
        findViewById<TextView>(R.id.update_status)?.text = status
    }

    /** [percent] runs from 0 to 100. */
    fun setProgress(percent: Double) {
        findViewById<ProgressBar>(R.id.update_progress)?.progress = percent.toInt()
    }
}
