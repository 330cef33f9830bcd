package app.timepicker.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * hour and minute are mutable; format is fixed at construction.
 */
@Parcelize
data class TimeValue(
    var hour: Int,
    var minute: Int,
    val format: Int
) : Parcelable
