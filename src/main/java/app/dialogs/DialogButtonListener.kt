/*
 * Handles taps on a DownloadProgressDialog's buttons, with kind picking the action: 0 only
 * dismisses, 1 runs the dialog's onPause callback and then dismisses, and any other value runs
 * onCancel and then dismisses. Every branch first disables the tapped view and posts a
 * ViewEnableRunnable for it 1000 ms later. Any exception from that step is caught and printed, so
 * the callback and dismiss still run.
 */
package app.dialogs

import android.view.View
import app.viewtree.ViewEnableRunnable

class DialogButtonListener(val dialog: DownloadProgressDialog, val kind:Int):View.OnClickListener{

    override fun onClick(it: View) {
        when(kind){
            0->{
                try {
                    it.isEnabled = false
                    it.postDelayed(ViewEnableRunnable(it,1), 1000)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                dialog.dismiss()
            }
            1->{
                try {
                    it.isEnabled = false
                    it.postDelayed(ViewEnableRunnable(it,1), 1000)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                dialog.onPause?.invoke()
                dialog.dismiss()
            }
            else->{
                try {
                    it.isEnabled = false
                    it.postDelayed(ViewEnableRunnable(it,1), 1000)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                dialog.onCancel?.invoke()
                dialog.dismiss()
            }
        }
    }
}
