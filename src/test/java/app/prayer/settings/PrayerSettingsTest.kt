/*
 * Checks that calendar settings round-trip through MethodSelector: defaults on a first load, the
 * saved time format and Hijri adjustment after the two set actions, and a fallback to no
 * adjustment when the stored value matches no option.
 */
package app.prayer.settings

import android.support.v4.media.session.LocalDataSource
import app.notify.TinyDB
import app.prayer.model.FilterOption
import app.prayer.model.HijriAdjustment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PrayerSettingsTest {
    private val context = RuntimeEnvironment.getApplication()
    private val tinyDB = TinyDB.getInstance(context)
    private val selector = MethodSelector(context, LocalDataSource(context, tinyDB))

    @Test
    fun savedTimeFormatAndHijriAdjustmentLoadBackWithDefaultsFirst() {
        // Each load builds a new LoadCalendarSettings and invokes it, so every check reads what is
        // stored at that moment.
        val defaults = LoadCalendarSettings(selector)()
        assertEquals(FilterOption.HOUR_12, defaults.timeFormat)
        assertEquals(HijriAdjustment.NONE, defaults.hijriAdjustment)
        assertTrue(defaults.isAutoCalculation)

        SetTimeFormatAction(selector, FilterOption.HOUR_24)()
        SetHijriAdjustmentAction(selector, HijriAdjustment.ONE_AGO)()
        val saved = LoadCalendarSettings(selector)()
        assertEquals(FilterOption.HOUR_24, saved.timeFormat)
        assertEquals(HijriAdjustment.ONE_AGO, saved.hijriAdjustment)

        // A stored value that no option has falls back instead of failing.
        tinyDB.putInt(7, "hijriAdjustmentKey")
        assertEquals(HijriAdjustment.NONE, LoadCalendarSettings(selector)().hijriAdjustment)
    }
}
