package app.util4

import android.app.Activity
import app.dialogs.OptionDialog

/** The no-connection dialog as the settings' script rows call it, with an optional retry. */
object AudioHelper {
    @JvmStatic
    fun showDialog(activity: Activity, function: (() -> Unit)?) {
        OptionDialog(activity, function).show()
    }
}
