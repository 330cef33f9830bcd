package dialog

import android.widget.TextView
import androidx.fragment.app.Fragment

/**
 * A dialog holding the calculation-method list (CalcMethodAdapter.dialog): its method-name field
 * shows the row picked, and [fragment] is the settings screen whose view model saves it. The
 * built screens show the list in place, so none is made.
 */
class CalcDialog(val fragment: Fragment, val binding: Views) {
    class Views(val methodName: TextView)
}
