package free.alquran.holyquran.misc

import androidx.annotation.Keep
import ca.b_2

/**
 * Defaults to "en" when no value is supplied, so a language code is always present.
 */
@Keep
data class RemoteLangModel(
    @b_2("short_code")
    var short_code: String = "en"
)
