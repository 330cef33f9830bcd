/*
 * Hosts the app's main screen. onCreate inflates the layout and schedules one-time reminder
 * alarms. It then reconciles the on-demand script module, wires the mini player, promo banner and
 * navigation, and starts a set of lifecycleScope collectors that drive the UI from the view
 * models. Ads go through two AdManager instances: a remote A/B value picks either the home native
 * ad or the overall banner for the shared common frame, and both paths stamp lastAdRequestTime so
 * retries are throttled. Player commands reach NewMusicService only through bindMusicService, and
 * the binding is released in onDestroy. Several tinyDB booleans act as once-per-install flags for
 * reminders and referral checks.
 */
package free.alquran.holyquran.architecture.presentation.main

import app.ads.AdPlacement
import adloading.loadAppOpenAd
import app.util2.setInterAdShown
import prayeralarm.PrayerTimeAlarms
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.ComponentCallbacks2
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.location.Location
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.ContentLoadingProgressBar
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.work.Data
import app.counter.BaseActivity2
import calc.CalcMethod
import app.outline.GlyphTable
import citypicker.CitiesViewModel as LocationViewModel
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.firebase.auth.ktx.auth
import com.google.firebase.database.ktx.database
import com.google.firebase.ktx.Firebase
import app.ads.ConsentHelper
import app.azan.EventLogger
import dialog.ReviewHelper
import dialog.SurahPlaylistDialog
import app.ui.listeners.QuranVersionFragment
import download.SurahDownloader
import ads.ui.ActivityStarted
import ads.ui.DestroyEvent
import ads.ui.PauseEvent
import app.ads.isPremium
import app.util3.ViewUtils
import app.util2.AppUtils
import free.alquran.holyquran.R
import free.alquran.holyquran.architecture.presentation.features.cleanmusicplayer.framework.NewMusicService
import free.alquran.holyquran.databinding.ActivityBaseBinding
import free.alquran.holyquran.model.CitiesData
import free.alquran.holyquran.receivers.AlarmReceiverAlQuran
import free.alquran.holyquran.view.paywallScreens.MainNewPaywallActivity
import app.main.lifecycle.VisibilityAction
import app.main.lifecycle.bookmarkAdCoroutine
import app.main.lifecycle.AdStateCollector
import app.main.lifecycle.startedCollector
import home.BindingSetupJob
import app.main.lifecycle.ActionThunk
import app.main.lifecycle.PositionEventCollector
import app.main.lifecycle.ActivityInitCoroutine
import app.main.lifecycle.dialogEffectCollector
import app.main.lifecycle.BackgroundAdMarginToggle
import app.main.lifecycle.DialogClickListener
import app.main.lifecycle.DestinationChangeListener
import app.main.lifecycle.LocationUpdateCallback
import app.main.lifecycle.CityCallback
import app.main.lifecycle.ActivityDelayedTask
import home.InitialSetupJob
import home.LocationCollector
import app.main.lifecycle.LocationSettingsCallback
import app.main.lifecycle.MainViewModel
import app.main.lifecycle.mainStateObserver
import app.main.lifecycle.networkLoader
import app.main.lifecycle.ProgressStateCollector
import app.main.lifecycle.LoadingFlagCollector
import app.main.lifecycle.PlaybackStateCollector
import app.main.lifecycle.ActivityStateCollector
import app.main.lifecycle.promotionStateCollector
import home.PurchaseRefreshJob
import home.ReciterCollector
import home.ResumeJob
import home.ThemeCollector
import insets.InsetsHelper
import app.boarding.LocationFragment
import logging.AppLogger
import model.DownloadSurahInfo
import navigation.HomeBackCallback
import app.data.NetworkMonitor
import app.dialogs.OptionDialog
import app.billing3.DownloadState
import app.billing3.OnDemandViewModel
import app.premium.PremiumScreenFragment
import app.premium.PremiumFirstOfferDialog
import playback.NoArgCommand
import playback.PlayerEvent
import app.player.ui.AudioPlayerFragment
import app.player.ui.PlayerSeekListener
import app.music.ui.MusicPlayerViewModel
import app.download.RecitationViewModel
import com.common.storage.prefs.AppPreferences
import app.billing3.PremiumViewModel2
import referral.ReferralApi
import app.repository.RemoteConfigRepository
import app.azan.CityManager
import app.prayer.settings.AppRepository
import analytics.tasks.HijriConverter
import services.MusicServiceConnection
import app.settings.ui.SettingsViewModel
import app.settings.PromoBannerViewModel
import storage.DownloadStore
import theme.ThemeCallbacks
import app.notify.TinyDB
import azan.AzanSettings
import app.ui.helpers.UiHelper
import app.ui.helpers.LocationClient
import app.ui.helpers.LocationSettingsOpener
import widget.HomeWidgetHelper
import app.nativeads.NativeAdsManager
import app.ads.AdManager
import app.ads.loadNativeAd
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The main activity: it receives location picks (onLocationUpdated), purchase results
 * (onProductsPurchased) and click events, and it serves as its own CoroutineScope and
 * uncaught-exception handler. Much of its work is handed to helper objects that are constructed
 * with this activity and read its public fields, so those fields stay public and mutable.
 */
