package androidx.lifecycle

/**
 * The shrunk name the ad classes give LifecycleOwner.
 */
typealias B_2 = LifecycleOwner
