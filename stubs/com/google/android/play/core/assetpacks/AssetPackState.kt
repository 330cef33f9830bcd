// Stands in for com.google.android.play.core.assetpacks.AssetPackState of Google Play Asset
// Delivery, which no package registry here serves (see AssetPackManager): one pack's status.
package com.google.android.play.core.assetpacks

class AssetPackState(
    private val name: String,
    private val status: Int,
    private val errorCode: Int,
    private val bytesDownloaded: Long,
    private val totalBytesToDownload: Long,
    private val transferProgressPercentage: Int,
) {
    fun name(): String = name

    /** One of the [AssetPackStatus] values. */
    fun status(): Int = status

    /** One of the [AssetPackErrorCode] values. */
    fun errorCode(): Int = errorCode

    fun bytesDownloaded(): Long = bytesDownloaded

    fun totalBytesToDownload(): Long = totalBytesToDownload

    fun transferProgressPercentage(): Int = transferProgressPercentage
}
