/*
 * Builds a SettingsCell from a Robolectric attribute set, checks that the title, subtitle and
 * toggle attributes reach its child views, then checks that the toggle can be checked from code.
 */
package free.alquran.holyquran.view.CustomViews

import android.view.View
import org.robolectric.RuntimeEnvironment
import free.alquran.holyquran.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsCellTest {

    @Test
    fun fillsCellSettingFromItsAttributes() {
        // The toggle flag goes in as the string "true", as it would be read from XML.
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.cell_title, "Page mode")
            .addAttribute(R.attr.cell_subTitle, "Swipe between pages")
            .addAttribute(R.attr.cell_showToogle, "true")
            .build()
        val cell = SettingsCell(RuntimeEnvironment.getApplication(), attrs)

        assertEquals("Page mode", cell.titleText!!.text.toString())
        assertEquals("Swipe between pages", cell.subText!!.text.toString())
        assertEquals(View.VISIBLE, cell.switchToogle!!.visibility)
        // No attribute for newImage is given, so it is expected to stay hidden.
        assertEquals(View.GONE, cell.newImage!!.visibility)
        cell.setToogleChecked(true)
        assertEquals(true, cell.switchToogle!!.isChecked)
    }
}
