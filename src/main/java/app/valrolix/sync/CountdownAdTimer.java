/*
 * Counts down six seconds on the binding's textViewAdUnlock text, then asks the owning fragment to
 * show a reward ad or message.
 */
package app.valrolix.sync;

import android.os.CountDownTimer;
import android.widget.TextView;

import free.alquran.holyquran.databinding.LayoutQariPremiumBinding;

public final class CountdownAdTimer extends  CountDownTimer {
    public final LayoutQariPremiumBinding binding;
    public final QariPremiumDialogFragment owner;

    public CountdownAdTimer(LayoutQariPremiumBinding binding, QariPremiumDialogFragment owner) {
        // 6000 ms in total, ticking every 1000 ms; the countdown begins only once start() is
        // called.
        super(6000, 1000);
        this.binding = binding;
        this.owner = owner;

    }

    @Override
    public void onFinish() {
        ((TextView) binding.textViewAdUnlock).setText("Ad loaded!");
        owner.showRewardAdOrMessage();

    }

    /**
     * Integer division truncates, so 4999 ms left shows "Ad loading in 4 sec...".
     */
    @Override
    public void onTick(long millisUntilFinished) {
        ((TextView) binding.textViewAdUnlock).setText("Ad loading in " + millisUntilFinished / 1000 + " sec...");

    }
}
