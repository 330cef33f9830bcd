/*
 * Reports each paid ad impression from the Google Mobile Ads SDK to Firebase Analytics and adds
 * its revenue to a running tROAS total kept in SharedPreferences. setPaidEventListener attaches a
 * listener to a supported ad object. When the SDK reports an AdValue, sendPaidEvent logs an event
 * named after the ad type, then a detailed paid_ad_impression event, and then passes the value to
 * logROASEvent. That last step runs only when App.instance is non-null, and it reads and rewrites
 * the cache on every impression.
 */
package app.ads

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import app.animation.App

/**
 * Logs the impression-level ad revenue to Firebase Analytics and adds it to the tROAS cache.
 */
fun Any.sendPaidEvent(adType: String, adUnitId: String, placement: String, adValue: AdValue) {
    Log.d("AdjustSDK", "send paid event on impression $adType for placement $placement")

    val adapterResponseInfo = when (this) {
        is NativeAd -> responseInfo?.loadedAdapterResponseInfo
        is InterstitialAd -> responseInfo.loadedAdapterResponseInfo
        is AdView -> responseInfo?.loadedAdapterResponseInfo
        is AppOpenAd -> responseInfo.loadedAdapterResponseInfo
        is RewardedAd -> responseInfo.loadedAdapterResponseInfo
        else -> null
    }

    // The event name is the caller's adType string, so each ad type appears as its own Firebase
    // event carrying only the value and the placement.
    Firebase.analytics.sendFirebasePaidEvent(adValue, placement, adType)

    val currencyCode = adValue.currencyCode
    // AdValue reports micros, and dividing by one million gives base currency units: for example,
    // 25000 micros becomes 0.025.
    val valueMicros = adValue.valueMicros / 1000000.0
    val precision = adValue.precisionType

    // Get ResponseInfo if available
    val responseInfo = when (this) {
        is AdView -> this.responseInfo
        is InterstitialAd -> this.responseInfo
        is NativeAd -> this.responseInfo
        is AppOpenAd -> this.responseInfo
        is RewardedAd -> this.responseInfo
        else -> null
    }

    // Each of these is assigned exactly once in the if/else below. With no loaded adapter, from an
    // unsupported receiver or a null responseInfo, all five become empty strings, so the bundle
    // keys are still present.
    val adSourceName: String
    val adSourceId: String
    val adSourceInstanceName: String
    val adSourceInstanceId: String
    val network: String

    val loadedAdapter = responseInfo?.loadedAdapterResponseInfo
    if (loadedAdapter != null) {
        adSourceName = loadedAdapter.adSourceName
        adSourceId = loadedAdapter.adSourceId
        adSourceInstanceName = loadedAdapter.adSourceInstanceName
        adSourceInstanceId = loadedAdapter.adSourceInstanceId
        // network carries the adapter's class name, not a display name.
        network = loadedAdapter.adapterClassName
    } else {
        adSourceName = ""
        adSourceId = ""
        adSourceInstanceName = ""
        adSourceInstanceId = ""
        network = ""
    }

    // ✅ Add Mediation Group and A/B Test info
    val mediationGroupName: String
    val mediationABTestName: String
    val mediationABTestVariant: String

    val extras = responseInfo?.responseExtras
    if (extras != null) {
        // A missing key in the extras gives an empty string instead of null, so the bundle always
        // gets a string value.
        mediationGroupName = extras.getString("mediation_group_name") ?: ""
        mediationABTestName = extras.getString("mediation_ab_test_name") ?: ""
        mediationABTestVariant = extras.getString("mediation_ab_test_variant") ?: ""
    } else {
        mediationGroupName = ""
        mediationABTestName = ""
        mediationABTestVariant = ""
    }

    // ✅ Always log paid_ad_impression
    Firebase.analytics.logPaidAdImpression(
        value = valueMicros,
        currency = currencyCode,
        precision = precision,
        adUnitId = adUnitId,
        adSourceName = adSourceName,
        adSourceId = adSourceId,
        adSourceInstanceName = adSourceInstanceName,
        adSourceInstanceId = adSourceInstanceId,
        mediationGroupName = mediationGroupName,
        mediationABTestName = mediationABTestName,
        mediationABTestVariant = mediationABTestVariant,
        adNetworkClassName = network
    )



    // The tROAS total is updated only when App.instance exists, and that instance supplies the
    // context and prefs handed to logROASEvent.
    App.instance?.apply {
        val value = adValue.valueMicros / 1000000.0 // Convert micros to base currency
        val currency = adValue.currencyCode
        logROASEvent(context, prefs, value, currency)
    }
}

/**
 * Sends a small event whose name is adType, with the revenue under "value" and the placement under
 * "item_name".
 */
