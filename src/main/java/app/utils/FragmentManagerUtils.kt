package app.utils

import androidx.fragment.app.FragmentManager

object FragmentManagerUtils {
    /**
     * Runs the manager's pending transactions so a dialog added next lands on an up-to-date
     * back stack; a manager whose state is already saved is left as it is.
     */
    fun prepareForDialog(fragmentManager: FragmentManager) {
        try {
            fragmentManager.executePendingTransactions()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }
}
