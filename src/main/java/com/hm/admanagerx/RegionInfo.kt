package com.hm.admanagerx

import json.JsonName

import androidx.annotation.Keep

/**
 * Keep retains the class and field names for JSON mapping.
 */
@Keep
data class RegionInfo(
    @JsonName("region")
    var region: String = "en"
)
