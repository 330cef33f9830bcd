/*
 * Opens a settings screen when a dialog button is pressed, chosen by kind: the app's details page
 * for 0 and the location settings for any other value.
 */
package app.ui.helpers

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings

class DialogClickListener(private val activity: Activity, private val kind: Int) :
    DialogInterface.OnClickListener {
    /**
     * The pressed button is not checked, so every button of the dialog runs the same action.
     */
    override fun onClick(di: DialogInterface, button: Int) {
        when (kind) {
            0 -> {
                val appSettingsIntent =
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                // The package URI points the details screen at this app instead of the full app
                // list.
                appSettingsIntent.data =
                    Uri.fromParts("package", activity.packageName, null)
                // Request code 101 comes back to the activity's onActivityResult when the user
                // returns from this screen.
                activity.startActivityForResult(appSettingsIntent, 101)
            }

            1 -> LocationSettingsOpener.open(activity)
            else -> LocationSettingsOpener.open(activity)
        }
    }
}
