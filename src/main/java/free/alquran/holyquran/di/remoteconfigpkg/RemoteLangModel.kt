package free.alquran.holyquran.di.remoteconfigpkg

import D5.c_2
import androidx.annotation.Keep

@Keep
data class RemoteLangModel(
    @field:c_2("short_code")
    var short_code: String = "en" // Default language code
)
