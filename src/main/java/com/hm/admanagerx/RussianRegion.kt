package com.hm.admanagerx

import json.JsonName

import androidx.annotation.Keep

/**
 * Keep retains names for JSON mapping.
 */
@Keep
data class RussianRegion(
    @JsonName("region_info")
    var regionInfo: RegionInfo = RegionInfo()
)
