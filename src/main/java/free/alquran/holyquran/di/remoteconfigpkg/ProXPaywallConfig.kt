/*
 * Gson-mapped paywall settings: a cross delay in seconds, a tap-anywhere-to-buy flag and a CTA
 * text, each with a default.
 */
package free.alquran.holyquran.di.remoteconfigpkg

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

@Keep
data class ProXPaywallConfig(
    @SerializedName("crossDelaySeconds")
    val crossDelaySeconds: Int = 0,

    @SerializedName("tapAnywhereToBuy")
    val tapAnywhereToBuy: Boolean = false,

    @SerializedName("ctaText")
    val ctaText: String = "",
)
