// Stands in for com.google.firebase.analytics.ktx (the Kotlin accessor of Google Analytics for
// Firebase), not served here: the one analytics instance, which records nothing.
package com.google.firebase.analytics.ktx

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase

val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.getInstance(null)
