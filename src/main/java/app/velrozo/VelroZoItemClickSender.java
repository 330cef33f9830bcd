/*
 * Callback that hands the fragment's surah view model an interstitial closed or denied event. The
 * event is built from the ad config manager of the stored intent.
 */
package app.velrozo;

import app.events.InterClosedEvent;
import app.events.InterDeniedEvent;
import app.events.ShowInterstitialIntent;
import app.events.VelroZoIntent;
import free.alquran.holyquran.architecture.presentation.features.velrozo.presentation.VelroZoFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Sends the interstitial closed or denied event.
public final class VelroZoItemClickSender implements Function0<Unit> {
    public VelroZoItemClickSender(VelroZoFragment fragment, VelroZoIntent item, int action) {
        super();
        this.action = action;
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public Unit invoke() {
        // Any nonzero action sends the denied event; only 0 sends the closed event.
        if (this.action != 0) {
            // Both branches cast item to ShowInterstitialIntent. An item of another VelroZoIntent
            // type therefore throws ClassCastException when the callback is invoked, not when it
            // is constructed.
            this.fragment.getSurahViewModel().handleIntent(new InterDeniedEvent(((ShowInterstitialIntent) this.item).adConfigManager));
        } else {
            this.fragment.getSurahViewModel().handleIntent(new InterClosedEvent(((ShowInterstitialIntent) this.item).adConfigManager));
        }
        return Unit.INSTANCE;
    }

    final public int action;
    final public VelroZoFragment fragment;
    final public VelroZoIntent item;
}
