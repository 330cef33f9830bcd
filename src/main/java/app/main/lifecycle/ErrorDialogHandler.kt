/*
 * Handles each recitation state: idle and hidden do nothing, showDialog opens an OptionDialog
 * without a callback, and any other value throws.
 */
package app.main.lifecycle

import app.dialogs.OptionDialog
import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import recitation.RecitationState
import recitation.RecitationStates

fun errorDialogHandler(activity: BaseActivity): suspend (RecitationState) -> Unit = { state ->
    when (state) {
        RecitationStates.idle, RecitationStates.hidden -> {}
        RecitationStates.showDialog -> OptionDialog(activity, null as (() -> Unit)?).show()
        else -> throw NoWhenBranchMatchedException()
    }
}
