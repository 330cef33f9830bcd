package free.alquran.holyquran.di.remoteconfigpkg

import json.JsonName

import androidx.annotation.Keep

@Keep
data class ProXPaywallConfig(
    @JsonName("crossDelaySeconds")
    val crossDelaySeconds: Int = 0,

    @JsonName("tapAnywhereToBuy")
    val tapAnywhereToBuy: Boolean = false,

    @JsonName("ctaText")
    val ctaText: String = "",
)
