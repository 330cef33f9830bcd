// Stands in for com.google.android.play.core.assetpacks.model.AssetPackStorageMethod of Google Play
// Asset Delivery, which no package registry here serves (see AssetPackManager).
package com.google.android.play.core.assetpacks

object AssetPackStorageMethod {
    const val STORAGE_FILES = 0
    const val APK_ASSETS = 1
}
