/*
 * Wraps a no-argument callback as a one-argument function, where the kind code given at
 * construction sets what input is expected. Each numbered kind first casts the incoming value to
 * the type that kind expects, so a value of the wrong type throws before the callback runs. It
 * then calls the callback and returns Unit.
 */
package app.ads

import android.util.Log
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd

class AdCallbackAction(
    private val callback: (() -> Any?)?,
    private val kind: Int,
) : (Any?) -> Any? {
    /**
     * Kinds 0 to 26 skip a null callback through the safe call. Kinds 27, 28 and any unlisted kind
     * use !!, so they throw if the callback is null. An unlisted kind ignores the value and
     * returns whatever the callback returns, not Unit.
     */
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            // Kinds 0, 21 and 25 expect a loaded interstitial, rewarded or rewarded interstitial
            // ad. The cast result is discarded, so the ad never reaches the callback.
            0 -> { value as InterstitialAd; callback?.invoke(); Unit }
            1 -> { value as Unit; callback?.invoke(); Unit }
            2 -> { value as Unit; callback?.invoke(); Unit }
            3 -> { value as Unit; callback?.invoke(); Unit }
            4 -> { value as Unit; callback?.invoke(); Unit }
            5 -> { value as Unit; callback?.invoke(); Unit }
            6 -> { value as Unit; callback?.invoke(); Unit }
            7 -> { value as Unit; callback?.invoke(); Unit }
            8 -> { value as Unit; callback?.invoke(); Unit }
            9 -> { value as Unit; callback?.invoke(); Unit }
            10 -> { value as Unit; callback?.invoke(); Unit }
            11 -> { value as Unit; callback?.invoke(); Unit }
            12 -> { value as Unit; callback?.invoke(); Unit }
            13 -> { value as Unit; callback?.invoke(); Unit }
            14 -> { value as Unit; callback?.invoke(); Unit }
            15 -> { value as Unit; callback?.invoke(); Unit }
            16 -> { value as Unit; callback?.invoke(); Unit }
            17 -> { value as Unit; callback?.invoke(); Unit }
            18 -> { value as Unit; callback?.invoke(); Unit }
            19 -> { value as Unit; callback?.invoke(); Unit }
            20 -> { value as Unit; callback?.invoke(); Unit }
            21 -> { value as RewardedAd; callback?.invoke(); Unit }
            22 -> { value as Unit; callback?.invoke(); Unit }
            23 -> { value as Unit; callback?.invoke(); Unit }
            24 -> { value as Unit; callback?.invoke(); Unit }
            25 -> { value as RewardedInterstitialAd; callback?.invoke(); Unit }
            26 -> { value as Unit; callback?.invoke(); Unit }
            // Each list entry is cast to a nullable String and logged at error level, so a null
            // entry logs "null". This happens before the callback runs.
            27 -> { for (item in (value as List<*>)) Log.e("OnAccepted", "" + (item as String?)); callback!!.invoke(); Unit }
            28 -> { for (item in (value as List<*>)) Log.e("onDenied", "" + (item as String?)); callback!!.invoke(); Unit }
            else -> callback!!.invoke()
        }
    }
}
