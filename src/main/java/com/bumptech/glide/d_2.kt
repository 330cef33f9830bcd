package com.bumptech.glide

import android.content.Context
import app.music.MusicState
import java.text.NumberFormat

/**
 * Number text for the calendar cells, in the digits of the context's locale; the player's state
 * checks.
 */
object d_2 {
    @JvmStatic
    fun f(context: Context, number: String): String {
        val value = number.toIntOrNull() ?: return number
        val format = NumberFormat.getIntegerInstance(context.resources.configuration.locales[0])
        format.isGroupingUsed = false
        return format.format(value)
    }

    /** Whether the player holds a surah: loading, playing or paused. */
    @JvmStatic
    fun o(state: MusicState): Boolean =
        state != MusicState.Initial && state != MusicState.Stopped && state != MusicState.Error

    /** Whether the player is playing. */
    @JvmStatic
    fun p(state: MusicState): Boolean = state.isPlaying

    /** Whether the player holds no surah: not started, stopped or failed (the opposite of [o]). */
    @JvmStatic
    fun q(state: MusicState): Boolean = !o(state)
}
