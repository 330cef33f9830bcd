package app.valrolix.sync

import android.view.View
import app.premium.PremiumScreenFragment

/**
 * The unlock dialog's continue button (kind 5): opens the premium screen in the dialog's place.
 */
class ViewCallback(
    private val kind: Int,
    private val root: View,
    private val owner: QariPremiumDialogFragment,
) : (View) -> Unit {
    override fun invoke(view: View) {
        if (kind != 5 || !owner.isAdded) return
        PremiumScreenFragment().apply {
            source = "QariPremium"
        }.show(owner.parentFragmentManager, "DialogFragmentPremium")
        owner.dismiss()
    }
}
