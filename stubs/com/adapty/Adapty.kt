// Stands in for the Adapty SDK (com.adapty), the paywall and subscription service, which no
// package registry reached here serves: only the activate call the app makes at start-up. Nothing
// is sent anywhere; activating only records that it happened.
package com.adapty

import android.content.Context

object Adapty {

    @Volatile
    var isActivated = false
        private set

    @JvmStatic
    fun activate(context: Context) {
        isActivated = true
    }
}
