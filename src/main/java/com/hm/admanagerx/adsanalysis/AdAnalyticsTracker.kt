package com.hm.admanagerx.adsanalysis

import android.util.Log

/**
 * Counts, for one ad placement (adsTitle is its name), what became of its ads since the app
 * started: requests, loads, failed loads, impressions, clicks and banner shows. The ad tracker
 * list shows the request count.
 */
class AdAnalyticsTracker(val adsTitle: String) {
    var totalRequests = 0
        private set
    private var loaded = 0
    private var failed = 0
    private var impressions = 0
    private var clicks = 0
    private var shows = 0

    fun trackAdRequest() {
        totalRequests++
        log("request")
    }

    fun trackAdLoaded() {
        loaded++
        log("loaded")
    }

    fun trackAdLoadFailed() {
        failed++
        log("load failed")
    }

    fun trackAdImpression() {
        impressions++
        log("impression")
    }

    fun trackAdClicked() {
        clicks++
        log("clicked")
    }

    fun trackAdShow() {
        shows++
        log("shown")
    }

    private fun log(event: String) {
        Log.d(
            "AdTracker",
            "$adsTitle $event: requests=$totalRequests loaded=$loaded failed=$failed " +
                    "impressions=$impressions clicks=$clicks shows=$shows"
        )
    }
}
