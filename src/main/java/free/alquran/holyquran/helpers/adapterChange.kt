/*
 * Mutable pair of a change flag and a position, kept from shrinking by @Keep.
 */
package free.alquran.holyquran.helpers

import androidx.annotation.Keep

@Keep
data class adapterChange(
    var isChange: Boolean,
    var position: Int
)
