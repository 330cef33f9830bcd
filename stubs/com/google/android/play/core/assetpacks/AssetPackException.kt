// Stands in for com.google.android.play.core.assetpacks.AssetPackException of Google Play Asset
// Delivery, which no package registry here serves (see AssetPackManager): a failed request.
package com.google.android.play.core.assetpacks

class AssetPackException(val errorCode: Int) :
    RuntimeException("Asset Pack Download Error($errorCode)")
