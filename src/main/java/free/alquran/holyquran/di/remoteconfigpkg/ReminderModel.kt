/*
 * Holds a show flag and a day count, which default to true and 1.
 */
package free.alquran.holyquran.di.remoteconfigpkg

import androidx.annotation.Keep

@Keep
data class ReminderModel(
    val show: Boolean = true,
    val days: Int = 1,
)
