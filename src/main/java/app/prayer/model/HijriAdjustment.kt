package app.prayer.model

/**
 * How many days ([value]) the shown Hijri date is moved, from two days back to two days ahead;
 * the value is what is stored under "hijriAdjustmentKey".
 */
enum class HijriAdjustment(val value: Int) {
    TWO_AGO(-2),
    ONE_AGO(-1),
    NONE(0),
    ONE_AHEAD(1),
    TWO_AHEAD(2)
}
