package app.ads

import com.hm.admanagerx.AdConfig

/**
 * The places in the app where an ad can be shown. The entry name is the key of the placement's
 * remote config and of its loaded ad in AdManager; adConfig is shared by all users of the entry.
 */
enum class AdPlacement(val adConfig: AdConfig) {
    SPLASH_NATIVE(native("splash_native")),
    SPLASH_INT(AdConfig(adName = "splash_int", adType = 3)),
    SPLASH_INT_1(AdConfig(adName = "splash_int_1", adType = 3)),
    SPLASH_FIRST_APP_OPEN_AD(AdConfig(adName = "splash_first_app_open_ad", adType = 4)),
    SPLASH_RETURNING_APP_OPEN_AD(AdConfig(adName = "splash_returning_app_open_ad", adType = 4)),
    // The handlers hold no ad; their remote adType picks interstitial (3) or app open (4) for the splash.
    SPLASH_EXP_FIRST_HANDLER(AdConfig(adName = "splash_exp_first_handler", adType = 3)),
    SPLASH_EXP_RETURNING_HANDLER(AdConfig(adName = "splash_exp_returning_handler", adType = 3)),
    APP_OPEN(AdConfig(adName = "app_open", adType = 4, isAppOpenAdAppLevel = true)),
    ONBOARDING_BANNER(AdConfig(adName = "onboarding_banner", adType = 1)),
    OVERALL_BANNER(AdConfig(adName = "overall_banner", adType = 1)),
    LANGUAGE_NATIVE(native("language_native")),
    HOME_NATIVE(native("home_native")),
    HOME_SLIDER_NATIVE(native("home_slider_native")),
    SURAH_INDEX_NATIVE(native("surah_index_native")),
    JUZZ_INDEX_NATIVE(native("juzz_index_native")),
    BOOKMARK_NATIVE(native("bookmark_native")),
    PLAYER_NATIVE(native("player_native")),
    SETTING_NATIVE(native("setting_native")),
    PRAYER_TIMES_NATIVE_AD(native("prayer_times_native_ad")),
    PRAYER_SETTING_NATIVE(native("prayer_setting_native")),
    PRAYER_TIME_SETTING_NATIVE(native("prayer_time_setting_native")),
    EXIT_NATIVE(native("exit_native")),
    INTERSTITIAL_ON_CLICK(inter("interstitial_on_click")),
    RECITATION_BACKPRESS_INTER(inter("recitation_backpress_inter")),
    READING_BP_INTER(inter("reading_bp_inter")),
    SURAH_BP_INDEX_INTERSTITIAL(inter("surah_bp_index_interstitial")),
    JUZZ_BP_INDEX_INTERSTITIAL(inter("juzz_bp_index_interstitial")),
    BOOKMARK_BP_INTERSTITIAL(inter("bookmark_bp_interstitial")),
    SETTING_BP_INTERSTITIAL(inter("setting_bp_interstitial")),
    AUDIOPLAYER_BP_INTERSTITIAL(inter("audioplayer_bp_interstitial")),
    RECITER_REWARD(AdConfig(adName = "reciter_reward", adType = 5));

    /** adConfig, under the names some ad classes read it by. */
    val adConfigSource: AdConfig get() = adConfig
    val config: AdConfig get() = adConfig
}

private fun native(name: String) = AdConfig(adName = name, adType = 2)

private fun inter(name: String) = AdConfig(adName = name, adType = 3)
