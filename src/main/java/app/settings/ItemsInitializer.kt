// The juz_quarters role of AdInitializer (kind 1, the initializer of JuzzListLoader's items), on
// its own.
package app.settings

import android.content.Context
import free.alquran.holyquran.R
import org.json.JSONObject
import util.QuranPageUtils

/** Reads the raw juz_quarters resource as one JSON object, its pages those of [script]. */
class ItemsInitializer(val context: Context, val script: String) : () -> JSONObject {

    override fun invoke(): JSONObject {
        // The whole raw resource is read into one string and parsed as a single JSON object.
        // `use` closes the reader even if reading throws, and malformed content throws
        // JSONException.
        val reader = context.resources
            .openRawResource(R.raw.juz_quarters)
            .bufferedReader()
        val madani = JSONObject(reader.use { it.readText() })
        // The resource's pages are the 604-page Madani mushaf's, q1 the juz's first page: each
        // quarter goes as far into its juz among the script's pages.
        val quarters = JSONObject()
        for (juz in 1..30) {
            val pages = madani.getJSONObject(juz.toString())
            val next = if (juz == 30) 605 else madani.getJSONObject((juz + 1).toString()).getInt("q1")
            val scriptPages = JSONObject()
            for (q in listOf("q1", "q2", "q3", "q4")) {
                scriptPages.put(q, QuranPageUtils.inJuz(pages.getInt(q), juz, pages.getInt("q1") until next, script))
            }
            quarters.put(juz.toString(), scriptPages)
        }
        return quarters
    }
}
