package com.google.firebase.crashlytics.internal

/** Names the thread that a Crashlytics thread check runs on, for its failure message. */
object CrashlyticsPreconditions {
    @JvmStatic
    fun getThreadName(): String = Thread.currentThread().name
}
