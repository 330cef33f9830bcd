package utils

import android.app.Dialog
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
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

    /** [styleDialog] under the name the location dialog calls it by. */
    @JvmStatic
    fun prepareDialog(dialog: Dialog) = styleDialog(dialog)

    /** [styleDialog] under the name the option dialog calls it by. */
    @JvmStatic
    fun setupDialog(dialog: Dialog) = styleDialog(dialog)

    /**
     * Announces a changed stored date setting (the Hijri day adjustment) to the app's home screen
     * widget, which redraws its date on this update broadcast. Callers save the value first.
     */
    @JvmStatic
    fun notifyChanged(context: Context) {
        context.sendBroadcast(
            Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(context.packageName)
        )
    }
}
