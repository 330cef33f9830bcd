/*
 * Handles a tap on a reciter row. For a premium reciter it opens QariPremiumDialogFragment with
 * that reciter. For a free reciter it reports the choice to the picker's listener and then closes
 * the picker.
 */
package app.premium

import android.os.Bundle
import android.view.View
import free.alquran.holyquran.misc.SurahDownloadWithQariModels.QariNamesNode
import app.valrolix.sync.QariPremiumDialogFragment

internal class ReciterUnlockClickListener(
    private val premium: Boolean,
    val qari: QariNamesNode?,
    private val fragment: QariSelectDialogFragment,
    private val holder: QariItemViewHolder
) : View.OnClickListener {
    override fun onClick(view: View) {
        try {
            // Disables the row for 1000 ms so that a quick double tap can't act twice, such as
            // opening two unlock dialogs.
            view.isEnabled = false
            view.postDelayed({ view.isEnabled = true }, 1000)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            if (premium) {
                QariPremiumDialogFragment().apply {
                    arguments = Bundle().apply {
                        putSerializable("arg_qari", qari!!)
                    }
                }.also {
                    it.rewardedAd = CalcDialog(fragment, holder)
                }.r(fragment.childFragmentManager, "DialogUnlockReciter")
            } else {
                fragment.listener?.apply {
                    holder.reset()
                    onQariSelected(qari)
                }
                fragment.dismiss()
            }
        } catch (e: Exception) {
            return
        }
    }
}
