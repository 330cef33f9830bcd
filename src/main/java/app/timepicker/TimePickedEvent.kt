package app.timepicker

import android.os.Parcel
import android.os.Parcelable

/**
 * This event describes that the user has picked the time in the TimePicker Dialog.
 */
data class TimePickedEvent
    /**
     * The constructor is internal, so only this module creates events.
     */
    internal constructor(val hour: Int, val minute: Int, val timeFormat: Int) : Parcelable {
    // Written by hand in the field order, as the parcelize plugin would; the build has no plugin.
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(hour)
        dest.writeInt(minute)
        dest.writeInt(timeFormat)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TimePickedEvent> = object : Parcelable.Creator<TimePickedEvent> {
            override fun createFromParcel(source: Parcel): TimePickedEvent =
                TimePickedEvent(source.readInt(), source.readInt(), source.readInt())

            override fun newArray(size: Int): Array<TimePickedEvent?> = arrayOfNulls(size)
        }
    }
}
