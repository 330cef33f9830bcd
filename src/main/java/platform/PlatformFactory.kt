package platform

import random.RandomSource
import random.ThreadLocalRandomSource

/** Makes the platform's random source that [RandomSource.Default] forwards to. */
internal class PlatformFactory {
    fun create(): RandomSource = ThreadLocalRandomSource()

    companion object {
        @JvmField
        val instance = PlatformFactory()
    }
}
