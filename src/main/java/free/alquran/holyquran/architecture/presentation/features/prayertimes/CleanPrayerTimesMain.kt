package free.alquran.holyquran.architecture.presentation.features.prayertimes

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ads.AdManager
import app.ads.AdPlacement
import app.billing3.PremiumViewModel2
import app.counter.BaseActivity2
import app.dialogs.CityPickerFragment
import app.dialogs.CityPickerListener
import app.policy.ConfigHolder
import app.prayer.model.LocationEntity
import app.prayer.ui.OnLocationSelected
import app.prayer.ui.PrayerEvent
import app.prayer.ui.PrayerTimeClickListener
import app.prayer.ui.PrayerTimesCollector
import app.prayer.ui.PrayerViewModel
import app.prayer.ui.SavedPlaceCallback
import app.prayer.ui.ShowPrayerNativeAdEvent
import app.prayer.ui.UiEvent
import app.prayer.ui.showPrayerNativeAd
import app.prayer.ui.countdownTicker
import app.quran.qari.PrayerTimesBinding
import app.ui.helpers.LocationSettingsOpener
import citypicker.CitiesViewModel
import databinding.BottomSheetPermissionsBinding
import free.alquran.holyquran.R
import free.alquran.holyquran.model.CitiesData
import kotlinx.coroutines.launch
import tooltip.Tooltip
import java.text.SimpleDateFormat
import java.util.GregorianCalendar
import java.util.Locale

/**
 * The prayer-times screen: today's times, the date and the location from [mainViewModel]'s state,
 * rendered by [PrayerTimesCollector] (mode 1), which also opens what the view model's events ask
 * for (mode 0). A tap on a time opens that prayer's settings (CounterActivtiy), on the place line
 * the city picker, on the Hijri date the Hijri calendar. The ad frame goes once a purchase is made
 * ([cityViewModel]).
 */
class CleanPrayerTimesMain : BaseActivity2(1), CityPickerListener {

    lateinit var binding: PrayerTimesBinding

    val mainViewModel: PrayerViewModel by viewModels()
    /** [mainViewModel] under the name the collector reads it by. */
    val viewModel: PrayerViewModel
        get() = mainViewModel
    /** The billing view model: the purchase state hides the ad frame; its flows buy a product. */
    val cityViewModel: PremiumViewModel2 by viewModels()
    /** The city picker's view model; the place it holds marks the permissions sheet's location row. */
    val locationViewModel = viewModels<CitiesViewModel>()

    /** The native ads (the AdManager singleton, as AppModule.provideNativeAdsManager gives it). */
    val nativeAdsManager: AdManager = AdManager

    /** The interstitials (set by ContextAvailableCallback) and the placement the screen shows. */
    lateinit var interAdsManager: ConfigHolder
    val adPlacement: AdPlacement = AdPlacement.INTERSTITIAL_ON_CLICK

    /** The city picker while it is shown; it clears this when its view goes. */
    var fragment: CityPickerFragment? = null

    /** Set once the city picker has been opened for a missing place, so it opens only once. */
    var isLocationRequested: Boolean = false

    /** The permissions sheet's rows, once set up; the Ramadan tooltip while it is shown. */
    var settingsRowsBinding: BottomSheetPermissionsBinding? = null
    var adHelper: Tooltip? = null

    val logTag = "CleanPrayerTimesMain"

    /** Set once location updates were started for a granted permission. */
    private var locationUpdatesStarted = false

