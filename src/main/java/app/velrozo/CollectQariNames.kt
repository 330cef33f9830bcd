/*
 * Keeps the qari title and image in the fragment's binding in step with the view model's
 * qariState, looking up the name and picture through PreferenceHelper by the emitted id.
 */
package app.velrozo

import android.widget.ImageView
import android.widget.TextView
import app.fieldmap.PreferenceHelper
import free.alquran.holyquran.architecture.presentation.features.velrozo.presentation.VelroZoFragment
import free.alquran.holyquran.misc.SurahDownloadWithQariModels.QariNamesNode
import kotlinx.coroutines.flow.collectLatest

suspend fun collectQariNames(fragment: VelroZoFragment) {
        val viewModel = fragment.viewModel
        val listener = viewModel.qariState
        // Null emissions are ignored and leave the last name and image showing. _binding must be
        // non-null whenever a value is handled, or !! throws.
        val expr: suspend (QariNamesNode?) -> Unit = { data ->
            data?.let { safeData ->
                (fragment._binding!!.txtQarititle as TextView).text = PreferenceHelper.qariName(fragment.context, safeData.id)
                (fragment._binding!!.imgQari as ImageView).setImageDrawable(PreferenceHelper.qariImage((fragment._binding!!.imgQari as ImageView).context, safeData.id))
            }
        }

        // collectLatest cancels an unfinished handler when a newer value arrives, and suspends the
        // caller while collection goes on.
        listener.collectLatest(expr)
}
