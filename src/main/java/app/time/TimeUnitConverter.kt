/*
 * Converts a duration by asking the target's timeUnit to convert from the source's.
 */
package app.time

object TimeUnitConverter {
    @JvmStatic
    fun convert(duration: Long, sourceUnit: TimeUnit2, targetUnit: TimeUnit2): Long {
        val duration = targetUnit.timeUnit.convert(duration, sourceUnit.timeUnit)
        return duration
    }
}
