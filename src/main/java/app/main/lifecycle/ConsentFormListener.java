/*
 * Consent callbacks that only log each outcome (form shown, gathering completed, gathering failed)
 * under one tag; none of them changes app state or retries.
 */
package app.main.lifecycle;

import app.ads.ConsentCallback;
import app.outline.GlyphTable;

public final class ConsentFormListener implements ConsentCallback {

    @Override
    public final void onConsentFormVisible() {
        GlyphTable.logResult("MAinLogs", "onConsentFormVisible");
    }

    @Override
    public final void onConsentGatheringComplete() {
        GlyphTable.logResult("MAinLogs", "consentGatheringComplete");
    }

    @Override
    public final void onConsentGatheringFailed() {
        GlyphTable.logResult("MAinLogs", "consentGatheringFailed");
    }
}
