package app.prayer.model

/**
 * How many days the shown Hijri date is moved, from two days back to two days ahead.
 */
enum class HijriAdjustment {
    TWO_AGO,
    ONE_AGO,
    NONE,
    ONE_AHEAD,
    TWO_AHEAD
}
