package app.session2

import android.app.Dialog
import android.view.View
import android.view.ViewGroup

/**
 * Process-wide flags for one app run: [bannerOnboardingShown] is set once the onboarding banner has
 * been dismissed; [isInitialized] is cleared when start-up runs again.
 */
object CursorUtil {
    @JvmField
    var bannerOnboardingShown = false

    @JvmField
    var isInitialized = false

    /** Sizes a dialog's window: nine tenths of the screen's width, its content's height. */
    @JvmStatic
    fun setupDialog(dialog: Dialog) {
        dialog.window?.setLayout((dialog.context.resources.displayMetrics.widthPixels * 0.9).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /** Makes the view visible (the script rows' download icon, once a download is gone). */
    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }
}
