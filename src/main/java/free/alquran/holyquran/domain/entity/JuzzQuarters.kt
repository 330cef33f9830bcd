package free.alquran.holyquran.domain.entity

import androidx.annotation.Keep

/**
 * Kept from shrinking; equality compares lanraTo and all four quarter values together.
 */
@Keep
data class JuzzQuarters(
    val lanraTo: Int,
    val q1: Int,
    val q2: Int,
    val q3: Int,
    val q4: Int
)
