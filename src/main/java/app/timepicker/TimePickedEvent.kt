package app.timepicker

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * This event describes that the user has picked the time in the TimePicker Dialog.
 */
@Parcelize
data class TimePickedEvent
    /**
     * The constructor is internal, so only this module creates events.
     */
    internal constructor(val hour: Int, val minute: Int, val timeFormat: Int) : Parcelable
