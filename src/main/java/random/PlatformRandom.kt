package random

/** A [RandomSource] that draws its bits from a java.util.Random that the subclass holds. */
internal abstract class PlatformRandom : RandomSource() {
    abstract val currentRandom: java.util.Random

    override fun nextBits(bitCount: Int): Int =
        (currentRandom.nextInt() ushr (32 - bitCount)) and (-bitCount shr 31)

    override fun nextInt(): Int = currentRandom.nextInt()

    override fun nextInt(until: Int): Int = currentRandom.nextInt(until)
}