    /** Opens a prayer's settings; a saved change there reloads the alarms and times here. */
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) mainViewModel.onEvent(PrayerEvent.DorneLixChanged.INSTANCE)
    }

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

        /** Marks a permission row of the sheet as granted: it takes no tap and says so. */
        @JvmStatic
        fun setPermissionAllowed(layout: RelativeLayout, text: TextView) {
            layout.isClickable = false
            text.setText(R.string.allowed)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PrayerTimesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A tap on a prayer's row opens that prayer's settings with the time shown.
        binding.rowTahajjud.setOnClickListener(PrayerTimeClickListener(this, binding, 0))
        binding.rowFajr.setOnClickListener(PrayerTimeClickListener(this, binding, 6))
        binding.rowSunrise.setOnClickListener(PrayerTimeClickListener(this, binding, 8))
        binding.rowDhuhr.setOnClickListener(PrayerTimeClickListener(this, binding, 10))
        binding.rowAsr.setOnClickListener(PrayerTimeClickListener(this, binding, 12))
        binding.rowMaghrib.setOnClickListener(PrayerTimeClickListener(this, binding, 1))
        binding.rowIsha.setOnClickListener(PrayerTimeClickListener(this, binding, 3))
        // The views ask for what they open; the collector opens it.
        binding.calculationMethodButton.setOnClickListener { viewModel.sendEvent(UiEvent.ShowCalculationMethodEvent.INSTANCE) }
        binding.locationText.setOnClickListener { viewModel.sendEvent(UiEvent.ShowCityPickerEvent.INSTANCE) }
        binding.hijriText.setOnClickListener { viewModel.sendEvent(UiEvent.ShowHijriCalendarEvent.INSTANCE) }
        binding.optionsButton.setOnClickListener { viewModel.sendEvent(UiEvent.ShowOptionsMenuEvent.INSTANCE) }
        // The calendar icon: the view model opens the Ramadan calendar for the place saved.
        binding.calender.setOnClickListener { viewModel.onEvent(PrayerEvent.LocationRequested.INSTANCE) }
        // The day before and after the one shown.
        binding.ivPreviousDay.setOnClickListener { mainViewModel.onEvent(PrayerEvent.PreviousDay.INSTANCE) }
        binding.ivNextDay.setOnClickListener { mainViewModel.onEvent(PrayerEvent.NextDay.INSTANCE) }
        // The saved place is shown; without one the city picker opens.
        SavedPlaceCallback(this).invoke(mainViewModel.repository.location?.let { CitiesData(0, it.city, it.latitude, it.longitude, it.country) })
        // The state and the one-off events are handled only while the screen is at least started.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) { mainViewModel.state.collect(PrayerTimesCollector(this@CleanPrayerTimesMain, 1)) }
        }
        // The countdown to the next prayer ticks while the screen is started.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) { mainViewModel.countdownTicker(this) }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                cityViewModel.premiumState.collect { hideAds ->
                    if (hideAds) binding.adFrame.visibility = View.GONE
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                val events = PrayerTimesCollector(this@CleanPrayerTimesMain, 0)
                mainViewModel.eventFlow.collect { event ->
                    // The native ad in the ad frame (not to premium users: the view model asks).
                    if (event is ShowPrayerNativeAdEvent) showPrayerNativeAd() else events.emit(event)
                }
            }
        }
    }

    /** The city confirmed in the picker becomes the saved place; times follow for it. */
    override fun onLocationSelected(citiesData: CitiesData) {
        mainViewModel.onEvent(OnLocationSelected(LocationEntity(citiesData.city, citiesData.country, citiesData.latitude, citiesData.longitude, 0.0)))
    }

    /** The prayer settings went: the settings line and the times are worked out again from what was saved. */
    fun onDorneLixUpdated() = mainViewModel.onEvent(PrayerEvent.SettingsRefreshed.INSTANCE)

    override fun onStart() {
        super.onStart()
        mainViewModel.onEvent(PrayerEvent.ScreenStarted.INSTANCE)
    }

    override fun onResume() {
        super.onResume()
        mainViewModel.onEvent(PrayerEvent.ScreenResumed.INSTANCE)
    }

    /** A custom time saved as "HH:mm" in the clock format the times are shown in. */
    fun formatTime(time: String): String {
        val parsed = SimpleDateFormat("HH:mm", Locale.US).parse(time) ?: return time
        return app.util.PrayerTimes.formatTime(this, GregorianCalendar().apply { this.time = parsed })
    }

    private val rows
        get() = listOf(binding.rowTahajjud, binding.rowFajr, binding.rowSunrise, binding.rowDhuhr, binding.rowAsr, binding.rowMaghrib, binding.rowIsha)

    /** No row is marked as the current prayer's. */
    fun tintTimeRows() = rows.forEach { it.setBackgroundResource(0) }

    /** The row of the prayer at [index] (tahajjud first) is marked as the current one. */
    fun renderState(index: Int) {
        tintTimeRows()
        rows.getOrNull(index)?.setBackgroundResource(R.color.active)
    }

    /** A prayer's alarm icon: on or off. */
    fun setVoiceIcon(view: ImageView, enabled: Boolean) =
        view.setImageResource(if (enabled) R.drawable.ic_voice_on else R.drawable.ic_voice_off)

    /** With the location allowed, the view model follows the device's location (once per screen). */
    fun startLocationUpdatesIfGranted() {
        if (!locationUpdatesStarted && LocationSettingsOpener.isLocationPermissionGranted(this)) {
            locationUpdatesStarted = true
            mainViewModel.startLocationCollection()
        }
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
