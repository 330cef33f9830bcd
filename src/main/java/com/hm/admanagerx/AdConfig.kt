package com.hm.admanagerx

import androidx.annotation.LayoutRes
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson

/**
 * The settings of one ad placement. adId is either a string resource id or the unit id itself;
 * adType is 1 banner, 2 native, 3 interstitial, 4 app open, 5 rewarded, 6 rewarded interstitial.
 * The counters are for full-screen ads, 0 meaning no limit. The layouts are shown while an ad
 * loads. Remote config may override the values under the placement's name.
 */
data class AdConfig(
    var adId: Any = "",
    var adName: String = "",
    var adType: Int = 0,
    var isAdShow: Boolean = true,
    var isShowLoadingBeforeAd: Boolean = false,
    var beforeAdLoadingTimeInMs: Long = 1500,
    var isAppOpenAdAppLevel: Boolean = false,
    var adSize: Int = 0,
    var maxBannerSize: Int = 0,
    var fullScreenAdCount: Long = 0,
    var fullScreenAdLoadOnCount: Long = 0,
    var fullScreenAdSessionCount: Long = 0,
    @LayoutRes var nativeAdLayout: Int = R.layout.admob_native_banner,
    @LayoutRes var bannerAdLoadingLayout: Int = R.layout.main_top_native_shimmer,
    @LayoutRes var fullScreenAdLoadingLayout: Int = R.layout.dialog_loading
) {

    /**
     * This config with the values that the remote config holds as JSON under [key] laid over it;
     * this config itself when remote config holds no value there; null when the value does not
     * parse or remote config is not available.
     */
    fun fetchAdConfigFromRemote(key: String): AdConfig? {
        val json = try {
            FirebaseRemoteConfig.getInstance().getString(key)
        } catch (e: Exception) {
            return null
        }
        if (json.isNullOrBlank()) return this
        val remote: RemoteAdConfig = try {
            Gson().fromJson(json, RemoteAdConfig::class.java)
        } catch (e: Exception) {
            null
        } ?: return null
        return copy(
            adId = remote.adId ?: adId,
            adName = remote.adName ?: adName,
            adType = remote.adType ?: adType,
            isAdShow = remote.isAdShow ?: isAdShow,
            isShowLoadingBeforeAd = remote.isShowLoadingBeforeAd ?: isShowLoadingBeforeAd,
            beforeAdLoadingTimeInMs = remote.beforeAdLoadingTimeInMs ?: beforeAdLoadingTimeInMs,
            isAppOpenAdAppLevel = remote.isAppOpenAdAppLevel ?: isAppOpenAdAppLevel,
            adSize = remote.adSize ?: adSize,
            maxBannerSize = remote.maxBannerSize ?: maxBannerSize,
            fullScreenAdCount = remote.fullScreenAdCount,
            fullScreenAdLoadOnCount = remote.fullScreenAdLoadOnCount,
            fullScreenAdSessionCount = remote.fullScreenAdSessionCount
        )
    }
}
