package app.valrolix.sync

import android.view.View
import app.util3.ActivityUtils
import free.alquran.holyquran.databinding.LayoutQariPremiumBinding

/**
 * The unlock dialog's watch-ad button (kind 4): the button is disabled for a second against double
 * taps and the reward ad is requested.
 */
class BindingCallback(
    private val owner: QariPremiumDialogFragment,
    private val root: View,
    private val views: LayoutQariPremiumBinding,
    private val kind: Int,
) : (View) -> Unit {
    override fun invoke(view: View) {
        if (kind != 4) return
        val button = views.btnWatchAdToUnlock
        button.isEnabled = false
        button.postDelayed({ button.isEnabled = true }, 1000)
        ActivityUtils.withActivity(owner, PremiumClickAction(owner, 1))
    }
}
