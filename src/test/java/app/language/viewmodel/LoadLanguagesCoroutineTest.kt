/*
 * Checks that LoadLanguagesCoroutine.load builds one language per entry of the language-name
 * array, sorted by name, taking each code and native name from the same index of the parallel
 * arrays, with every status "online".
 */
package app.language.viewmodel

import free.alquran.holyquran.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LoadLanguagesCoroutineTest {

    @Test
    fun loadsTheAppLanguagesWithTheirCodesSortedByName() {
        val context = RuntimeEnvironment.getApplication()
        // The three arrays are parallel: index i of each describes the same language, which the
        // indexOf lookups below rely on.
        val names = context.resources.getStringArray(R.array.appLanguages)
        val natives = context.resources.getStringArray(R.array.nativeLanguages)
        val codes = context.resources.getStringArray(R.array.appLangCode)

        val languages = LoadLanguagesCoroutine(context).load()

        assertEquals(names.size, languages.size)
        assertEquals(names.sorted(), languages.map { it.name })
        // single() fails if Urdu is missing or listed twice.
        val urdu = languages.single { it.name == "Urdu" }
        assertEquals("ur", urdu.code)
        assertEquals(natives[names.indexOf("Urdu")], urdu.nativeName)
        // Every language keeps the code at its own index in the arrays.
        languages.forEach { assertEquals(codes[names.indexOf(it.name)], it.code) }
        assertEquals(setOf("online"), languages.map { it.status }.toSet())
    }
}
