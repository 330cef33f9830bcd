/*
 * Builds the language list from three parallel string-array resources. Names, native names and
 * codes are paired by index, and each entry is tagged "online" before the list is sorted.
 */
package app.language.viewmodel

import android.content.Context
import free.alquran.holyquran.R
import free.alquran.holyquran.view.language.Language

class LoadLanguagesCoroutine(
    private val context: Context,
) {
    fun load(): List<Language> {
        val languages: ArrayList<Language> = ArrayList<Language>()
        val languageNames = context.resources.getStringArray(R.array.appLanguages)
        val nativeNames =
            context.getResources().getStringArray(R.array.nativeLanguages)
        val languageCodes =
            context.getResources().getStringArray(R.array.appLangCode)
        val length: Int = languageNames.size
        var i = 0

        // The loop length comes from the names array alone, so the native-name and code arrays
        // must be at least as long or indexing throws.
        while (i != length) {
            languages.add(
                Language(
                    languageNames[i],
                    nativeNames[i],
                    languageCodes[i],
                    "online"
                )
            )
            ++i
        }

        // Lists with zero or one entry are returned as built, since there is nothing to order.
        if (languages.size > 1) {
            languages.sortWith(LanguageComparator(6))
        }
        return languages
    }
}
