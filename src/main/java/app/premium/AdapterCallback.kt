package app.premium

/**
 * A calendar cell's tap: the Hijri day, the month (from 0), the Gregorian day and the cell's
 * last value.
 */
interface AdapterCallback {
    fun invoke(islamicDay: Int, month: Int, georgianDay: Int, year: Int)
}
