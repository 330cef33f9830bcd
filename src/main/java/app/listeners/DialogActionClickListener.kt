package app.listeners

import android.content.DialogInterface
import android.view.View

/**
 * Click listener for a button inside a shown dialog. [kind] names the button; 22 is the close
 * (cross) button of the premium dialog, which closes the dialog.
 */
class DialogActionClickListener(
    private val dialog: DialogInterface,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            else -> dialog.dismiss()
        }
    }
}
