// Stands in for the Google Mobile Ads SDK (com.google.android.gms.ads), an ad network not served
// here: only the members the app calls. No ad is ever loaded: every request reports no fill.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.nativead.NativeAd;

/** Loads native ads; here every load ends in onAdFailedToLoad with no fill. */
public class AdLoader {
    private final AdListener adListener;
    private final String adUnitId;

    private AdLoader(Builder builder) {
        this.adListener = builder.adListener;
        this.adUnitId = builder.adUnitId;
    }

    public boolean isLoading() {
        return false;
    }

    public void loadAd(AdRequest adRequest) {
        StandInRequests.record("native", adUnitId);
        AdListener listener = adListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailedToLoad(
                    new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", MobileAds.ERROR_DOMAIN, null, null)));
        }
    }

    public static class Builder {
        private AdListener adListener;
        private final String adUnitId;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
