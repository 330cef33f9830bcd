/*
 * Immutable value holding six boolean flags for an ad area's UI, with equals, hashCode and
 * toString built over those same six flags. The hash and the text form also carry two more flags,
 * showAdaptiveFrame and isExitNativeLoaded, which are false for every instance and so never tell
 * two states apart.
 */
package ads.ui;

import app.session2.StringFormatter;

public final class AdsUiState {
    public final boolean isNativeAdLoaded;
    public final boolean isNativeAdLoading;
    public final boolean isShimmerVisible;
    public final boolean showCardViewSlider;
    public final boolean showNativeContainer;
    public final boolean areAllBottomAdsFailed;

    public AdsUiState(boolean isNativeAdLoaded, boolean isNativeAdLoading, boolean isShimmerVisible, boolean showCardViewSlider, boolean showNativeContainer, boolean areAllBottomAdsFailed) {
        this.isNativeAdLoaded = isNativeAdLoaded;
        this.isNativeAdLoading = isNativeAdLoading;
        this.isShimmerVisible = isShimmerVisible;
        this.showCardViewSlider = showCardViewSlider;
        this.showNativeContainer = showNativeContainer;
        this.areAllBottomAdsFailed = areAllBottomAdsFailed;
    }

    /**
     * Equal only to another AdsUiState whose six flags all match; because the class is final, the
     * instanceof test works as an exact type check.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AdsUiState)) {
            return false;
        }
        AdsUiState adsUiState = (AdsUiState) obj;
        return this.isNativeAdLoaded == adsUiState.isNativeAdLoaded && this.isNativeAdLoading == adsUiState.isNativeAdLoading && this.isShimmerVisible == adsUiState.isShimmerVisible && this.showCardViewSlider == adsUiState.showCardViewSlider && this.showNativeContainer == adsUiState.showNativeContainer && this.areAllBottomAdsFailed == adsUiState.areAllBottomAdsFailed;
    }

    /**
     * Starts from isNativeAdLoaded's hash times 31 and threads each following flag through
     * combineHash with factor 31, then adds areAllBottomAdsFailed's hash last; only field values
     * feed it, so states that are equals always get the same hash.
     */
    public final int hashCode() {
        // the two trailing false values stand for the constant showAdaptiveFrame and isExitNativeLoaded
        return Boolean.hashCode(this.areAllBottomAdsFailed) + StringFormatter.combineHash(StringFormatter.combineHash(StringFormatter.combineHash(StringFormatter.combineHash(StringFormatter.combineHash(StringFormatter.combineHash(Boolean.hashCode(this.isNativeAdLoaded) * 31, 31, this.isNativeAdLoading), 31, this.isShimmerVisible), 31, this.showCardViewSlider), 31, this.showNativeContainer), 31, false), 31, false);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("AdsUiState(isNativeAdLoaded=");
        sb.append(this.isNativeAdLoaded);
        sb.append(", isNativeAdLoading=");
        sb.append(this.isNativeAdLoading);
        sb.append(", isShimmerVisible=");
        // The label for showNativeContainer is passed into this call, which is why the next line
        // appends only that flag's value.
        StringFormatter.appendBooleans(sb, this.isShimmerVisible, ", showCardViewSlider=", this.showCardViewSlider, ", showNativeContainer=");
        sb.append(this.showNativeContainer);
        sb.append(", showAdaptiveFrame=false, isExitNativeLoaded=false, areAllBottomAdsFailed=");
        sb.append(this.areAllBottomAdsFailed);
        sb.append(")");
        return sb.toString();
    }
}
