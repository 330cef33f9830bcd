/*
 * Shows the Hijri date, the saved location and the day's prayer times on a home-screen widget, and
 * highlights the next prayer. Broadcasts for a date, time zone or time change, the custom update
 * action or a widget update refresh every placed instance, while onUpdate refreshes only the ids
 * it is given. Both paths run through updateWidget, which builds a new RemoteViews each time from
 * TinyDB preferences and from the static state of PrayerTimeAlarms. When location is off and no
 * city is saved, the widget shows only a prompt whose tap opens BaseActivity.
 */
package free.alquran.holyquran.widget

import analytics.tasks.HijriConverter
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.text.Html
import android.util.Log
import android.view.View
import android.widget.RemoteViews
import app.azan.EventLogger
import app.calendar.hijri.HijriCalendar
import app.notify.TinyDB
import app.util.PrayerTimes
import app.ui.helpers.LocationSettingsOpener
import app.calendar.DateNames
import free.alquran.holyquran.R
import free.alquran.holyquran.architecture.presentation.features.prayertimes.CleanPrayerTimesMain
import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import prayeralarm.PrayerTimeAlarms
import java.util.Locale

class MyWidgetProvider : AppWidgetProvider() {
    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        Log.e("RECIEVER_CHECK", "onReceive: " + intent.action)
        // A null action matches none of these, because Kotlin's nullable String equals is true
        // only when both sides are null.
        if (intent.action.equals(Intent.ACTION_DATE_CHANGED) || intent.action.equals(Intent.ACTION_TIMEZONE_CHANGED) || intent.action.equals(
                Intent.ACTION_TIME_CHANGED
            ) || intent.action.equals("com.alquran.prayer.UPDATE")
            || intent.action.equals(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
        ) {
            Log.e("RECIEVER_CHECK", "onReceive:38: " + intent.action)
            val mgr = AppWidgetManager.getInstance(context)
            // Ids are looked up for this provider instead of being read from the intent, so every
            // placed instance is refreshed; an empty array does nothing.
            val cn = ComponentName(context, MyWidgetProvider::class.java)
            val appIds = mgr.getAppWidgetIds(cn)
            for (appId in appIds) {
                updateWidget(context, mgr, appId)
            }
        }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {

        for (appId in appWidgetIds) {
            updateWidget(context, appWidgetManager, appId)
        }
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)

        EventLogger.logEvent("widget_removed", "widget_removed")
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        EventLogger.logEvent("widget_enabled", "widget_enabled")
    }


