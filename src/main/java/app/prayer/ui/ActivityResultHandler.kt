/*
 * Maps a tapped popup menu item to a UiEvent and hands it to the activity's view model through
 * sendEvent.
 */
package app.prayer.ui

import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import free.alquran.holyquran.R
import free.alquran.holyquran.architecture.presentation.features.prayertimes.CleanPrayerTimesMain

/** The prayer screen's options menu (kind 1): each item sends the event of what it opens. */
class ActivityResultHandler(private val activity: CleanPrayerTimesMain, private val kind: Int) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Any item id other than the city and Hijri calendar entries yields the calculation method
        // event.
        val event: UiEvent = when (item.itemId) {
            R.id.menu_city -> UiEvent.ShowCityPickerEvent.INSTANCE
            R.id.menu_hijri_calendar -> UiEvent.ShowHijriCalendarEvent.INSTANCE
            else -> UiEvent.ShowCalculationMethodEvent.INSTANCE
        }
        activity.viewModel.sendEvent(event)
        // Returning true tells PopupMenu the click is handled.
        return true
    }
}
