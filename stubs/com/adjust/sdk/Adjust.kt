// Stands in for the Adjust SDK (com.adjust.sdk), the install attribution service, which no package
// registry reached here serves: only the initialize call the app makes at start-up. Nothing is
// tracked or sent; initializing only records that it happened.
package com.adjust.sdk

import android.content.Context

object Adjust {

    @Volatile
    var isInitialized = false
        private set

    @JvmStatic
    fun initSdk(context: Context) {
        isInitialized = true
    }
}
