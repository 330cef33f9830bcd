package utils

import android.app.Dialog
import android.view.ViewGroup

/**
 * Window styling shared by the app's dialogs.
 */
object CursorUtil {

    /** Lets the dialog's window take the full screen width, its height following the content. */
    @JvmStatic
    fun styleDialog(dialog: Dialog) {
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
