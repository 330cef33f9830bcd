package navigation

import androidx.activity.OnBackPressedCallback
import app.dialogs.ExitAdDialogFragment
import free.alquran.holyquran.architecture.presentation.main.BaseActivity

/**
 * Back handling of the home screen (BaseActivity's kind 7), enabled only while the home
 * destination is shown (DestinationChangeListener): a back press there shows the exit dialog,
 * whose button leaves the app, instead of closing at once.
 */
class HomeBackCallback(private val kind: Int, private val activity: BaseActivity, enabled: Boolean) :
    OnBackPressedCallback(enabled) {

    override fun handleOnBackPressed() {
        val fragments = activity.supportFragmentManager
        // A second press while the dialog is up leaves it as it is.
        if (fragments.findFragmentByTag(EXIT_DIALOG_TAG) == null) {
            ExitAdDialogFragment().show(fragments, EXIT_DIALOG_TAG)
        }
    }

    companion object {
        const val EXIT_DIALOG_TAG = "ExitAdDialogFragment"
    }
}