    companion object {
        /**
         * Any exception is caught inside, so when the loops in onReceive and onUpdate meet one
         * failing instance, they still update the others.
         */
        private fun updateWidget(mContext: Context, mgr: AppWidgetManager, appId: Int) {
            try {
                val tinyDB = TinyDB.getInstance(mContext)
                val views: RemoteViews =
                    RemoteViews(mContext.packageName, R.layout.widget_layout)

                val hasPermission = LocationSettingsOpener.isLocationEnabled(mContext)
                val sharedPreferences = tinyDB.preferences
                val savedCity = sharedPreferences.getString("city", "")
                // Either condition is enough. For example, location off but a saved city "A" still
                // shows the prayer panel.
                val shouldShowPrayerLayout = hasPermission || (!savedCity.isNullOrEmpty())


                // The two visibilities are always opposite, so exactly one of the prayer panel and
                // the location prompt shows.
                views.setViewVisibility(
                    R.id.prayerLayout,
                    if (shouldShowPrayerLayout) View.VISIBLE else View.GONE
                )
                views.setViewVisibility(
                    R.id.locationNotFoundRL,
                    if (shouldShowPrayerLayout) View.GONE else View.VISIBLE
                )

                Log.e("CHECK_WIDGET_FLOW", "shouldShowPrayerLayout: $shouldShowPrayerLayout")
                Log.e("CHECK_WIDGET_FLOW", "savedCity: $savedCity")
                Log.e("CHECK_WIDGET_FLOW", "hasPermission: $hasPermission")

                if (!shouldShowPrayerLayout) {
                    val openAppIntent = Intent(mContext, BaseActivity::class.java).apply {
                        putExtra("showBottomSheet", true)
                    }

                    // FLAG_IMMUTABLE supplies the mutability flag that Android 12 and later
                    // require.
                    val pendingIntent = PendingIntent.getActivity(mContext, 2, openAppIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

                    views.setOnClickPendingIntent(R.id.locationNotFoundRL, pendingIntent)

                    // The early return leaves the date, location and time texts unset on this
                    // path.
                    mgr.updateAppWidget(appId, views)
                    return
                }

                val hijriCal = HijriCalendar()
                // The offset passed in is the sum of the local and the remote stored adjustment,
                // so values of 1 and -1 cancel out.
                val lcl = HijriConverter().convert(
                    mContext, hijriCal.day, hijriCal.month - 1, hijriCal.year,
                    tinyDB.getInt("hijriAdjustmentKey") + tinyDB.getInt("remotehijriAdjustmentKey")
                )
                val hDate = DateNames.hijriMonthName(mContext, lcl.month - 1) + " " + lcl.day
                views.setTextViewText(R.id.tvHijriDate, hDate)

                // City "A" with country "B" gives "A, B". An empty city gives just "B", and if
                // both are empty the text is empty.
                var locationText = sharedPreferences.getString("city", "") ?: ""
                val country = sharedPreferences.getString("country", "") ?: ""

                if (locationText.isNotEmpty()) {
                    if (country.isNotEmpty()) {
                        locationText += ", $country"
                    }
                } else {
                    locationText = country
                }

                views.setTextViewText(R.id.tvCurrentLocation, locationText)

                // mapOf keeps insertion order, so the loop below runs through keys 1 to 7 and
                // later writes win. The Dhuhr view ends with index 3's time, and the Isha view
                // gets index 6's time twice, because 7 is remapped to 6.
                val namazTimeViewIds = mapOf(
                    1 to R.id.tvFajrTime,
                    2 to R.id.tvDhuhrTime,
                    3 to R.id.tvDhuhrTime,
                    4 to R.id.tvAsrTime,
                    5 to R.id.tvMaghribTime,
                    6 to R.id.tvIshaTime,
                    7 to R.id.tvIshaTime,
                )

                // Keys 2 and 3 share the Dhuhr layout and keys 6 and 7 share the Isha layout, so
                // either index of a pair highlights the same row.
                val namazLayoutViewIds = mapOf(
                    1 to R.id.fajrLayout,
                    2 to R.id.dhuhrLayout,
                    3 to R.id.dhuhrLayout,
                    4 to R.id.asrLayout,
                    5 to R.id.maghribLayout,
                    6 to R.id.ishaLayout,
                    7 to R.id.ishaLayout,
                )

                namazTimeViewIds.forEach { (prayerIndex, textViewId) ->
                    val actualPrayerIndex = if (prayerIndex == 7) 6 else prayerIndex
                    // With no prayerTimes loaded, this is null and formatTime turns it into an
                    // empty text.
                    val prayerTime = PrayerTimeAlarms.prayerTimes?.formatPrayerTime(mContext, actualPrayerIndex)
                    views.setTextViewText(textViewId, formatTime(prayerTime))
                }

                val currentPrayerIndex = PrayerTimeAlarms.prayerIndex
                val nextPrayerIndex = PrayerTimeAlarms.prayerTimes?.nextIndex ?: -1
                // Every row is reset to grey first, so that at most the next prayer's row stands
                // out.
                namazLayoutViewIds.values.forEach { layoutId ->
                    views.setInt(layoutId, "setBackgroundResource", R.drawable.grey_stroke_bg)
                }

                // The highlight follows nextIndex. A value of -1 or any key outside 1 to 7
                // highlights nothing.
                val currentLayoutId = namazLayoutViewIds[nextPrayerIndex]
                if (currentLayoutId != null) {
                    views.setInt(currentLayoutId, "setBackgroundResource", R.drawable.selected_prayer)
                }

                // The name and the icon follow the current prayerIndex, not the next index used
                // for the highlight above.
                val currentPrayerName = PrayerTimes.getPrayerName(
                    mContext,
                    currentPrayerIndex,
                    PrayerTimeAlarms.currentPrayerCalendar
                )
                views.setTextViewText(R.id.tvCurrentNamazName, currentPrayerName)

                // Index 2 maps to the sunrise icon. Any index outside 1 to 6 sets no icon, and the
                // layout's own image stays.
                val namazIconResId = when (currentPrayerIndex) {
                    1 -> R.drawable.fajar_icon
                    2 -> R.drawable.sunrise_icon
                    3 -> R.drawable.zohar_icon
                    4 -> R.drawable.asr_icon
                    5 -> R.drawable.magrib_icon
                    6 -> R.drawable.isha_icon
                    else -> null
                }

                if (namazIconResId != null) {
                    views.setImageViewResource(R.id.namazIcon, namazIconResId)
                }

                val intent = Intent(mContext, CleanPrayerTimesMain::class.java)
                val pIntent = PendingIntent.getActivity(mContext, 1, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

                views.setOnClickPendingIntent(R.id.prayerLayout, pIntent)
                mgr.updateAppWidget(appId, views)

            } catch (e: Exception) {
                // A failed update leaves the widget as it was
                Log.e("CHECK_WIDGET_FLOW", "updateWidget failed for $appId", e)
            }
        }

        /**
         * The text is split at the first "AM", or else the first "PM", and the marker is shrunk.
         * For example, "5:10 pm" becomes "5:10 " followed by a small "PM". Null or blank input
         * gives "", and text with no marker, such as "17:10", comes back unchanged.
         */
        private fun formatTime(time: String?): CharSequence? {
            if (time.isNullOrBlank()) return ""

            try {
                var spannable: CharSequence? = time
                // Both searches use English uppercase, so "am", "Am" and "AM" all match.
                val amIndex = time.uppercase(Locale.ENGLISH).indexOf("AM")
                val pmIndex = time.uppercase(Locale.ENGLISH).indexOf("PM")

                val hourEndIndex = if (amIndex != -1) amIndex else if (pmIndex != -1) pmIndex else -1

                if (hourEndIndex != -1) {
                    val hours = time.substring(0, hourEndIndex)
                    val amPm = time.substring(hourEndIndex)
                    val html = "$hours<small>${amPm.uppercase(Locale.ENGLISH)}</small>"
                    spannable = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
                }

                return spannable
            } catch (e: Exception) {
                Log.e("WIDGET_TIME_FORMAT", "Error formatting time: ${e.message}")
                // On any parsing error the raw string is shown rather than nothing.
                return time
            }
        }
    }
}
