/*
 * Holds one language short code mapped by Gson, defaulting to "en".
 */
package free.alquran.holyquran.misc

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RemoteLangModel(
    @SerializedName("short_code")
    var short_code: String = "en"
)