private fun FirebaseAnalytics.sendFirebasePaidEvent(adValue: AdValue, placement: String, adType: String) {
    val value = adValue.valueMicros / 1000000.0
    Log.d("AdjustSDK", "sendFirebasePaidEvent")
    val bundle = Bundle().apply {
        putDouble("value", value)
        putString("item_name", placement)
    }
    logEvent(adType, bundle)
}

/**
 * Builds the paid_ad_impression bundle. The precision type is passed through as an int, and every
 * string argument is written even when it is empty.
 */
private fun FirebaseAnalytics.logPaidAdImpression(
    value: Double,
    currency: String,
    precision: Int,
    adUnitId: String,
    adSourceName: String,
    adSourceId: String,
    adSourceInstanceName: String,
    adSourceInstanceId: String,
    mediationGroupName: String,
    mediationABTestName: String,
    mediationABTestVariant: String,
    adNetworkClassName: String
) {
    val bundle = Bundle().apply {
        putDouble("value", value)
        putString("currency", currency)
        putInt("precision", precision)
        putString("adUnitId", adUnitId)
        putString("adSourceName", adSourceName)
        putString("adSourceId", adSourceId)
        putString("adSourceInstanceName", adSourceInstanceName)
        putString("adSourceInstanceId", adSourceInstanceId)
        putString("mediationGroupName", mediationGroupName)
        putString("mediationABTestName", mediationABTestName)
        putString("mediationABTestVariant", mediationABTestVariant)
        putString("network", adNetworkClassName)
    }
    logEvent("paid_ad_impression", bundle)
    Log.d("AdjustSDK", "logPaidAdImpression")
}

/**
 * Adds the revenue to the cached total and sends the total once it reaches 0.1, then resets the cache.
 */
private fun logROASEvent(context: Context, prefs: SharedPreferences, value: Double, currency: String) {
    // The cache is written as a string, but a float may already be stored under the same key. In
    // that case getString throws ClassCastException and the float is read instead. A missing key
    // gives null from getString and then 0 from getFloat.
    val previousCache: Double = try {
        prefs.getString("tROASCache", null)?.toDoubleOrNull()
            ?: prefs.getFloat("tROASCache", 0f).toDouble()
    } catch (e: ClassCastException) {
        // The cache may be stored as a float
        prefs.getFloat("tROASCache", 0f).toDouble()
    }
    // Example: a cached 0.07 plus a 0.04 impression gives 0.11, which reaches the threshold below.
    val currentCache = value + previousCache
    val message = String.format(
        "logROASEvent" + context.packageName + " previoustROASCache: %.8f, currenttROASCache: %.8f",
        previousCache,
        currentCache
    )
    message.logMessage("tROAS")
    // Once the running total reaches 0.1 in base currency, it is sent as one Total_Ads_Revenue_01
    // event and the cache restarts. Below that, the new total is only stored. In the example, 0.11
    // is logged and the cache resets, while 0.07 alone would just be saved. The currency attached
    // is the one from the impression that crossed the threshold.
    if (currentCache >= 0.1) {
        val bundle = Bundle().apply {
            putDouble("value", currentCache)
            putString("currency", currency)
        }
        Log.i("tROAS", "logtROASFirebaseAdRevenueEvent: currency:$currentCache, currency:$currency")
        FirebaseAnalytics.getInstance(context).logEvent("Total_Ads_Revenue_01", bundle)
        // Stored as a string so that the next read takes the getString path.
        prefs.edit().putString("tROASCache", 0.0.toString()).apply()
    } else {
        prefs.edit().putString("tROASCache", currentCache.toString()).apply()
    }
}

/**
 * Registers a listener that forwards each AdValue to sendPaidEvent with this ad as the receiver,
 * reporting admobId as the ad unit id. A receiver of any other type gets no listener.
 */
fun Any.setPaidEventListener(
    admobId: String,
    adType: String,
    placement: String
) {
    when (this) {
        is AdView -> setOnPaidEventListener(OnPaidEventListener { adValue ->
            sendPaidEvent(adType, admobId, placement, adValue)
        })

        is NativeAd -> setOnPaidEventListener(OnPaidEventListener { adValue ->
            sendPaidEvent(adType, admobId, placement, adValue)
        })

        is AppOpenAd -> setOnPaidEventListener(OnPaidEventListener { adValue ->
            sendPaidEvent(adType, admobId, placement, adValue)
        })

        is RewardedAd -> setOnPaidEventListener(OnPaidEventListener { adValue ->
            sendPaidEvent(adType, admobId, placement, adValue)
        })

        is InterstitialAd -> setOnPaidEventListener(OnPaidEventListener { adValue ->
            sendPaidEvent(adType, admobId, placement, adValue)
        })
    }
}
