package app.calendar2

/**
 * The days from [start] to [end] of a month, as a calendar date hands them out.
 */
class DayRange(val start: Int, val end: Int)
