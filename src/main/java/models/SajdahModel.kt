/*
 * Immutable value pairing a side flag and line number with a Point.
 */
package models

import android.graphics.Point

data class SajdahModel(
    val isLeftSide: Boolean,
    val lineNumber: Int,
    val point: Point
)
