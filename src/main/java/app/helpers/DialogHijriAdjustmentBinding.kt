// The Hijri adjustment dialog role of HijriDialogBinding (app.helpers, a merged class that is
// nowhere in the tree; OptionDialog builds it from the views it finds in dialog_hijri_adjustment),
// on its own.
package app.helpers

import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * The views of the Hijri adjustment dialog: close, the five day offsets and save.
 */
class DialogHijriAdjustmentBinding(
    val root: ConstraintLayout,
    val btnClosedialog: TextView,
    val rbDaynone: RadioButton,
    val rbOnedayago: RadioButton,
    val rbOnedayahead: RadioButton,
    val rbTwodaysago: RadioButton,
    val rbTwodaysahead: RadioButton,
    val saveAdjustment: AppCompatTextView
)
