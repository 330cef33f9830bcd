// The alert dialog role of BoardingBinding (the merged view holder; AlertDialog2 builds it from
// the views it finds in dialog_alert), on its own.
package app.quran.qari

import android.widget.TextView
import androidx.cardview.widget.CardView
import com.google.android.material.checkbox.MaterialCheckBox

/**
 * The views of AlertDialog2: the two buttons, the "don't show again" box, the message and the
 * title.
 */
class DialogAlertBinding(
    val root: CardView,
    val btnNegative: TextView,
    val btnPositive: TextView,
    val chkDontShow: MaterialCheckBox,
    val txtMessage: TextView,
    val txtTitle: TextView
)
