package com.bumptech.glide

import android.content.Context
import app.calendar.DateNames

/**
 * Month names for the calendar screens; months count from 0.
 */
object f_2 {
    @JvmStatic
    fun C(context: Context, month: Int): String = DateNames.hijriMonthName(context, month)

    @JvmStatic
    fun v(context: Context, month: Int): String = DateNames.gregorianMonthName(context, month)

    /** Boxes a log call's result (Log.d's count of bytes written) as the value of a branch. */
    @JvmStatic
    fun d(value: Int): Any = value
}
