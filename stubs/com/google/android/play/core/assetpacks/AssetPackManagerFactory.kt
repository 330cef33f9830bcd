// Stands in for com.google.android.play.core.assetpacks.AssetPackManagerFactory of Google Play
// Asset Delivery, which no package registry here serves (see AssetPackManager).
package com.google.android.play.core.assetpacks

import android.content.Context

object AssetPackManagerFactory {
    private var instance: AssetPackManager? = null

    private var instanceContext: Context? = null

    /** One manager per application, as the Play library keeps one per process. */
    @JvmStatic
    @Synchronized
    fun getInstance(context: Context): AssetPackManager {
        val app = context.applicationContext
        val current = instance
        if (current != null && instanceContext === app) return current
        instanceContext = app
        return AssetPackManager(app).also { instance = it }
    }
}
