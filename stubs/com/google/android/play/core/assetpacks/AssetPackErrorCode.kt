// Stands in for com.google.android.play.core.assetpacks.model.AssetPackErrorCode of Google Play
// Asset Delivery, which no package registry here serves (see AssetPackManager).
package com.google.android.play.core.assetpacks

object AssetPackErrorCode {
    const val NO_ERROR = 0
    const val NETWORK_ERROR = -6
}
