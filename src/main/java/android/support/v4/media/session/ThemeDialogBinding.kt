// The theme dialog role of android.support.v4.media.session.q (the merged catch-all; OptionDialog
// builds it from the views it finds in dialog_theme), on its own.
package android.support.v4.media.session

import android.widget.RadioButton
import android.widget.TextView
import androidx.cardview.widget.CardView

/**
 * The views of the theme choice dialog.
 */
class ThemeDialogBinding(
    val root: CardView,
    val btnApply: TextView,
    val btnClose: TextView,
    val rbDark: RadioButton,
    val rbLight: RadioButton,
    val rbSystem: RadioButton
)
