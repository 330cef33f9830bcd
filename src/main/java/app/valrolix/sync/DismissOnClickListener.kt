/*
 * Dismisses the dialog on any button click; every value of kind leads to the same dismiss call.
 */
package app.valrolix.sync

import android.content.DialogInterface

class DismissOnClickListener(val kind: Int) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        when (kind) {
            0 -> dialogInterface.dismiss()
            else -> dialogInterface.dismiss()
        }
    }
}
