/*
 * Serializable holder for one language entry: its name, native name and code, plus a status that
 * stays empty unless the four-argument constructor sets it.
 */
package free.alquran.holyquran.view.language

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class Language(
    var name: String,
    var nativeName: String,
    var code: String
) : Serializable {

    var status: String = ""

    constructor(
        name: String,
        nativeName: String,
        code: String,
        status: String
    ) : this(name, nativeName, code) {
        this.status = status
    }
}
