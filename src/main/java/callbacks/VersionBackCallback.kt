// The Quran version screen back-press role of BackPressCallback (kind 1), on its own.
package callbacks

import androidx.activity.OnBackPressedCallback
import app.ui.listeners.QuranVersionFragment

/** Back on the Quran version screen closes it, as its back button does. */
class VersionBackCallback(private val fragment: QuranVersionFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        fragment.dismiss()
    }
}
