/*
 * Gson-mapped wrapper holding a RegionInfo under the "region_info" key.
 */
package com.hm.admanagerx

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

@Keep
data class RussianRegion(
    @SerializedName("region_info")
    var regionInfo: RegionInfo = RegionInfo()
)
