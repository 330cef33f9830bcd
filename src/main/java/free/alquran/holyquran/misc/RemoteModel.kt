/*
 * Wraps a single on/off flag that defaults to true.
 */
package free.alquran.holyquran.misc

import androidx.annotation.Keep

@Keep
data class RemoteModel(var show : Boolean = true)