class BaseActivity :
    BaseActivity2(2), View.OnClickListener, CoroutineScope, Thread.UncaughtExceptionHandler,
    LocationSelectionListener, BillingListener, ActivityHost {

    lateinit var nativeAdsManager: AdManager
    lateinit var bannerAdsManager: AdManager
    lateinit var consentManager: ConsentHelper
    lateinit var homeRepository: AppRepository
    lateinit var remoteConfigRepo: RemoteConfigRepository
    /**
     * Cleared to false on every onCreate.
     */
    @JvmField
    var isAdRequested = false
    var rateUsDialogView: View? = null
    @JvmField
    var seekBar: SeekBar? = null
    var nextButton: AppCompatImageView? = null
    var previousButton: AppCompatImageView? = null
    var playlistButton: View? = null
    var titleText: TextView? = null
    var titleImage: ImageView? = null
    /**
     * Nullable tri-state. Null means bindMusicService has never bound, true means a bind was
     * issued, and false means unbindMusicService has run. unbindMusicService acts only on true.
     */
    var isMusicServiceBound: Boolean? = null
    var uiHandler: Handler? = null
    var isSplashChecked = false
    var bottomDialog: AudioPlayerFragment? = null
    var placeholderView: View? = null
    var fragmentHolder: android.app.Dialog? = null
    var musicServiceConnection: MusicServiceConnection? = null
    var networkCallback: LocationClient? = null
    var lastLocation: Location? = null
    var locationDialog: LocationFragment? = null
    var isFromBottomSheetIntent: Boolean = false
    var hideButton: ImageView? = null
    var includeBase: View? = null
    @JvmField
    var progressBar: ContentLoadingProgressBar? = null
    var remoteConfigHelper: RemoteConfigRepository? = null
    lateinit var binding: ActivityBaseBinding
    /**
     * Epoch millis of the last common-frame ad request. loadBottomBannerAd writes it and
     * retryHomeNativeAd reads it, so a retry within 2000 ms of any request is skipped.
     */
    var lastAdRequestTime: Long = 0
    var surahPlaylistDialog: SurahPlaylistDialog? = null
    var musicService: NewMusicService? = null
    /**
     * Reset to 0 in every onPause.
     */
    var lastPauseTime: Long = 0
    lateinit var backCallback: HomeBackCallback
    var actionButton: AppCompatButton? = null
    var reviewHelper: ReviewHelper? = null
    var closeButton: ImageButton? = null
    lateinit var navController: NavController
    lateinit var tinyDB: TinyDB
    lateinit var repository: CityManager
    lateinit var ratingManager: AzanSettings

    /**
     * MainScope runs on the main dispatcher with a supervisor job. onDestroy cancels it, and
     * coroutineContext exposes it so that a bare launch in this class runs in this scope.
     */
    val coroutineScope = MainScope()

    override val coroutineContext: CoroutineContext get() = coroutineScope.coroutineContext

    /**
     * Each by viewModels() delegate uses the default key for its class. Properties that share a
     * class therefore resolve to one shared instance: premiumViewModel and downloadViewModel2 are
     * the same PremiumViewModel2, and surahViewModel and downloadViewModel are the same
     * OnDemandViewModel.
     */
    val locationViewModel: LocationViewModel by viewModels()
    val premiumViewModel: PremiumViewModel2 by viewModels()
    val playerViewModel: MusicPlayerViewModel by viewModels()
    val settingsViewModel: SettingsViewModel by viewModels()
    val eventViewModel: MainViewModel by viewModels()
    val billingViewModel: PromoBannerViewModel by viewModels()

    /**
     * A Lazy rather than a delegated property, so callers read it through .value (as
     * showSurahPlaylist does).
     */
    val playlistProvider = viewModels<RecitationViewModel>()
    /**
     * Both handlers post to the main looper. handler is cleared in onDestroy, while mainHandler is
     * used only by scheduleConnectionCheck, which clears it before each new post.
     */
    val handler = Handler(Looper.getMainLooper())
    val mainHandler = Handler(Looper.getMainLooper())

    val surahViewModel: OnDemandViewModel by viewModels()

    val downloadViewModel: OnDemandViewModel by viewModels()

    /**
     * Registered in a field initializer so the contract is in place before the activity reaches
     * STARTED. Registering later in the lifecycle throws. Results are only logged.
     */
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        AppLogger.debug("resultLauncher: ${result.resultCode}")
    }

    val downloadViewModel2: PremiumViewModel2 by viewModels()

    /**
     * Built once with this activity. scheduleConnectionCheck passes it to the LocationClient, and
     * onDestroy unregisters it from that client's location provider.
     */
    val locationCallback = LocationUpdateCallback(this)

    /**
     * Created on first use and bound to the application context, so it does not hold the activity.
     */
    val networkRepository by lazy { NetworkMonitor(applicationContext) }

    /**
     * Reads the showBottomSheet extra, which defaults to false. A null intent also yields false.
     * The value is kept in isFromBottomSheetIntent, and the location dialog opens when it is true.
     * onCreate and onNewIntent both call this.
     */
    fun handleBottomSheetIntent(intent: Intent?) {
        Log.e(
            "CHECK_BOTTOM_SHEET",
            "handleBottomSheetIntent: ${intent?.getBooleanExtra("showBottomSheet", false).toString()}"
        )
        isFromBottomSheetIntent = intent?.getBooleanExtra("showBottomSheet", false) == true
        Log.e("CHECK_BOTTOM_SHEET", "isFromIntent: $isFromBottomSheetIntent")

        if (intent?.getBooleanExtra("showBottomSheet", false) == true) {
            showLocationSelectionDialog()
        }
    }

    /**
     * Hides all five ad containers of the content layout at once, whatever ad each held.
     */
    fun hideAdContainers() {
        binding.layoutContentBase.apply {
            adJuzzContainer.visibility = View.GONE
            adBookmarkContainer.visibility = View.GONE
            adSurahContainer.visibility = View.GONE
            adFirstContainer.visibility = View.GONE
            adCommonContainer.visibility = View.GONE
        }
    }

    /**
     * Loads the placement's native ad into layout1 when it is not loaded yet and returns. When it
     * is already loaded, it shows the cached ad in the same frame instead. The VisibilityAction
     * objects built on view with tags 0 and 1 are handed to the manager as the load callbacks,
     * including the one used for a failure message.
     */
    fun loadNativeAd(
        adConfigManager: AdPlacement, layout1: FrameLayout?, view: View?
    ) {
        val nativeAdsManager = nativeAdsManager
        if (!nativeAdsManager.isAdLoaded(adConfigManager)) {
            nativeAdsManager.loadNativeAd(
                this, adConfigManager, layout1,
                VisibilityAction(view, 0),
                { _: String? -> VisibilityAction(view, 1).invoke() },
                null,
                VisibilityAction(view, 1)
            )
            return
        }
        nativeAdsManager.showAd(adConfigManager, layout1)
    }

    /** The bookmarks screen is up: its native ad is loaded into the bookmark container. */
    fun notifyScreenShown() {
        // The bookmark ad coroutine runs in lifecycleScope, so it ends when the activity is
        // destroyed.
        lifecycleScope.launch { bookmarkAdCoroutine(this@BaseActivity) }
    }

    /** Lets the screen behind show through the common ad container (the reading screen asks for it). */
    fun setBannerBackgroundTransparent() {
        binding.layoutContentBase.adCommonContainer.setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * Shows an ad in the common frame, choosing by the remote A/B value. With 0, the HOME_NATIVE
     * placement goes through nativeAdsManager. With 1, OVERALL_BANNER goes through
     * bannerAdsManager. Any other value shows nothing. In each branch a not-yet-loaded ad is
     * requested and the method returns, while a loaded one is shown directly. The timestamp is set
     * first, so retryHomeNativeAd waits 2000 ms from this call.
     */
    fun loadBottomBannerAd() {
        lastAdRequestTime = System.currentTimeMillis()
        val nativeAdsManager = nativeAdsManager
        val adConfigManager = AdPlacement.HOME_NATIVE
        Log.d("MainActivity", "isAdLoaded= ${nativeAdsManager.isAdLoaded(adConfigManager)}")

        // getRemoteABCheck is read again for the second branch rather than stored, so each
        // comparison sees the repository's current value.
        if (remoteConfigRepo.getRemoteABCheck() == 0) {
            if (!this.nativeAdsManager.isAdLoaded(adConfigManager)) {
                this.nativeAdsManager.loadNativeAd(
                    this,
                    adConfigManager,
                    binding.layoutContentBase.adCommonFrame,
                    BackgroundAdMarginToggle(this, 4),
                    CityCallback(this, 4),
                    null,
                    BackgroundAdMarginToggle(this, 5)
                )
                return
            }
            this.nativeAdsManager.showAd(adConfigManager, binding.layoutContentBase.adCommonFrame)
            return
        }
        if (remoteConfigRepo.getRemoteABCheck() == 1) {
            val overallBanner = AdPlacement.OVERALL_BANNER
            if (!bannerAdsManager.isAdLoaded(overallBanner)) {
                bannerAdsManager.loadNativeAd(
                    this,
                    overallBanner,
                    binding.layoutContentBase.adCommonFrame,
                    BackgroundAdMarginToggle(this, 6),
                    CityCallback(this, 5),
                    null,
                    BackgroundAdMarginToggle(this, 7)
                )
                return
            }
            bannerAdsManager.showAd(overallBanner, binding.layoutContentBase.adCommonFrame)
        }
    }

    /**
     * Throttled retry of the common-frame ad, which proceeds only when at least 2000 ms have
     * passed since lastAdRequestTime. For example, with a last request at 10,000 ms, a call at
     * 11,500 ms (1,500 ms later) does nothing, while a call at 12,000 ms requests again and moves
     * the stamp to 12,000. Unlike loadBottomBannerAd, an ad that is already loaded is not shown
     * here. The method only issues a load when none is cached.
     */
    fun retryHomeNativeAd() {
        val nativeAdsManager = nativeAdsManager
        val adConfigManager = AdPlacement.HOME_NATIVE
        Log.d("MainActivity", "isAdLoaded= ${nativeAdsManager.isAdLoaded(adConfigManager)}")
        val now = System.currentTimeMillis()
        // This interval is used only in the log line. The check below repeats 2000L on its own.
        val adRequestInterval: Long = 2000
        Log.d(
            "MainActivity",
            "loadHomeBottomNativeIfFailed, lastTime= " + (now - lastAdRequestTime - adRequestInterval).toString() + "= " + (lastAdRequestTime + adRequestInterval < System.currentTimeMillis()).toString()
        )

        if (System.currentTimeMillis() - lastAdRequestTime >= 2000L) {
            lastAdRequestTime = System.currentTimeMillis()
            Log.d("MainActivity", "requesting ad")

            if (remoteConfigRepo.getRemoteABCheck() == 0) {
                if (!this.nativeAdsManager.isAdLoaded(adConfigManager)) {
                    this.nativeAdsManager.loadNativeAd(
                        this,
                        adConfigManager,
                        binding.layoutContentBase.adCommonFrame,
                        BackgroundAdMarginToggle(this, 0),
                        CityCallback(this, 0),
                        null,
                        BackgroundAdMarginToggle(this, 1)
                    )
                    return
                }
            } else if (remoteConfigRepo.getRemoteABCheck() == 1) {
                val overallBanner = AdPlacement.OVERALL_BANNER
                if (!bannerAdsManager.isAdLoaded(overallBanner)) {
                    bannerAdsManager.loadNativeAd(
                        this,
                        overallBanner,
                        binding.layoutContentBase.adCommonFrame,
                        BackgroundAdMarginToggle(this, 2),
                        CityCallback(this, 1),
                        null,
                        BackgroundAdMarginToggle(this, 3)
                    )
                }
            }
        }
    }

    /**
     * The purchase refresh runs on the main dispatcher in lifecycleScope, so it does not outlive
     * the activity.
     */
    override fun onProductsPurchased() {
        Log.d("billingHandler", "baseActivity onProductsPurchased ")
        lifecycleScope.launch(Dispatchers.Main, block = PurchaseRefreshJob(this))
    }

    /**
     * Whether the first-offer paywall picks its monthly card for this user rather than the yearly
     * offer (its own default). Nothing the app keeps tells such users apart, so it answers no.
     */
    fun observedUser(): Boolean = false

    /**
     * Handles a chosen city, whether picked by hand or found automatically. It maps the lowercased
     * country name to a calculation method. A known method is applied and both auto-switch flags
     * are set true. CalcMethod.OTHER sets both flags false and keeps the current method. The city
     * then goes into the shared state flow and the repository. The home widget is refreshed only
     * for manual picks.
     */
    override fun onLocationUpdated(latLng: CitiesData, manual: Boolean) {
        tinyDB.putBoolean("locationupdated", true)
        locationViewModel.onPlaceSelected(latLng)

        val countryName = latLng.country.lowercase()
        val localizedString = GlyphTable.methodForCountry(countryName)
        if (localizedString != CalcMethod.OTHER) {
            GlyphTable.applyCalculationMethod(localizedString, this@BaseActivity, tinyDB)
            tinyDB.putBoolean("calSwitchIsAuto", true)
            tinyDB.putBoolean("allowSwitchAuto", true)
        } else {
            tinyDB.putBoolean("calSwitchIsAuto", false)
            tinyDB.putBoolean("allowSwitchAuto", false)
        }
        homeRepository.citiesDataState.update { latLng }
        homeRepository.repository.saveCity(latLng)
        Log.e("MANUALLY_UPDATE", "isManual: $manual")
        if (manual) HomeWidgetHelper.update(applicationContext)
        // Dismissal failures, such as dismissing after state was saved, are swallowed so that a
        // location update never crashes the activity.
        try {
            locationDialog?.dismiss()
        } catch (e: Exception) {
        }
    }

    /**
     * Two guards keep a second copy from opening: the fragment's static attached flag and a lookup
     * by tag. A dialog that is still being added is not yet attached, but the tag lookup finds it.
     * The dialog gets this activity as its boardingActivity so it can call back into
     * onLocationUpdated and scheduleConnectionCheck.
     */
    override fun showLocationSelectionDialog() {
        if (!LocationFragment.attached && supportFragmentManager.findFragmentByTag("LocationSelectionHomeDialog") == null) {
            locationDialog = LocationFragment().apply {
                boardingActivity = this@BaseActivity
            }
            locationDialog?.show(supportFragmentManager, "LocationSelectionHomeDialog")
        }
    }

    /**
     * Builds a new playlist dialog on each call with the current surah id, replacing any earlier
     * reference. The dialog is shown only while the activity is not finishing, since showing a
     * window for a finishing activity fails.
     */
    fun showSurahPlaylist() {
        surahPlaylistDialog = SurahPlaylistDialog(
            this,
            playlistProvider.value,
            playerViewModel.uiStateHolder.value.currentSurahId,
            CityCallback(this, 9)
        )

        if (!isFinishing) {
            surahPlaylistDialog?.show()
        }
    }

    /**
     * Clears every pending callback on mainHandler, then posts the delayed task to run 6000 ms
     * later. The LocationClient is created on the first call only. Later calls reuse it by calling
     * its onConnected(null) again.
     */
    fun scheduleConnectionCheck() {
        mainHandler.removeCallbacksAndMessages(null)
        mainHandler.postDelayed(ActivityDelayedTask(this, 1), 6000L)

        if (networkCallback == null) {
            networkCallback = LocationClient(this, locationCallback)
        } else {
            networkCallback!!.onConnected(null)
        }
    }

    /**
     * Builds a fresh NetworkMonitor on the activity rather than using networkRepository. When
     * connected, it starts downloading the module for the current script. Otherwise it shows the
     * no-internet OptionDialog with no retry action.
     */
    fun checkInternetAndLoad() {
        if (NetworkMonitor(this).isConnected()) {
            surahViewModel.startDownload(surahViewModel.repository.getCurrentScript())
        } else {
            Log.e("SHOW_NO_INTERNET_DIALOG", "1066: ")
            OptionDialog(this, null as (() -> Unit)?).show()
        }
    }

    /**
     * Setup order matters here. The binding must be inflated before any view lookup. The location
     * dialog may open from the intent before the collectors start. navController is read from the
     * NavHostFragment before the destination listener is added. The bottom ad is requested last,
     * once every view exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityBaseBinding.inflate(layoutInflater)
        setContentView(binding.root)

        if (!nativeAdsManager.isAdLoaded(AdPlacement.EXIT_NATIVE)) {
            nativeAdsManager.loadNativeAd(this, AdPlacement.EXIT_NATIVE)
        }
        // Resets the app-open and interstitial flags for this launch before the app-open ad is
        // requested further down.
        AppPreferences.get(this).putBoolean("showOpenAd", true)
        setInterAdShown(false)

        Log.e("CHECK_BOTTOM_SHEET", "handleBottomSheetIntent: 361")
        handleBottomSheetIntent(intent)

        // One-time community reminder. The flag is set before scheduling, so this block runs at
        // most once per install, and only when remote values exist with discordData.show true. The
        // alarm fires three days from now: 3 days is 259,200,000 ms added to the current time.
        if (!tinyDB.preferences.getBoolean("discordNotification", false)) {
            val remoteValues = repository.getRemoteValues()
            if (remoteValues != null) {
                val discordData = remoteValues.discordData
                if (discordData != null && discordData.show) {
                    tinyDB.putBoolean("discordNotification", true)
                    val currentTimeMillis = System.currentTimeMillis()
                    val triggerAt = TimeUnit.DAYS.toMillis(3L) + currentTimeMillis
                    PrayerTimeAlarms.requestCode = 4021
                    val pendingIntents = ArrayList<PendingIntent>()
                    val alarmIntent = Intent(applicationContext, AlarmReceiverAlQuran::class.java)
                    alarmIntent.action = packageName + "." + AlarmReceiverAlQuran::class.simpleName
                    alarmIntent.data = Uri.parse("custom://" + PrayerTimeAlarms.requestCode)
                    alarmIntent.putExtra("discord_reminder", true)
                    alarmIntent.putExtra(
                        "discord_url",
                        downloadViewModel2.repository.getRemoteValues()?.discordLink?.link
                    )
                    alarmIntent.putExtra(
                        "discord_reminder_title",
                        downloadViewModel2.repository.getRemoteValues()?.discordData?.title
                    )
                    alarmIntent.putExtra(
                        "discord_reminder_sub_title",
                        downloadViewModel2.repository.getRemoteValues()?.discordData?.subTitle
                    )
                    // The same four values are also gathered into a WorkManager Data object, but
                    // the built result is not kept.
                    val map = HashMap<String, Any?>()
                    map["discord_reminder"] = true
                    map["discord_url"] = downloadViewModel2.repository.getRemoteValues()?.discordLink?.link
                    map["discord_reminder_title"] = downloadViewModel2.repository.getRemoteValues()?.discordData?.title
                    map["discord_reminder_sub_title"] =
                        downloadViewModel2.repository.getRemoteValues()?.discordData?.subTitle
                    Data.Builder().putAll(map).build()
                    val sdkInt = Build.VERSION.SDK_INT
                    // FLAG_UPDATE_CURRENT replaces the extras of an existing matching
                    // PendingIntent. FLAG_IMMUTABLE is required on API 31 and above.
                    val broadcast = if (sdkInt >= 31) {
                        PendingIntent.getBroadcast(
                            applicationContext, 0, alarmIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        )
                    } else {
                        PendingIntent.getBroadcast(
                            applicationContext, 0, alarmIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        )
                    }
                    pendingIntents.add(broadcast)
                    val alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
                    // On API 31 and above, exact alarms need canScheduleExactAlarms(). Without
                    // that permission the alarm falls back to an inexact, idle-allowed one. Below
                    // 31 the exact call is made directly.
                    if (sdkInt >= 31) {
                        val exactAlarmManager =
                            ContextCompat.getSystemService(applicationContext, AlarmManager::class.java)
                        if (exactAlarmManager != null && exactAlarmManager.canScheduleExactAlarms()) {
                            exactAlarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAt, broadcast)
                        } else {
                            alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAt, broadcast)
                        }
                    } else {
                        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAt, broadcast)
                        AppLogger.debug("Exact Alarm else ")
                    }
                    // Enables the boot receiver, presumably so alarms can be restored after a
                    // reboot.
                    PrayerTimeAlarms.enableBootReceiver(this)
                }
            }
        }
        // The reading reminder's first alarm, once per install as the community one's (QuranReadingWorker sets each
        // next), with a title and subtitle of one index as the worker picks them.
        val reading = repository.getRemoteValues()
        // Runs only when remote values exist and the reading reminder is enabled remotely. The
        // flag is set first, so a crash later in onCreate cannot schedule a second alarm. The
        // delay is the remote day count: for example, 2 days means 172,800,000 ms from now.
        if (reading != null && reading.quranReminder.show && !tinyDB.preferences.getBoolean("readingNotification", false)) {
            tinyDB.putBoolean("readingNotification", true)
            // nextInt(5) returns 0 through 4, and the same index selects from both five-item
            // lists, so the title and subtitle always come from the same slot. For example, a pick
            // of 2 sends title3 with subTitle3.
            val pick = kotlin.random.Random.nextInt(5)
            val readingIntent = Intent(applicationContext, AlarmReceiverAlQuran::class.java)
                .setAction(packageName + "." + AlarmReceiverAlQuran::class.simpleName).setData(Uri.parse("custom://4321"))
                .putExtra("reading_reminder", true)
                .putExtra("reading_reminder_title", reading.reminderTitleList.run { listOf(title1, title2, title3, title4, title5) }[pick])
                .putExtra("reading_reminder_sub_title", reading.reminderSubTitleList.run { listOf(subTitle1, subTitle2, subTitle3, subTitle4, subTitle5) }[pick])
            (getSystemService(Context.ALARM_SERVICE) as AlarmManager).setAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + TimeUnit.DAYS.toMillis(reading.quranReminder.days.toLong()),
                PendingIntent.getBroadcast(applicationContext, 0, readingIntent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            )
        }

        // Reports the active network's transport type to the log only. A null capabilities value
        // (no active network) logs nothing.
        val connectivityManager =
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val cal = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        cal?.let {
            when {
                it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                    Log.i("Internet", "NetworkCapabilities.TRANSPORT_CELLULAR")
                }

                it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                    Log.i("Internet", "NetworkCapabilities.TRANSPORT_WIFI")
                }

                it.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> {
                    Log.i("Internet", "NetworkCapabilities.TRANSPORT_ETHERNET")
                }
            }
        }

        val islamicDate = HijriConverter().fromCalendar(this, Calendar.getInstance())

        AppLogger.log(" $islamicDate ")
        isAdRequested = false

        try {
            val connectivityService = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Initial setup runs asynchronously in lifecycleScope, so the code below does not wait for
        // it.
        lifecycleScope.launch(block = InitialSetupJob(this))

        rateUsDialogView = layoutInflater.inflate(R.layout.rate_us_dialogue, null)

        HomeWidgetHelper.update(applicationContext)
        loadAppOpenAd(this@BaseActivity, AdPlacement.APP_OPEN)
        // Edge-to-edge and manual insets apply only above UPSIDE_DOWN_CAKE. Earlier releases keep
        // the default system bar handling.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            enableEdgeToEdge()
            InsetsHelper.applyInsets(this, binding.root)
        }
        eventViewModel.onEvent(ActivityStarted(intent))
        EventLogger.logEvent("home_screen_show", "home_screen_show")
        val promoBanner = binding.layoutContentBase.layoutPromoBanner

        tinyDB.putBoolean("should_show_fo_events", false)
        Log.d("AlQuran", "setFoEvents: :false")
        // Reconciles the on-demand script module. If no module is recorded as downloaded or
        // cancelled, the state is reset. If either known module id is installed, a cancelled
        // current script shows FAILED, and a missing current script starts downloading (marked
        // REQUIRE_INTERNET first when no cellular, Wi-Fi or ethernet network is found). If neither
        // id is installed, a launch from splash or an absent cancellation resets the module.
        if (surahViewModel.getDownloadedModule() == null && surahViewModel.getCanceledModule() == null) {
            surahViewModel.resetModule()
        } else {
            if (surahViewModel.isModuleDownloaded("quran_ondemand_16") || surahViewModel.isModuleDownloaded("quran_othmani_ondemand_16")) {
                if (surahViewModel.getCanceledModule() == surahViewModel.repository.getCurrentScript()) {
                    surahViewModel.stateData.value = DownloadState.FAILED
                } else {
                    if (!surahViewModel.isModuleDownloaded(surahViewModel.repository.getCurrentScript())) {
                        surahViewModel.currentModule = surahViewModel.repository.getCurrentScript()
                        val moduleConnectivity =
                            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        val moduleCapabilities =
                            moduleConnectivity.getNetworkCapabilities(moduleConnectivity.activeNetwork)
                        if (moduleCapabilities != null) {
                            when {
                                moduleCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                                    Log.i("Internet", "NetworkCapabilities.TRANSPORT_CELLULAR")
                                }

                                moduleCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                                    Log.i("Internet", "NetworkCapabilities.TRANSPORT_WIFI")
                                }

                                moduleCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> {
                                    Log.i("Internet", "NetworkCapabilities.TRANSPORT_ETHERNET")
                                }

                                else -> {
                                    surahViewModel.stateData.value = DownloadState.REQUIRE_INTERNET
                                }
                            }
                        } else {
                            surahViewModel.stateData.value = DownloadState.REQUIRE_INTERNET
                        }
                        // The download is started even after REQUIRE_INTERNET was posted. The
                        // state set just before reaches the observer registered below.
                        surahViewModel.startDownload(surahViewModel.repository.getCurrentScript())
                    }
                }
            } else {
                if (tinyDB.preferences.getBoolean("is_come_from_splash", false)) {
                    surahViewModel.resetModule()
                    tinyDB.putBoolean("is_come_from_splash", false)
                }
                if (surahViewModel.getCanceledModule() == null) {
                    surahViewModel.resetModule()
                }
            }
        }
        val moduleStatusHandler = CityCallback(this, 6)
        // LiveData hands the latest value to a new observer once the activity is started, so
        // states set in the block above still reach the handler.
        surahViewModel.stateData.observe(this) { moduleStatusHandler(it) }

        val latestAppUpdateBuildTime = tinyDB.preferences.getLong("lastRatingTime", 0L)
        System.currentTimeMillis()

        // 90 Days * 24 Hours * 60 Minutes * 60 Seconds * 1000 Milliseconds
        val leastDaysToQualifyPremium: Long = 90L * 24 * 60 * 60 * 1000

        val referalTime =
            tinyDB.preferences.getLong("inapp_referal_started", 0L)

        // An in-app referral older than 90 days ends. The flag is cleared and the signed-in user's
        // node under AlQuranReferrals is removed from the Firebase database. With no signed-in
        // user, only the local flag is cleared.
        if (tinyDB.preferences.getBoolean(
                "in_app_referral", false
            ) && referalTime != 0L && System.currentTimeMillis() - referalTime > leastDaysToQualifyPremium
        ) {
            tinyDB.putBoolean(
                "in_app_referral", false
            )
            val firebaseUser = Firebase.auth.currentUser
            if (firebaseUser != null) {
                val userId = firebaseUser.uid
                Firebase.database.reference.child("AlQuranReferrals").child(userId)
                    .removeValue()
            }
        }

        Log.e("CHECK_THEME_APPLIED", "isQuranBackPressClick false")
        HomeWidgetHelper.register(ThemeCallbacks(this), this)

        // Launch intents are checked for a referral link and for the reward notification.
        // onNewIntent repeats both checks for later intents.
        intent?.let {
            checkReferralLink(it)
            handleRewardIntent(it)
        }

        // Referral reward listening and purchase-state handling are set up for non-premium users
        // only. The check happens once here, so becoming premium later does not remove the
        // observer.
        if (!isPremium()) {
            downloadViewModel2.repository.listenForReferralRewards()
            val purchaseHandler = CityCallback(this, 2)
            downloadViewModel2.repository.purchaseState.observe(this) { purchaseHandler(it) }
        }

        reviewHelper = ReviewHelper(this, tinyDB)

        lifecycleScope.launch(block = BindingSetupJob(this))

        // These fields are filled by view id rather than through binding. Other helpers read them,
        // and setInclude_base can replace includeBase.
        seekBar = findViewById(R.id.seekbar_progress)
        nextButton = findViewById(R.id.buttonNext)
        previousButton = findViewById(R.id.buttonPrevious)
        playlistButton = findViewById(R.id.btn_playlist_prt)
        titleText = findViewById(R.id.tv_name_title)
        titleImage = findViewById(R.id.img_name_title)
        val rootBase = findViewById<ConstraintLayout>(R.id.root_base)
        hideButton = findViewById(R.id.iv_hide)
        includeBase = findViewById(R.id.include_base)
        progressBar = findViewById<ContentLoadingProgressBar?>(R.id.progress_content)

        downloadViewModel2.repository.checkForAppUpdate(this, binding.root)

        uiHandler = Handler(Looper.getMainLooper())
        isPremium()
        // The lambda builds a new CityCallback for each result and calls it with that result.
        downloadViewModel2.verifyPurchase { CityCallback(this, 3)(it) }

        val fragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_base)
        navController = (fragment as NavHostFragment).navController

        hideButton?.setOnClickListener(DialogClickListener(this, 3))
        promoBanner.root.setOnClickListener(DialogClickListener(this, 4))
        promoBanner.ivClose.setOnClickListener(DialogClickListener(this, 5))

        // The remote values are read afresh for each field rather than stored once.
        val promotionTitle = downloadViewModel2.repository.getRemoteValues()?.homePromotionData?.title
        // A null or empty title or subtitle fails these checks, so the banner keeps its default
        // text.
        if (!promotionTitle.isNullOrEmpty()) {
            val promotionSubTitle = downloadViewModel2.repository.getRemoteValues()?.homePromotionData?.subTitle
            if (!promotionSubTitle.isNullOrEmpty()) {
                promoBanner.textView22.text =
                    downloadViewModel2.repository.getRemoteValues()?.homePromotionData?.title.toString()
                promoBanner.textView25.text =
                    downloadViewModel2.repository.getRemoteValues()?.homePromotionData?.subTitle.toString()
            }
        }

        // All three player controls are disabled here and then re-enabled further down. The state
        // that sticks is play/pause and next enabled, previous disabled.
        val playPauseButton = binding.layoutContentBase.controlsIn.buttonPlayPause
        playPauseButton.isEnabled = false
        nextButton?.isEnabled = false
        previousButton?.isEnabled = false
        playPauseButton.setOnClickListener(this)
        nextButton?.setOnClickListener(this)
        previousButton?.setOnClickListener(this)
        playlistButton?.setOnClickListener(DialogClickListener(this, 0))

        binding.layoutContentBase.seekToolTip.visibility = View.GONE

        seekBar?.visibility = View.GONE
        seekBar?.setOnSeekBarChangeListener(PlayerSeekListener(this, 2))

        // Closes any player sheet the fragment manager restored under this tag, for example after
        // recreation.
        val dialog = supportFragmentManager.findFragmentByTag("ActionBottomDialog") as AudioPlayerFragment?
        dialog?.dismiss()

        includeBase?.setOnClickListener(DialogClickListener(this, 6))
        tinyDB.preferences.getInt("curr", 0)
        includeBase?.isEnabled = true
        tinyDB.preferences.getInt("LAST_TOTALVALUE", -1)
        playPauseButton.isEnabled = true
        previousButton?.isEnabled = false
        nextButton?.isEnabled = true
        hideButton?.visibility = View.VISIBLE

        // Static callbacks on the widget helper hold this activity until they are replaced.
        HomeWidgetHelper.playerCallback = CityCallback(this, 7)
        HomeWidgetHelper.closeCallback = BackgroundAdMarginToggle(this, 8)

        // Every collector runs in lifecycleScope and is cancelled on destroy. Each works
        // independently, so their launch order does not set any ordering between the flows they
        // observe.
        val scope = lifecycleScope
        scope.launch(block = PlaybackStateCollector(this))
        scope.launch(block = ProgressStateCollector(this))
        scope.launch(block = PositionEventCollector(this))
        scope.launch(block = ReciterCollector(this))
        scope.launch { ActivityStateCollector(this@BaseActivity).run() }
        // The premium, download-dialog and rating collectors run while the activity is started.
        scope.launch(block = startedCollector(this))
        scope.launch { promotionStateCollector(this@BaseActivity) }
        scope.launch(block = LocationCollector(this))
        scope.launch(block = ThemeCollector(this))
        scope.launch(block = networkLoader(this))
        scope.launch(block = AdStateCollector(this))
        scope.launch(block = mainStateObserver(this))
        scope.launch { dialogEffectCollector(this@BaseActivity) }
        scope.launch(block = LoadingFlagCollector(this))

        // Registered with this activity as the lifecycle owner, so the dispatcher uses the
        // callback only while the activity is at least started.
        backCallback = HomeBackCallback(7, this, false)
        onBackPressedDispatcher.addCallback(this, backCallback)

        navController.addOnDestinationChangedListener { controller, destination, _ ->
            DestinationChangeListener(this).onDestinationChanged(controller, destination)
        }

        loadBottomBannerAd()
    }

    /**
     * The tapped view is disabled for 1000 ms to absorb double taps, and a posted runnable enables
     * it again. Play/pause and next route through bindMusicService, so the command is sent only
     * after the service is bound.
     */
    override fun onClick(v: View) {
        try {
            v.isEnabled = false
            v.postDelayed({ v.isEnabled = true }, 1000L)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        when (v.id) {
            R.id.buttonPlayPause -> {
                EventLogger.logEvent(
                    "home_screen_small_player_play_tap",
                    "home_screen_small_player_play_tap"
                )
                bindMusicService { playerViewModel.sendIntent(NoArgCommand.second) }
            }

            R.id.buttonNext -> {
                // Next is sent only while the current surah id is below 113. For example, at 113
                // the tap logs nothing and only the one-second disable takes effect.
                if (playerViewModel.uiStateHolder.value.currentSurahId < 113) {
                    EventLogger.logEvent(
                        "home_screen_small_player_next_tap",
                        "home_screen_small_player_next_tap"
                    )
                    bindMusicService { playerViewModel.sendIntent(NoArgCommand.first) }
                }
            }
        }
    }

    /**
     * The playlist dialog is laid out again for the new configuration before the superclass
     * handles the change.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        val configuration = Configuration()
        surahPlaylistDialog?.updateLayout()
        val localizedArabicDigits =
            Locale.forLanguageTag(UiHelper.getSavedLanguage(tinyDB))
        configuration.setLocale(localizedArabicDigits)
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Records in preferences whether the process was under memory pressure, which
     * uncaughtException reads later. RUNNING_CRITICAL, MODERATE and COMPLETE set the flag true.
     * UI_HIDDEN sets it false. The other levels only log.
     */
    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)

        // Handling memory trim based on the memory status
        when (level) {
            ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL -> {
                Log.e("onTrimMemory", "TRIM_MEMORY_RUNNING_CRITICAL")
                TinyDB.getInstance(this).putBoolean("TRIM_MEMORY_RUNNING_CRITICAL", true)
            }
            ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN -> {
                TinyDB.getInstance(this).putBoolean("TRIM_MEMORY_RUNNING_CRITICAL", false)
                Log.e("onTrimMemory", "TRIM_MEMORY_UI_HIDDEN")
            }
            ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE -> {
                Log.e("onTrimMemory", "TRIM_MEMORY_RUNNING_MODERATE")
            }
            ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW -> {
                Log.e("onTrimMemory", "TRIM_MEMORY_RUNNING_LOW")
            }
            ComponentCallbacks2.TRIM_MEMORY_MODERATE -> {
                Log.e("onTrimMemory", "TRIM_MEMORY_MODERATE")
                TinyDB.getInstance(this).putBoolean("TRIM_MEMORY_RUNNING_CRITICAL", true)
            }
            ComponentCallbacks2.TRIM_MEMORY_COMPLETE -> {
                Log.e("onTrimMemory", "TRIM_MEMORY_COMPLETE")
                TinyDB.getInstance(this).putBoolean("TRIM_MEMORY_RUNNING_CRITICAL", true)
            }
            ComponentCallbacks2.TRIM_MEMORY_BACKGROUND -> {
                Log.e("onTrimMemory", "TRIM_MEMORY_BACKGROUND")
            }
            else -> {
                Log.e("onTrimMemory", "Other Events Called")
            }
        }
    }

    /**
     * Pops one entry off the navigation back stack.
     */
    fun resetNavigation() {
        navController.popBackStack()
    }

    /**
     * Opens the paywall with referrer "Notification" when the intent carries rewardNoti and the
     * user is not premium. A null intent does nothing.
     */
    fun handleRewardIntent(intent: Intent?) {
        if (intent != null && intent.getBooleanExtra("rewardNoti", false) &&
            !isPremium()
        ) {
            showPremiumDialog("Notification")
        }
    }

    fun clearSeekBarBackground() {
        binding.layoutContentBase.viewBgseek.setBackgroundColor(
            ContextCompat.getColor(this, R.color.transparent)
        )
    }

    /**
     * Consumes a dynamic referral link only on the first call of the install. The flag is written
     * after the branch on every call, so later calls, including ones from onNewIntent, always take
     * the skip branch.
     */
    fun checkReferralLink(intent: Intent) {
        // Check if reward logic has already been executed for this install

        if (tinyDB.preferences.getBoolean("reward_first_time_check", false)) {
            AppLogger.debug("skipping reward check because of existing user")
        } else {
            AppLogger.debug("Checking Referral for new install")

            val consumeLinkListener = NativeAdsManager(this)
            val referralApi = ReferralApi()
            referralApi.consumeDynamicLink(this, intent, consumeLinkListener)
        }

        // Mark reward logic as executed after first install
        tinyDB.putBoolean("reward_first_time_check", true)
    }

    /**
     * Request 1247 with resultCode -1 (RESULT_OK) shows the update-started toast. Request 101 is
     * the location-settings result for the open location dialog, handled only when the dialog is
     * added.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1247) {
            if (resultCode == -1) {
                Log.d("onActivityResult", "update button clicked")
                Toast.makeText(this, this.getString(R.string.appupdatestarted), Toast.LENGTH_SHORT)
                    .show()
            }
        } else if (requestCode == 101) {
            locationDialog?.let { dialog ->
                if (dialog.isAdded) {
                    // In the isRtl branch, enabled location requests a last location at once. It
                    // then checks location settings again and, once they are satisfied, shows the
                    // map holder and requests the last location a second time.
                    if (dialog.isRtl) {
                        dialog.boardingActivity?.let { act ->
                            if (LocationSettingsOpener.isLocationEnabled(act)) {
                                dialog.boardingActivity?.let { ins ->
                                    dialog.requestLastLocation()
                                    ins.requestLocationSettings(ins) {
                                        dialog.binding?.let { it.mapHolder.visibility = View.VISIBLE }
                                        dialog.requestLastLocation()
                                    }
                                }
                            }
                        }
                    } else {
                        // In the other branch, enabled location shows the map, turns on the
                        // auto-location setting and starts the connection check through the
                        // dialog's activity.
                        dialog.boardingActivity?.let { act ->
                            if (LocationSettingsOpener.isLocationEnabled(act)) {
                                dialog.binding?.let { dialogBinding ->
                                    ViewUtils.show(dialogBinding.mapHolder)
                                }
                                dialog.viewModel.settings.putBoolean(
                                    "IsAutoLocationEnabled", true
                                )
                                dialog.boardingActivity?.scheduleConnectionCheck()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Wraps the base context in one whose locale is the saved language, so resources resolve in
     * that language from the first inflation. A null context is passed through unchanged. Any
     * failure falls back to the original context.
     */
    override fun attachBaseContext(newBase: Context?) {
        if (newBase == null) {
            super.attachBaseContext(newBase)
            return
        }

        try {
            val localizedArabicDigits =
                UiHelper.getSavedLanguage(TinyDB.getInstance(newBase))
            // Create a new configuration with the localized locale
            val configuration = Configuration(newBase.resources.configuration)
            configuration.setLocale(Locale.forLanguageTag(localizedArabicDigits))

            // Create a context with the updated configuration
            val context = newBase.createConfigurationContext(configuration)
            super.attachBaseContext(context)
        } catch (e: Exception) {
            e.printStackTrace()
            super.attachBaseContext(newBase)
        }
    }

    override fun onResume() {
        super.onResume()
        // A new ResumeJob is launched on every resume.
        lifecycleScope.launch(block = ResumeJob(this))
    }

    /**
     * Shows the paywall chosen by the remote variant. Variant 0 opens PremiumScreenFragment, 1
     * starts MainNewPaywallActivity, and any other value opens PremiumFirstOfferDialog. The
     * referrer goes to the two dialogs, while the activity gets none. Nothing is shown for premium
     * users, or when no active network is reported, or when the network has no cellular, Wi-Fi or
     * ethernet transport.
     */
    fun showPremiumDialog(referrer: String) {
        var capabilities: NetworkCapabilities? = null
        val connectivityManager =
            getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        capabilities?.let {
            when {
                it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                    Log.i("Internet", "NetworkCapabilities.TRANSPORT_CELLULAR")
                }

                it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                    Log.i("Internet", "NetworkCapabilities.TRANSPORT_WIFI")
                }

                it.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> {
                    Log.i("Internet", "NetworkCapabilities.TRANSPORT_ETHERNET")
                } else -> {
                    return
                }
            }
            if (!isPremium()) {
                if (remoteConfigRepo.getMainPremiumVariant() == 0) {
                    PremiumScreenFragment().apply {
                        source = referrer
                    }.show(this@BaseActivity.supportFragmentManager, "DialogFragmentPremium")
                } else if (remoteConfigRepo.getMainPremiumVariant() == 1) {
                    this@BaseActivity.startActivity(Intent(this@BaseActivity, MainNewPaywallActivity::class.java))
                } else {
                    PremiumFirstOfferDialog().apply {
                        sourceScreen = referrer
                    }.show(this@BaseActivity.supportFragmentManager, "DialogFragmentPremiumFirstOffer")
                }
            }
        }
    }

    fun showQuranVersionDialog() {
        QuranVersionFragment().show(supportFragmentManager, "QuranVersionFragment")
    }

    override fun onPause() {
        super.onPause()
        eventViewModel.onEvent(PauseEvent)
        // lastPauseTime is set to 0 on every pause.
        lastPauseTime = 0L
    }

    override fun onDestroy() {
        // Teardown order: the destroy event is posted, location updates stop and the client
        // disconnects, and the music service is unbound. The shared flags are reset and the init
        // coroutine is started on IO before the activity's MainScope is cancelled. lifecycleScope
        // jobs are separate and end with the lifecycle.
        eventViewModel.onEvent(DestroyEvent)
        // Location updates still awaiting a fix, and the location client, end with the activity.
        networkCallback?.run { locationCallback?.let { locationProvider?.removeLocationUpdates(it) }; settingsClient?.disconnect() }
        unbindMusicService()
        AppUtils.sFlagB = false
        AppUtils.sFlagC = false
        AppUtils.sFlagD = false
        downloadViewModel2.repository
        launch(Dispatchers.IO) { ActivityInitCoroutine(this@BaseActivity).run() }
        cancel()

        // Get the NetworkCapabilities of the active network
        val connectivityManager =
            getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)

        // Check if capabilities is not null
        capabilities?.let {
            // With a cellular, Wi-Fi or ethernet network, the method returns early after clearing
            // handler and calling super. The pending module download below is cancelled only on
            // the other paths.
            when {
                it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                    Log.i("Internet", "NetworkCapabilities.TRANSPORT_CELLULAR")
                    handler.removeCallbacksAndMessages(null)
                    super.onDestroy()
                    return
                }
                it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                    Log.i("Internet", "NetworkCapabilities.TRANSPORT_WIFI")
                    handler.removeCallbacksAndMessages(null)
                    super.onDestroy()
                    return
                }
                it.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> {
                    Log.i("Internet", "NetworkCapabilities.TRANSPORT_ETHERNET")
                    handler.removeCallbacksAndMessages(null)
                    super.onDestroy()
                    return
                }
            }
        }

        // Without a usable network, a pending module download is cancelled
        if (surahViewModel.currentModule != null) {
            if (!surahViewModel.isModuleDownloaded(surahViewModel.repository.getCurrentScript())) {
                surahViewModel.assetDownloader.cancel(surahViewModel.moduleNames)
            }
        }

        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * Later intents delivered to this running activity get the same referral, reward and
     * bottom-sheet handling as the launch intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        checkReferralLink(intent)
        handleRewardIntent(intent)
        handleBottomSheetIntent(intent)
    }

    /**
     * Checks the device location settings for a request with a 10,000 ms interval and a 5,000 ms
     * fastest interval. setAlwaysShow(true) asks for the settings dialog to be shown. The counter
     * starts at 1 and is passed in a Ref.IntRef so the result callback can read and change the
     * same value across calls. onAlreadyLocationOn is handed to that callback.
     */
    fun requestLocationSettings(activity: Context, onAlreadyLocationOn: () -> Unit) {
        val attempts = Ref.IntRef()
        attempts.element = 1
        val googleApiClient = GoogleApiClient.Builder(activity)
            .addApi(LocationServices.API)
            .build()
        googleApiClient.connect()
        val request = LocationRequest.create()
        request.priority = 100
        request.setInterval(10000L)
        request.setFastestInterval(5000L)
        val builder = LocationSettingsRequest.Builder()
        builder.addLocationRequest(request)
        builder.setAlwaysShow(true)
        val result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build())
        result.setResultCallback(LocationSettingsCallback(onAlreadyLocationOn, attempts, this))
    }

    /**
     * Runs onBound through an ActionThunk. With no service reference, the method creates a
     * connection that receives the thunk, binds with BIND_AUTO_CREATE and starts the service. The
     * start is a foreground start on API 26 and above, which requires the service to enter the
     * foreground promptly. With a service reference, the thunk runs at once. Binding errors are
     * printed and the bound flag stays unchanged.
     */
    fun bindMusicService(onBound: () -> Any?) {
        val onConnected = ActionThunk(onBound, 0)
        if (musicService == null) {
            try {
                musicServiceConnection = MusicServiceConnection(this, onConnected)

                val intent1 = Intent(applicationContext, NewMusicService::class.java)
                bindService(intent1, musicServiceConnection!!, Context.BIND_AUTO_CREATE)
                val startIntent = Intent(applicationContext, NewMusicService::class.java)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(startIntent)
                } else {
                    startService(startIntent)
                }
                isMusicServiceBound = true

            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            onConnected()
        }
    }

    /**
     * Unbinds only when the flag is true and a connection exists, then sets the flag false. A
     * repeated call therefore does nothing instead of failing in unbindService.
     */
    fun unbindMusicService() {
        if (isMusicServiceBound != null && isMusicServiceBound == true) {
            if (musicServiceConnection != null) {
                unbindService(musicServiceConnection!!)
                Log.i("musicService", "doUnbindService")
            }
            isMusicServiceBound = false
        }
    }

    fun setInclude_base(h01: View?) {
        includeBase = h01
    }

    /**
     * Acts only when onTrimMemory last recorded memory pressure. In that case it starts a fresh
     * BaseActivity and finishes every activity in this task's affinity. Otherwise the exception is
     * only logged.
     */
    override fun uncaughtException(p0: Thread, p1: Throwable) {
        val trimMemoryHandling = tinyDB.getBoolean("TRIM_MEMORY_RUNNING_CRITICAL")
        Log.e("onTrimMemory", "uncaughtException: PREF_TRIM_MEMORY_CRITICAL $trimMemoryHandling")
        if (trimMemoryHandling) {
            Log.e("onTrimMemory", "uncaughtException: Recreate")
            startActivity(Intent(this, BaseActivity::class.java))
            finishAffinity()
        }
    }

    companion object Helpers {
        const val REQUEST_CODE_BASE = 0

        /** Read by ActionCallback's actions before they run; its value is not used. */
        const val staticMarker = 0

        /**
         * The mini player and seek bar are shown only for a non-premium user whose bottom player
         * is visible. For example, a premium user sees them hidden, and the progress bar is hidden
         * as well.
         */
        @JvmStatic
        fun updateSmallPlayerVisibility(activity: BaseActivity) {
            if (!activity.premiumViewModel.premiumState.value && activity.playerViewModel.bottomPlayerVisible.value) {
                activity.includeBase?.visibility = View.VISIBLE
                activity.seekBar?.visibility = View.VISIBLE
            } else {
                activity.includeBase?.visibility = View.GONE
                activity.seekBar?.visibility = View.GONE
                activity.progressBar?.visibility = View.GONE
            }
        }

        /**
         * Runs only when the DAO reports a surah in downloading state. The per-item pass is
         * debounced to at most one per 500 ms via the downloader's lastActionTime. Each queued
         * item gets status 4, is dropped from activeDownloads, is written to the store, and
         * triggers a change notification. The DAO status move from 3 to 0 runs even when the
         * debounce skipped the loop.
         */
        @JvmStatic
        fun pauseActiveDownloads(activity: BaseActivity) {
            if (activity.downloadViewModel2.repository.downloadDao.isAnySurahInDownloading(
                    0
                )
            ) {
                val pauseDownloadClickHandler = SurahDownloader.getInstance(activity)
                if (pauseDownloadClickHandler != null && System.currentTimeMillis() - pauseDownloadClickHandler.lastActionTime > 500L) {
                    pauseDownloadClickHandler.lastActionTime = System.currentTimeMillis()

                    // The loop runs over a snapshot of the queue's size taken before the loop
                    // starts.
                    val arrayList = pauseDownloadClickHandler.queue as ArrayList<*>
                    val size = arrayList.size
                    for (index in 0 until size) {
                        val downloadSurahInfo = arrayList[index] as DownloadSurahInfo
                        downloadSurahInfo.status = 4
                        (pauseDownloadClickHandler.activeDownloads as ConcurrentHashMap<Any, Any>).remove(downloadSurahInfo.id)
                        (pauseDownloadClickHandler.downloadStore as DownloadStore).update(
                            downloadSurahInfo
                        )
                        pauseDownloadClickHandler.notifyChanged()
                    }
                }
                activity.downloadViewModel2.repository.downloadDao.updateSurahDownloadStatusFromTo(
                    3, 0
                )
            }
        }
    }
}
