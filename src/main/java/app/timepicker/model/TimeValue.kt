package app.timepicker.model

import android.os.Parcel
import android.os.Parcelable

/**
 * hour and minute are mutable; format is fixed at construction.
 */
data class TimeValue(
    var hour: Int,
    var minute: Int,
    val format: Int
) : Parcelable {
    // Written by hand in the field order, as the parcelize plugin would; the build has no plugin.
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(hour)
        dest.writeInt(minute)
        dest.writeInt(format)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TimeValue> = object : Parcelable.Creator<TimeValue> {
            override fun createFromParcel(source: Parcel): TimeValue =
                TimeValue(source.readInt(), source.readInt(), source.readInt())

            override fun newArray(size: Int): Array<TimeValue?> = arrayOfNulls(size)
        }
    }
}
