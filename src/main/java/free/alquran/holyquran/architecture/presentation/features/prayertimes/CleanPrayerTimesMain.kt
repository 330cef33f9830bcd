package free.alquran.holyquran.architecture.presentation.features.prayertimes

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ads.AdManager
import app.billing3.PremiumViewModel2
import app.counter.BaseActivity2
import app.dialogs.CityPickerFragment
import app.dialogs.CityPickerListener
import app.dornelix.CalculationMethodFragment
import app.dornelix.LoadingDialog
import app.prayer.model.LocationEntity
import app.prayer.ui.CleanPrayerTimesUiState
import app.prayer.ui.InterDenied
import app.prayer.ui.NavigateToDorneLix
import app.prayer.ui.OnLocationSelected
import app.prayer.ui.PrayerEvent
import app.prayer.ui.PrayerTimeClickListener
import app.prayer.ui.PrayerViewModel
import app.prayer.ui.SavedPlaceCallback
import app.prayer.ui.ShowForwardInter
import app.prayer.ui.ShowPrayerNativeAdEvent
import app.prayer.ui.showPrayerNativeAd
import app.prayer.ui.ShowToastEvent
import app.prayer.ui.countdownTicker
import app.quran.qari.PrayerTimesBinding
import app.ui.helpers.LocationSettingsOpener
import free.alquran.holyquran.architecture.presentation.features.counter.CounterActivtiy
import free.alquran.holyquran.model.CitiesData
import kotlinx.coroutines.launch

/**
 * The prayer-times screen: today's times, the date and the location from [mainViewModel]'s state;
 * a tap on a time opens that prayer's settings (CounterActivtiy). The ad frame goes once a
 * purchase is made ([cityViewModel]).
 */
class CleanPrayerTimesMain : BaseActivity2(1), CityPickerListener {

    lateinit var binding: PrayerTimesBinding

    val mainViewModel: PrayerViewModel by viewModels()
    /** The billing view model: the purchase state hides the ad frame; its flows buy a product. */
    val cityViewModel: PremiumViewModel2 by viewModels()

    /** The native ads (the AdManager singleton, as AppModule.provideNativeAdsManager gives it). */
    val nativeAdsManager: AdManager = AdManager

    /** The city picker while it is shown; it clears this when its view goes. */
    var fragment: CityPickerFragment? = null

    /** Set once the city picker has been opened for a missing place, so it opens only once. */
    var isLocationRequested: Boolean = false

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
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PrayerTimesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A tap on a time opens that prayer's settings with the time shown.
        binding.tahajjudTime.setOnClickListener(PrayerTimeClickListener(this, binding, 0))
        binding.fajrTime.setOnClickListener(PrayerTimeClickListener(this, binding, 6))
        binding.sunriseTime.setOnClickListener(PrayerTimeClickListener(this, binding, 8))
        binding.dhuhrTime.setOnClickListener(PrayerTimeClickListener(this, binding, 10))
        binding.asrTime.setOnClickListener(PrayerTimeClickListener(this, binding, 12))
        binding.maghribTime.setOnClickListener(PrayerTimeClickListener(this, binding, 1))
        binding.ishaTime.setOnClickListener(PrayerTimeClickListener(this, binding, 3))
        // The prayer settings (method, Asr method, Hijri adjustment, time format).
        binding.calculationMethodButton.setOnClickListener { showCalculationMethod() }
        // The day before and after the one shown.
        binding.ivPreviousDay.setOnClickListener { mainViewModel.onEvent(PrayerEvent.PreviousDay.INSTANCE) }
        binding.ivNextDay.setOnClickListener { mainViewModel.onEvent(PrayerEvent.NextDay.INSTANCE) }
        // The saved place is shown; without one the city picker opens.
        SavedPlaceCallback(this).invoke(mainViewModel.repository.location?.let { CitiesData(0, it.city, it.latitude, it.longitude, it.country) })
        // The state and the one-off events are handled only while the screen is at least started.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                mainViewModel.state.collect { state -> showServicesAndTimes(state) }
            }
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
                mainViewModel.eventFlow.collect { event ->
                    when (event) {
                        is NavigateToDorneLix -> navigateToDorneLix(event)
                        is ShowToastEvent -> Toast.makeText(this@CleanPrayerTimesMain, event.message(), Toast.LENGTH_SHORT).show()
                        // This screen shows no interstitial itself, so the ad counts as denied and
                        // the navigation waiting for it goes ahead.
                        is ShowForwardInter -> mainViewModel.onEvent(InterDenied(event.adConfigManager))
                        // The native ad in the ad frame (not to premium users: the view model asks).
                        is ShowPrayerNativeAdEvent -> showPrayerNativeAd()
                    }
                }
            }
        }
    }

    /** The city confirmed in the picker becomes the saved place; times follow for it. */
    override fun onLocationSelected(citiesData: CitiesData) {
        mainViewModel.onEvent(OnLocationSelected(LocationEntity(citiesData.city, citiesData.country, citiesData.latitude, citiesData.longitude, 0.0)))
    }

    /**
     * Opens the prayer settings over the screen; when they go, the settings line and the times
     * are worked out again from what was saved there.
     */
    fun showCalculationMethod() {
        val fragment = CalculationMethodFragment()
        fragment.disposable = LoadingDialog { mainViewModel.onEvent(PrayerEvent.SettingsRefreshed.INSTANCE) }
        fragment.show(supportFragmentManager, "CleanDialogFragmentDorneLix")
    }

    /** Opens the settings screen of the prayer the event names. */
    fun navigateToDorneLix(event: NavigateToDorneLix) {
        val intent = Intent(this, CounterActivtiy::class.java)
        intent.putExtra("namaz", event.prayerName)
        intent.putExtra("counter", event.index)
        intent.putExtra("time", event.time)
        permissionLauncher.launch(intent)
    }

    override fun onStart() {
        super.onStart()
        mainViewModel.onEvent(PrayerEvent.ScreenStarted.INSTANCE)
    }

    override fun onResume() {
        super.onResume()
        mainViewModel.onEvent(PrayerEvent.ScreenResumed.INSTANCE)
    }

    /**
     * Renders the location, the dates, the settings line, the countdown and the seven times ("--:--"
     * until worked out).
     */
    fun showServicesAndTimes(state: CleanPrayerTimesUiState) {
        binding.calculationMethodText.text = state.settings.calculationMethodText
        // The countdown is for today; its space is kept on other days so the rows do not shift.
        binding.nextPrayerText.text = state.prayerTimes.nextPrayerText
        binding.nextPrayerText.visibility = if (state.dateInfo.isViewingToday) View.VISIBLE else View.INVISIBLE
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
