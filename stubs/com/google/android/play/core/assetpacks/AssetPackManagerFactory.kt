// Stands in for com.google.android.play.core.assetpacks.AssetPackManagerFactory of Google Play
// Asset Delivery, which no package registry here serves (see AssetPackManager).
package com.google.android.play.core.assetpacks

import android.content.Context

object AssetPackManagerFactory {
    private var instance: AssetPackManager? = null

    /** One manager per process, as the Play library keeps. */
    @JvmStatic
    @Synchronized
    fun getInstance(context: Context): AssetPackManager =
        instance ?: AssetPackManager(context.applicationContext).also { instance = it }
}
