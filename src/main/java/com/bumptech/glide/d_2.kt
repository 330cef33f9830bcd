package com.bumptech.glide

import android.content.Context
import java.text.NumberFormat

/**
 * Number text for the calendar cells, in the digits of the context's locale.
 */
object d_2 {
    @JvmStatic
    fun f(context: Context, number: String): String {
        val value = number.toIntOrNull() ?: return number
        val format = NumberFormat.getIntegerInstance(context.resources.configuration.locales[0])
        format.isGroupingUsed = false
        return format.format(value)
    }
}
