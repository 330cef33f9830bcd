package app.prayer.model

/**
 * Clock format of the prayer times; [value] is what is stored under "time_hour_f" ("1" is read
 * as 24-hour, anything else as 12-hour).
 */
enum class FilterOption(val value: String) {
    HOUR_12("2"),
    HOUR_24("1")
}
