/*
 * Gives each thread its own java.util.Random, made on that thread's first access and reused after.
 */
package random

internal class ThreadLocalRandomSource : PlatformRandom() {
    private val holder = Holder()

    override val currentRandom: java.util.Random
        get() = holder.get()

    class Holder : ThreadLocal<java.util.Random>() {
        override fun initialValue(): java.util.Random = java.util.Random()
    }
}
