package insets

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * Pads a screen's top by the status bar and its bottom by the navigation bar, leaving the insets
 * unconsumed for the children; [kind] names the screen it was made for (10: bookmarks).
 */
class InsetsListener(private val kind: Int) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val sb = insets.getInsets(WindowInsetsCompat.Type.statusBars())
        val nb = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        v.setPadding(0, sb.top, 0, nb.bottom)
        return insets
    }
}
