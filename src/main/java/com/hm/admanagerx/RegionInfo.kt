/*
 * Gson-mapped holder for a "region" string, defaulting to "en".
 */
package com.hm.admanagerx

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

@Keep
data class RegionInfo(
    @SerializedName("region")
    var region: String = "en"
)
