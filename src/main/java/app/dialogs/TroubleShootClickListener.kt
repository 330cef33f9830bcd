/*
 * Carries out the troubleshooting dialog's three button actions. Action 0 cancels the download
 * and, 300 ms later, runs RetryDownloadRunnable on the main thread. Action 1 cancels, calls the
 * listener's secondary action and dismisses. Any other action stores false under
 * "showTroubleShootDialog", calls the listener's onDismiss and dismisses without cancelling the
 * download; a null listener skips the callback.
 */
package app.dialogs

import android.os.Handler
import android.os.Looper
import android.view.View
import app.billing2.RetryDownloadRunnable

class TroubleShootClickListener(
    val fragment: TroubleShootDialogFragment,
    val action: Int
) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                fragment.viewModel.cancelDownload()
                // Delay of 300 ms lets the cancellation settle before the follow-up RetryDownloadRunnable
                // runs on the main thread.
                Handler(Looper.getMainLooper()).postDelayed(
                    RetryDownloadRunnable(fragment),
                    300L
                )
            }

            1 -> {
                fragment.viewModel.cancelDownload()
                fragment.listener?.onSecondaryAction()
                fragment.dismiss()
            }

            else -> {
                fragment.tinyDb.putBoolean(
                    "showTroubleShootDialog",
                    false
                )
                fragment.listener?.onDismiss()
                fragment.dismiss()
            }
        }
    }
}
