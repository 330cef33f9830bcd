/*
 * Gson model of per-country calendar adjustment integers.
 */
package free.alquran.holyquran.di.remoteconfigpkg

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

/**
 * Every parameter has a default, which gives a no-argument constructor, so a country missing from
 * the JSON stays 0.
 */
@Keep
data class CalendarAdjustmentModel(
    @SerializedName("Pakistan")
    val pakistan: Int = 0,
    @SerializedName("India")
    val india: Int = 0,
    @SerializedName("Bangladesh")
    val bangladesh: Int = 0,
    @SerializedName("Saudi Arabia")
    val saudia: Int = 0,
    @SerializedName("Algeria")
    val algeria: Int = 0,
)
