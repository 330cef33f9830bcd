package android.support.v4.media.session

/**
 * The pair that the graph hands to use cases (a language, prayer-method or promo repository):
 * readers take [b] (the context or config source) and [c] (the preferences or purchase side) under
 * these names and cast each to what they need.
 */
class q(@JvmField val b: Any?, @JvmField val c: Any?)
