/*
 * Holds one integer adjustment per listed country, each defaulting to zero when not given.
 */
package free.alquran.holyquran.model

import androidx.annotation.Keep
import ca.b_2

@Keep
data class CalendarAdjustmentModel(
    @b_2("Pakistan")
    val pakistan:Int=0,
    @b_2("India")
    val india:Int=0,
   @b_2("Bangladesh")
    val bangladesh:Int=0,
   @b_2("Saudi Arabia")
    val saudia:Int=0,
   @b_2("Algeria")
    val algeria:Int=0
)
