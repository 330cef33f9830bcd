// Stands in for com.google.android.play.core.assetpacks.model.AssetPackStatus of Google Play Asset
// Delivery, which no package registry here serves (see AssetPackManager).
package com.google.android.play.core.assetpacks

object AssetPackStatus {
    const val UNKNOWN = 0
    const val PENDING = 1
    const val DOWNLOADING = 2
    const val TRANSFERRING = 3
    const val COMPLETED = 4
    const val FAILED = 5
    const val CANCELED = 6
    const val WAITING_FOR_WIFI = 7
    const val NOT_INSTALLED = 8
}
