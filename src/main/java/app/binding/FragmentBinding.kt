package app.binding

import android.view.View

/**
 * The mini update's download row; AssetsUpdateManager's listener hides it once the update ends.
 */
class FragmentBinding(val root: View) {
    fun setVisible(visible: Boolean) {
        root.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
