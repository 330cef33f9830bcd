package app.outline

import android.view.View
import androidx.viewbinding.ViewBindings

/** androidx's ViewBindings look-up as the reader's hand-built binding calls it: a plain view, or null. */
object ViewBindingUtils {
    @JvmStatic
    fun findChildViewById(rootView: View?, id: Int): View? = ViewBindings.findChildViewById<View>(rootView, id)
}
