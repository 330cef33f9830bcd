// The juz_quarters role of AdInitializer (kind 1, the initializer of JuzzListLoader's items), on
// its own.
package app.settings

import android.content.Context
import free.alquran.holyquran.R
import org.json.JSONObject

/** Reads the raw juz_quarters resource as one JSON object. */
class ItemsInitializer(val context: Context) : () -> JSONObject {

    override fun invoke(): JSONObject {
        // The whole raw resource is read into one string and parsed as a single JSON object.
        // `use` closes the reader even if reading throws, and malformed content throws
        // JSONException.
        val reader = context.resources
            .openRawResource(R.raw.juz_quarters)
            .bufferedReader()
        return JSONObject(reader.use { it.readText() })
    }
}
