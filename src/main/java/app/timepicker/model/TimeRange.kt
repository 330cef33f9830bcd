package app.timepicker.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Both ends are parceled, so the range can go in a Bundle.
 */
@Parcelize
data class TimeRange(
    val start: TimeValue,
    val end: TimeValue
) : Parcelable
