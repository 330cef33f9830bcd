/*
 * Describes one ad entry's settings as a data class with a default for every field, so it can be
 * built with no arguments; all fields are nullable except the three full-screen counters, which
 * start at zero.
 */
package com.hm.admanagerx

import androidx.annotation.Keep

@Keep
data class RemoteAdConfig(
    var adName: String? = null,
    var isAdShow: Boolean? = null,
    var adId: String? = null,
    var adType: Int? = null,
    var adDesign: Int? = null,
    var isShowLoadingBeforeAd: Boolean? = null,
    var beforeAdLoadingTimeInMs: Long? = null,
    var isAdLoadAgain: Boolean? = null,
    var adShowCount: Int? = null,
    var isAppOpenAdAppLevel: Boolean? = null,
    var nativeRefresh: Boolean? = null,
    val bannerRefresh: Boolean?= null,
    val listPosition: Int?= null,
    val gridPosition: Int?= null,
    val listMinItems: Int?= null,
    val gridMinItems: Int?= null,
    var adSize : Int? = null,
    var maxBannerSize : Int? = null,
    var nativeLayout : Int? = null,
    var fullScreenAdCount : Long = 0,
    var fullScreenAdLoadOnCount : Long = 0,
    var fullScreenAdSessionCount : Long = 0
)
