package k1

/**
 * A shrunk name that the prayer screen's native ad (ShowPrayerNativeAd) calls: [c] is a hook run
 * before an already loaded ad is shown. Nothing in the tree sets it, so it stays null.
 */
object f_2 {
    @JvmField
    var c: (() -> Unit)? = null
}
