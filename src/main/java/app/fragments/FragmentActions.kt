package app.fragments

import android.app.Activity
import androidx.fragment.app.Fragment

/**
 * Runs an action that needs the fragment's host activity; nothing runs while the fragment is not
 * attached.
 */
object FragmentActions {
    fun perform(fragment: Fragment, action: (Activity) -> Unit) {
        val activity = fragment.activity ?: return
        action(activity)
    }
}
