package free.alquran.holyquran.di.remoteconfigpkg

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep
import json.JsonKeyAnnotation

/**
 * Keys hold spaces, so they are mapped explicitly; a missing country leaves its adjustment at 0.
 */
@Keep
data class CalendarAdjustmentModel(
    @JsonKeyAnnotation("Pakistan")
    val pakistan: Int = 0,
    @JsonKeyAnnotation("India")
    val india: Int = 0,
    @JsonKeyAnnotation("Bangladesh")
    val bangladesh: Int = 0,
    @JsonKeyAnnotation("Saudi Arabia")
    val saudia: Int = 0,
    @JsonKeyAnnotation("Algeria")
    val algeria: Int = 0,
)
