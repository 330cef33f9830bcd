package app.prayer.ui

import android.content.Intent
import android.os.Build
import android.view.View
import app.ui.helpers.LocationSettingsOpener
import free.alquran.holyquran.architecture.presentation.features.prayertimes.CleanPrayerTimesMain

/**
 * The permissions sheet's rows on the prayer screen: kind 15 the location row (location
 * settings), kind 16 the reminder row (the exact-alarm settings, from API 31).
 */
class PrayerTimesClickListener(private val activity: CleanPrayerTimesMain, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 15) {
            LocationSettingsOpener.open(activity)
        } else if (Build.VERSION.SDK_INT >= 31) {
            activity.startActivity(Intent("android.settings.REQUEST_SCHEDULE_EXACT_ALARM"))
        }
    }
}
