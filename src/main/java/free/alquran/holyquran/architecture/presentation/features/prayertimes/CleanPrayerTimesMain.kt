package free.alquran.holyquran.architecture.presentation.features.prayertimes

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.counter.BaseActivity2
import app.dialogs.CityPickerFragment
import app.prayer.ui.CleanPrayerTimesUiState
import app.prayer.ui.PrayerEvent
import app.prayer.ui.PrayerViewModel
import app.quran.qari.PrayerTimesBinding
import app.ui.helpers.LocationSettingsOpener
import citypicker.CitiesViewModel
import kotlinx.coroutines.launch

/**
 * The prayer-times screen: today's times, the date and the location from [mainViewModel]'s state,
 * the native ad frame, and the location choice through [cityViewModel].
 */
class CleanPrayerTimesMain : BaseActivity2(1) {

    lateinit var binding: PrayerTimesBinding

    val mainViewModel: PrayerViewModel by viewModels()
    val cityViewModel: CitiesViewModel by viewModels()

    /** The city picker while it is shown; it clears this when its view goes. */
    var fragment: CityPickerFragment? = null

    companion object {
        /**
         * Set once a location-settings or permission dialog has been started from this screen, so
         * a second one is not opened on top of it.
         */
        @JvmField
        var sharedFlag: Boolean = false

        /** Shows the notification row with its text; the row stays hidden until then. */
        @JvmStatic
        fun showNotificationBanner(layout: RelativeLayout, text: TextView) {
            layout.visibility = View.VISIBLE
            text.visibility = View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PrayerTimesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The state is rendered only while the screen is at least started.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                mainViewModel.state.collect { state -> showServicesAndTimes(state) }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        mainViewModel.onEvent(PrayerEvent.ScreenStarted.INSTANCE)
    }

    override fun onResume() {
        super.onResume()
        mainViewModel.onEvent(PrayerEvent.ScreenResumed.INSTANCE)
    }

    /** Renders the location, the dates and the seven times once a state is loaded. */
    fun showServicesAndTimes(state: CleanPrayerTimesUiState) {
        if (state.isLoading) return
        binding.locationText.text = state.location.locationText
        binding.gregorianText.text = state.dateInfo.gregorianDateText
        binding.hijriText.text = state.dateInfo.hijriDateText
        val times = state.prayerTimes
        binding.tahajjudTime.text = times.tahajjudTime
        binding.fajrTime.text = times.fajrTime
        binding.sunriseTime.text = times.sunriseTime
        binding.dhuhrTime.text = times.dhuhrTime
        binding.asrTime.text = times.asrTime
        binding.maghribTime.text = times.maghribTime
        binding.ishaTime.text = times.ishaTime
    }

    /**
     * Tells the view model the permission answer came back, so the alarm and notification prompts
     * are worked out again from the current grants.
     */
    fun checkNotificationPermission() {
        if (LocationSettingsOpener.hasNotificationPermission(this)) {
            mainViewModel.onEvent(PrayerEvent.PermissionResult.INSTANCE)
        }
    }
}
