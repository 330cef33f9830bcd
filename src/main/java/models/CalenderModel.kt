/*
 * Immutable value for one day: its dates plus sehar and iftar times.
 */
package models

data class CalenderModel(
    val islamicDate: String,
    val georgianDate: Int,
    val georgianDay: String,
    val georgianMonth: String,
    val seharTime: String,
    val iftarTime: String
)
