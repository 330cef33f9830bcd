/*
 * Mutable pair of a locale flag and an integer value, kept from shrinking by @Keep.
 */
package free.alquran.holyquran.helpers

import androidx.annotation.Keep

@Keep
data class localeChange(
    var isLocale: Boolean,
    var value: Int
)
