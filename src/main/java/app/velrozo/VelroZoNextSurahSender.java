/*
 * Callback that sends the root view model an action for a surah, identified by that surah's index
 * plus one.
 */
package app.velrozo;

import app.download.PauseDownload;
import app.download.RecitationViewModel;
import app.download.AdState;
import free.alquran.holyquran.architecture.presentation.features.velrozo.presentation.VelroZoFragment;
import app.surah2.SurahUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class VelroZoNextSurahSender implements Function0<Unit> {
    public VelroZoNextSurahSender(VelroZoFragment fragment, SurahUiModel surah, int action) {
        super();
        this.action = action;
        this.fragment = fragment;
        this.surah = surah;
    }

    @Override
    public Unit invoke() {
        final SurahUiModel surah;
        int i = this.action;
        if (i != 0) {
            surah = this.surah;
            // Nonzero actions send AdState. A surah index of 4 puts 5 into the action.
            this.fragment.getRootViewModel().handleAction(new AdState(surah.getSurah().getSurah_index() + 1));
            return Unit.INSTANCE;
        }
        surah = this.surah;
        // Action 0 sends PauseDownload with the same index plus one. The stored surah and its
        // inner surah must be non-null, or the call throws NullPointerException.
        this.fragment.getRootViewModel().handleAction(new PauseDownload(surah.getSurah().getSurah_index() + 1));
        return Unit.INSTANCE;
    }

    final public int action;
    final public VelroZoFragment fragment;
    final public SurahUiModel surah;
}
