package app.premium

import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.lifecycle.viewModelScope
import free.alquran.holyquran.architecture.presentation.features.home.CleanFirstFragment
import kotlinx.coroutines.launch

/**
 * The prayer-update role of TaggedReceiver (kind 5), on its own: on "com.alquran.prayer.UPDATE"
 * the home widgets are redrawn and the home screen reads its location and prayer times again.
 */
class PrayerUpdateReceiver(private val fragment: CleanFirstFragment) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        Log.e("CHECK_WIDGET", "onReceive: ")
        // The widget provider is named, not referenced, so it is asked to redraw every one of its
        // widgets by the standard update broadcast.
        val provider = ComponentName(context, "free.alquran.holyquran.widget.MyWidgetProvider")
        val ids = AppWidgetManager.getInstance(context).getAppWidgetIds(provider)
        context.sendBroadcast(
            Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .setComponent(provider)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
        )
        val viewModel = fragment.prayerViewModel
        viewModel.viewModelScope.launch {
            viewModel.getCurrentLocation()
        }
    }
}
