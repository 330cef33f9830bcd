package app.premium

import android.view.View

/**
 * Buttons of the how-to-invite dialog: 0 is the close button and 1 the "got it" button; both
 * close the dialog.
 */
class HowToInviteClickListener(
    private val fragment: HowToInviteDialogFragment,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0, 1 -> fragment.dismiss()
        }
    }
}
