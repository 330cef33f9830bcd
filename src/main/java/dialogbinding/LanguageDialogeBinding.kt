package dialogbinding

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * The views of language_dialoge that LanguageDialog finds: the root, the title and the cancel
 * button.
 */
class LanguageDialogeBinding(
    val root: ConstraintLayout,
    val offersTitle: TextView,
    val tvCancel: TextView
)
