/*
 * Holds one language code, which Gson reads from the JSON key "short_code" and which falls back to
 * "en".
 */
package free.alquran.holyquran.di.remoteconfigpkg

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class RemoteLangModel(
    @field:SerializedName("short_code")
    var short_code: String = "en" // Default language code
)
