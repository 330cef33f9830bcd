// Stands in for com.google.android.play.core.assetpacks.AssetPackStateUpdateListener of Google
// Play Asset Delivery, which no package registry here serves (see AssetPackManager).
package com.google.android.play.core.assetpacks

fun interface AssetPackStateUpdateListener {
    fun onStateUpdate(state: AssetPackState)
}
