package free.alquran.holyquran.di.remoteconfigpkg

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep
import json.JsonName

@Keep
data class ProXPaywallConfig(
    @JsonName("crossDelaySeconds")
    val crossDelaySeconds: Int = 0,

    @JsonName("tapAnywhereToBuy")
    val tapAnywhereToBuy: Boolean = false,

    @JsonName("ctaText")
    val ctaText: String = "",
)
