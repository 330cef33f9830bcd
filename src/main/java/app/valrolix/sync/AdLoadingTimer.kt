package app.valrolix.sync

import android.os.CountDownTimer
import free.alquran.holyquran.databinding.LayoutQariPremiumBinding

/**
 * Counts six seconds down on the unlock dialog's ad text while the reward ad loads, then tries to
 * show it (as CountdownAdTimer does for its own holder).
 */
class AdLoadingTimer(
    private val views: LayoutQariPremiumBinding,
    private val owner: QariPremiumDialogFragment,
) : CountDownTimer(6000, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        views.textViewAdUnlock.text = "Ad loading in " + millisUntilFinished / 1000 + " sec..."
    }

    override fun onFinish() {
        views.textViewAdUnlock.text = "Ad loaded!"
        owner.showRewardAdOrMessage()
    }
}
