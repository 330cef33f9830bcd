/*
 * Turns a tap on one of AlertDialog2's buttons into a call on the dialog's stored callback. Action
 * 0 calls listeners[1], any other action calls listeners[0], and a null slot means nothing
 * happens. The flag passed along is true only when the checkbox is shown and checked, so a hidden
 * checkbox always reports false.
 */
package app.dialogs

import android.view.View

class AlertDialogClickListener(
    val dialog: AlertDialog2,
    val action: Int
) : View.OnClickListener {
      override fun onClick(view: View?) {
        when (action) {
            0 -> {
                val dialogCallback =
                    dialog.listeners[1]
                if (dialogCallback != null) {
                    dialogCallback.onSelectionChanged(
                        dialog,
                        if (dialog.showCheckbox && dialog.binding.chkDontShow.isChecked) true else false
                    )
                }
            }

            else -> {
                val dialogCallback2 =
                    dialog.listeners[0]
                if (dialogCallback2 != null) {
                    dialogCallback2.onSelectionChanged(
                        dialog,
                        dialog.showCheckbox && dialog.showCheckbox && dialog.binding.chkDontShow.isChecked
                    )
                }
            }
        }
    }
}
