package app.timepicker.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Both ends are parceled, so the range can go in a Bundle.
 */
data class TimeRange(
    val start: TimeValue,
    val end: TimeValue
) : Parcelable {
    // Written by hand in the field order, as the parcelize plugin would; the build has no plugin.
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        start.writeToParcel(dest, flags)
        end.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TimeRange> = object : Parcelable.Creator<TimeRange> {
            override fun createFromParcel(source: Parcel): TimeRange =
                TimeRange(TimeValue.CREATOR.createFromParcel(source), TimeValue.CREATOR.createFromParcel(source))

            override fun newArray(size: Int): Array<TimeRange?> = arrayOfNulls(size)
        }
    }
}
