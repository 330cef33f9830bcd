/*
 * Derives random ints from one abstract bit source: nextInt takes 32 bits and nextIntUntil bounds
 * them. The Default companion hands every call to a platform generator created once.
 */
package random

import platform.PlatformFactory
import java.io.Serializable

public abstract class RandomSource constructor() {
    public abstract fun nextBits(bitCount: Int): Int
    public open fun nextInt(): Int = nextBits(32)
    public open fun nextInt(until: Int): Int = nextIntUntil(until)

    public open fun nextIntUntil(until: Int): Int {
        require(until > 0) { "Random range is empty: [0, $until)." }
        if (until and -until == until) { // power of two
            // For example, until 8 has 28 leading zeros, so 3 bits give 0 to 7.
            return nextBits(31 - until.countLeadingZeroBits())
        }
        // Rejection sampling: retry while the upper bucket would overflow
        var r: Int
        do {
            r = nextInt().toInt().ushr(1)
            // r - m starts r's block of until values; a block running past Int.MAX_VALUE is
            // incomplete, so retrying keeps every remainder equally likely.
            val m = r % until
        } while (r - m > Int.MAX_VALUE - until + 1)
        return r % until
    }

    public companion object Default: RandomSource(), Serializable {
        private val platform = PlatformFactory.instance.create()

        public override fun nextBits(bitCount: Int): Int =
            platform.nextBits(bitCount)

        public override fun nextInt(): Int =
            platform.nextInt()

        public override fun nextInt(until: Int): Int =
            platform.nextInt(until)

        public override fun nextIntUntil(until: Int): Int =
            platform.nextIntUntil(until)
    }

}
