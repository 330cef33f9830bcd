/*
 * Shows a qari's name and image, both looked up by the qari's id through PreferenceHelper. Nothing
 * changes when the binding or the qari is null.
 */
package app.player.ui

import app.fieldmap.PreferenceHelper
import free.alquran.holyquran.misc.SurahDownloadWithQariModels.QariNamesNode

fun AudioPlayerFragment.qariInfoBinder(qari: QariNamesNode?){
    val binding = binding ?: return
    qari?.let { qariHelper ->
        binding.qariName.text = PreferenceHelper.getQariName(context, qariHelper.id)
        // The image lookup uses the ImageView's own context, while the name lookup uses the
        // fragment's nullable context.
        binding.qariImage.setImageDrawable(
            PreferenceHelper.getQariImage(context = binding.qariImage.context, qariId = qariHelper.id))
    }
}
