package units

import kotlin.math.roundToInt

/** Kotlin's Float.roundToInt under the name the prayer screen's tooltip sizes call it by. */
object PixelUtils {
    @JvmStatic
    fun roundToInt(value: Float): Int = value.roundToInt()
}
