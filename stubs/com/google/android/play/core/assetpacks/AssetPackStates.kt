// Stands in for com.google.android.play.core.assetpacks.AssetPackStates of Google Play Asset
// Delivery, which no package registry here serves (see AssetPackManager).
package com.google.android.play.core.assetpacks

class AssetPackStates(
    private val totalBytes: Long,
    private val packStates: Map<String, AssetPackState>,
) {
    fun totalBytes(): Long = totalBytes

    fun packStates(): Map<String, AssetPackState> = packStates
}
