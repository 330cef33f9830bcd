/*
 * Function0 whose invoke picks its result by the action code fixed at construction. Codes 2 and 3
 * write an ad log line about an app-open ad being loaded or denied. Code 7 builds and returns a
 * new SurahPlaylistAdapter, and every other code returns Unit with no further effect. Both
 * constructors store only the code.
 */
package app.velrozo;

import app.ads.AdUtils;
import free.alquran.holyquran.architecture.presentation.main.BaseActivity;
import free.alquran.holyquran.architecture.presentation.premium.Subscription31PercentOffer;
import app.playlist.ui.SurahPlaylistAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionCallback implements Function0 {
    public ActionCallback(int n) {
        super();
        this.action = n;
    }

    @Override
    public Object invoke() {
        // Codes outside 0 to 8, negative ones included, fall to the default branch and return
        // Unit.
        switch (this.action) {
            case 0: {
                return Unit.INSTANCE;
            }
            case 1: {
                return Unit.INSTANCE;
            }
            case 2: {
                int marker = BaseActivity.staticMarker;
                // Message comes first and tag second; both ad branches log under the same tag.
                AdUtils.log("Ad Loaded App Open", "AdLogs-->");
                return Unit.INSTANCE;
            }
            case 3: {
                int marker = BaseActivity.staticMarker;
                AdUtils.log("Ad Request Denied App Open", "AdLogs-->");
                return Unit.INSTANCE;
            }
            case 4: {
                int marker = BaseActivity.staticMarker;
                return Unit.INSTANCE;
            }
            case 5: {
                int marker = BaseActivity.staticMarker;
                return Unit.INSTANCE;
            }
            case 6: {
                int marker = BaseActivity.staticMarker;
                return Unit.INSTANCE;
            }
            case 7: {
                int marker = BaseActivity.staticMarker;
                // This is the only branch that returns something other than Unit. Each call builds
                // a fresh adapter, so a caller that needs one shared instance must keep the
                // result.
                return new SurahPlaylistAdapter();
            }
            case 8: {
                int marker = BaseActivity.staticMarker;
                return Unit.INSTANCE;
            }
            default: {
                int marker = Subscription31PercentOffer.staticMarker;
                return Unit.INSTANCE;
            }
        }
    }

    public ActionCallback(BaseActivity baseActivity, int n) {
        super();
        this.action = n;
    }

    /**
     * Selects the branch in invoke; being final, one instance always performs the same action.
     */
    final public int action;
}
