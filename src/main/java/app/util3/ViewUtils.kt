package app.util3

import android.content.Context
import android.view.View
import android.widget.Toast

/**
 * Small view helpers shared by the screens: visibility switches, a fade-in and a short toast.
 */
object ViewUtils {

    /** Makes the view visible. */
    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    /** Removes the view from the layout. */
    @JvmStatic
    fun hide(view: View) {
        view.visibility = View.GONE
    }

    /** Shows the view and fades it in from transparent over the short system animation time. */
    @JvmStatic
    fun fadeIn(view: View) {
        view.alpha = 0f
        view.visibility = View.VISIBLE
        view.animate()
            .alpha(1f)
            .setDuration(view.resources.getInteger(android.R.integer.config_shortAnimTime).toLong())
            .start()
    }

    /** Shows the message in a short toast. */
    @JvmStatic
    fun showToast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
