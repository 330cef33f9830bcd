// The exit dialog role of PremiumDialogBinding (the merged view holder; ExitAdDialogFragment
// builds it from the views it finds in rating_dialog1), on its own.
package app.session2

import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * The views of the exit dialog: the frame the native ad goes into and the title that closes it.
 */
class RatingDialog1Binding(
    val root: ConstraintLayout,
    val primary: FrameLayout,
    val secondary: TextView
)
