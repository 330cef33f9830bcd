// The apply-theme role of ActionClickListener (kind 1), on its own.
package app.dialogs

import android.support.v4.media.session.ThemeDialogBinding
import android.view.View
import app.settings.ui.ThemeLabelCallback

/**
 * The theme dialog's apply button: hands the checked theme to the callback kept in the dialog's
 * storage, then closes the dialog.
 */
class ApplyThemeClickListener(
    val dialog: OptionDialog,
    val binding: ThemeDialogBinding
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Apply maps rb_light to "Light Theme" and rb_dark to "Dark Theme". Anything else falls
        // back to the system default.
        val selectedOption = when {
            binding.rbLight.isChecked -> "Light Theme"
            binding.rbDark.isChecked -> "Dark Theme"
            else -> "System Default Theme"
        }
        (dialog.storage as ThemeLabelCallback?)?.invoke(selectedOption)
        dialog.dismiss()
    }
}
