/*
 * Checks the list a SurahRepository returns over PrefRepository and TinyDB. It holds 114 entries,
 * the zero-based index 1 is Al-Baqarah with 286 ayat, and the ayat of getSurahList sum to 6236.
 */
package app.data

import app.notify.TinyDB
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SurahRepositoryTest {

    @Test
    fun holdsAll114SurahsWithAlBaqarahAt286Ayat() {
        val context = RuntimeEnvironment.getApplication()
        val repository = SurahRepository(PrefRepository(context, TinyDB.getInstance(context)))

        val surahs = repository.getSurahs()
        assertEquals(114, surahs.size)
        assertEquals("Al-Baqarah", surahs[1].text)
        assertEquals(286, surahs[1].ayat_number)
        assertEquals(6236, repository.getSurahList().sumOf { it.ayat_number })
    }
}
