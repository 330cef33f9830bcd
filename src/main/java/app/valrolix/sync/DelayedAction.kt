package app.valrolix.sync

import free.alquran.holyquran.R
import free.alquran.holyquran.databinding.LayoutQariPremiumBinding

/**
 * Posted once the ad loading wait is over (kind 5, the only one posted): puts the unlock dialog's
 * ad text back to its invitation, unless the dialog has gone in the meantime.
 */
class DelayedAction(
    private val kind: Int,
    private val views: LayoutQariPremiumBinding,
    private val owner: QariPremiumDialogFragment,
) : Runnable {
    override fun run() {
        if (kind == 5 && owner.isAdded) {
            views.textViewAdUnlock.text = owner.getString(R.string.watch_ad_to_unlock)
        }
    }
}
