/*
 * Pushes Boolean values into a MutableLiveData as a Kotlin one-argument function. The kind field
 * chooses the branch. Kind 0 also logs and tolerates a null LiveData, and the other kinds all set
 * the value directly.
 */
package app.ads;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class VisibilityObserver implements Function1 {
    public final int kind;
    public final androidx.lifecycle.MutableLiveData liveData;

    /**
     * The AppOpenAdManager argument is not stored. This constructor always selects kind 0.
     */
    public VisibilityObserver(AppOpenAdManager appOpenAdManager, androidx.lifecycle.MutableLiveData liveData) {
        this.kind = 0;
        this.liveData = liveData;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        Boolean bool = (Boolean) obj;
        // A null argument throws NullPointerException here, before any branch runs.
        bool.getClass();
        switch (i) {
            case 0:
                Log.i("AdLogs", "showAd: onLoadingShowHide");
                androidx.lifecycle.MutableLiveData liveData = this.liveData;
                // Only kind 0 checks for null. Kinds 1, 2 and any other value throw if liveData is
                // null.
                if (liveData != null) {
                    liveData.setValue(bool);
                }
                return Unit.INSTANCE;
            case 1:
                this.liveData.setValue(bool);
                return Unit.INSTANCE;
            case 2:
                this.liveData.setValue(bool);
                return Unit.INSTANCE;
            default:
                this.liveData.setValue(bool);
                return Unit.INSTANCE;
        }
    }

    /**
     * Any int is accepted as kind. Values other than 0 behave the same way, through cases 1, 2 and
     * default.
     */
    public VisibilityObserver(androidx.lifecycle.MutableLiveData liveData, int kind) {
        this.kind = kind;
        this.liveData = liveData;
    }
}
