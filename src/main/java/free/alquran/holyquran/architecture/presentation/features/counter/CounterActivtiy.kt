/*
 * Lets the user set up the alert for one prayer: it shows the stored alarm time, offers five alert
 * kinds as checkboxes, lists azans read from a raw JSON resource and from a live Room query, and
 * opens a time picker limited to the gap between the neighbouring prayers. onCreate reads the
 * "namaz", "time" and "counter" extras and the stored alarm strings, wires the listeners and fills
 * azanMap and the adapter. It then restores the saved choice, starts the coroutines and loads or
 * shows a native ad. Choices are written back to TinyDB under keys picked by counterType or
 * prayerName. Azan previews run on one MediaPlayer: playAzan pauses the music service, and
 * stopAzan releases the player and can broadcast a resume command.
 */
package free.alquran.holyquran.architecture.presentation.features.counter

import app.ads.AdPlacement
import androidx.appcompat.app.AlertDialog
import app.azan.EventLogger
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.activity.viewModels
import androidx.annotation.RawRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.util4.pauseMusicService
import app.support.NotificationUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import app.counter.ActivityClickListener
import app.counter.AdLoadListener
import app.counter.AzanListCallback
import app.counter.BaseActivity2
import app.counter.BindingCheckedListener
import app.counter.LifecycleStartCoroutine
import app.counter.MusicCompletionListener
import app.counter.PrayerDataCoroutine
import app.counter.PrayerOptionClickListener
import app.counter.TimeChangeDialogCallback
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import free.alquran.holyquran.R
import free.alquran.holyquran.databinding.ActivityCounterActivtiyBinding
import free.alquran.holyquran.room.AzanModel
import androidx.activity.enableEdgeToEdge
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.launch
import app.ads.AdManager
import app.ads.loadNativeAd
import androidx.core.app.NotificationManagerCompat
import app.ui.helpers.UiHelper
import app.dialogs.FunctionObserver
import prayeralarm.PrayerTimeAlarms
import app.dornelix.SwitchNotifyListener
import app.premium.MusicReceiver
import settings.AzanSettings
import app.notify.TinyDB
import app.timepicker.model.AzanAdapter
import app.timepicker.model.TimePickerDialogFragment
import app.timepicker.model.TimeRange
import app.timepicker.model.TimeValue
import utils.ActivityUtils
import app.billing3.OnDemandViewModel
import app.billing3.PremiumViewModel2
import java.util.LinkedHashMap
import java.util.Locale
import nativeads.NativeAdsManager

/**
 * Each listener and callback built in onCreate is given this activity, so the public fields below
 * are the state they share with it.
 */
class CounterActivtiy : BaseActivity2(0) {
    /**
     * Not assigned here, yet onCreate reads it at once, so it must be set before onCreate or the
     * first access throws. attachBaseContext fetches its own instance and does not use this field.
     */
    lateinit var tinyDB: TinyDB

    private val tag = "CounterActivtiy"
    private val musicViewModel: OnDemandViewModel by viewModels()
    val azanViewModel: PremiumViewModel2 by viewModels()
    var binding: ActivityCounterActivtiyBinding? = null
    /**
     * Stays -1 until onCreate reads the "counter" extra, which defaults to 0. It picks the
     * preference keys in restoreAzanSelection, applySelection and saveAzanChoice, and the
     * neighbour prayers in showTimePicker.
     */
    var counterType: Int = -1
    /**
     * A value of 1 makes showPrayerTime print zero-padded 24-hour time, and any other value uses
     * formatTime. onCreate reads it from "time_hour_f" with "2" as the default, so a missing
     * setting gives 12-hour text.
     */
    var timeFormat = 1
    /**
     * Set from the "namaz" extra. Only the seven names matched in onCreate and saveAlarmTime set a
     * title or store an alarm; any other value does neither.
     */
    var prayerName: String? = null
    private var timeText: String? = null
    /**
     * Each alarm string is expected as "hour:minute" so showPrayerTime can split and parse it.
     */
    private var fajarAlarm: String? = null
    private var dhuhrAlarm: String? = null
    private var asrAlarm: String? = null
    private var maghribAlarm: String? = null
    private var ishaAlarm: String? = null
    private var sunriseAlarm: String? = null
    private var tahajjudAlarm: String? = null
    lateinit var nativeAdsManager: NativeAdsManager
    val azanAdapter = AzanAdapter(this)
    var pendingDetail: String = ""
    /**
     * Keyed by azanId. The insertion order of LinkedHashMap keeps the JSON order, so a position
     * from indexOfPath matches the adapter list built from values(). If azanId repeats,
     * associateBy keeps the last entry.
     */
    val azanMap = LinkedHashMap<Int, AzanModel>()
    private var silentOption = 0
    val manufacturer = "xiaomi"
    var isPaused: Boolean = false
    var receiverRegistered = false
    /**
     * Holds the preview player and is null when nothing plays. playAzan replaces it and stopAzan
     * releases it.
     */
    var mediaPlayer: MediaPlayer? = null
    /**
     * Set true in playAzan right after playback is started.
     */
    var azanPlaying: Boolean = false
    /** Set while the screen's own pause command to the music service is on its way. */
    var ignoreNextPause: Boolean = false
    /**
     * Registered in onResume and unregistered in onPause, so it only receives broadcasts while the
     * screen is in the foreground.
     */
    private val musicReceiver = MusicReceiver(this)
    var adLoaded: Boolean = false
    lateinit var ratingManager: AzanSettings

    /**
     * Wraps the base context in a configuration that uses the saved language, so resources load in
     * that language. A null context passes straight through. Any exception, including the !! when
     * no TinyDB instance comes back, falls back to the plain context.
     */
    override fun attachBaseContext(newBase: Context?) {
        if (newBase == null) {
            super.attachBaseContext(newBase)
            return
        }
        try {
            val tinyDB = TinyDB.getInstance(newBase)
            val language = UiHelper.getSavedLanguage(tinyDB!!)
            val configuration = Configuration(newBase.resources.configuration)
            configuration.setLocale(Locale.forLanguageTag(language))
            val configurationContext = newBase.createConfigurationContext(configuration)
            super.attachBaseContext(configurationContext)
        } catch (e: Exception) {
            e.printStackTrace()
            super.attachBaseContext(newBase)
        }
    }

    /**
     * Acts only when notifications are turned off for the app. The dialog is still skipped if
     * "skipMessage" already holds "checked". Pressing exit with the box ticked stores that value,
     * so the dialog never shows again.
     */
    fun showExitDialog() {
        val notificationManagerWrapper =
            NotificationManagerCompat.from(this)
        val isGranded = notificationManagerWrapper.areNotificationsEnabled()
        if (!isGranded) {
            val builder =
                MaterialAlertDialogBuilder(
                    this,
                    R.style.MyRounded_MaterialComponents_MaterialAlertDialog
                )
            val layoutInflater = layoutInflater
            val view = layoutInflater.inflate(R.layout.checkbox, null)
            builder.setView(view)
            val dialog: AlertDialog = builder.create()
            val chk: CheckBox? =
                view?.findViewById(R.id.chkbox)
            val exit: AppCompatTextView? =
                view?.findViewById(R.id.btn_exit)
            exit?.setOnClickListener { _ ->
                if (chk?.isChecked == true) {
                    tinyDB.putString("skipMessage", "checked")
                    dialog.dismiss()
                } else {
                    dialog.dismiss()
                }
            }
            val skip =
                tinyDB.getString("skipMessage")
            if (skip != "checked") {
                dialog.show()
            }
        }
    }

    companion object {
        @JvmField
        val DEFAULT_INDEX = -1
        /**
         * The previous player is stopped first with no resume broadcast, so the music service is
         * not resumed just before it is paused again. A resource id wins over a uri. With neither,
         * or when MediaPlayer.create fails, the player is null and start is skipped. The flags and
         * the pause are still applied.
         */
        fun playAzan(
            activity: CounterActivtiy, @RawRes resourceId: Int? = null,
            resUri: Uri? = null,
        ) {
            activity.stopAzan(false)
            activity.mediaPlayer = if (resourceId != null) {
                MediaPlayer.create(activity, resourceId)
            } else if (resUri != null) {
                MediaPlayer.create(activity, resUri)
            } else {
                null
            }
            activity.mediaPlayer?.setOnCompletionListener(MusicCompletionListener(activity))
            // Set before pauseMusicService so the flag is already true when the resulting pause
            // comes back through the receiver.
            activity.ignoreNextPause = true
            pauseMusicService(activity)
            activity.mediaPlayer?.start()
            activity.azanPlaying = true
        }

        /**
         * Converts 24-hour input: (0, 5) gives "12:05 AM", (12, 30) gives "12:30 PM" and (13, 7)
         * gives "1:07 PM". Minutes under 10 get a leading zero, but hours do not.
         */
        fun formatTime(hour: Int, minute: Int): String {
            val displayHour = if (hour > 12) hour % 12 else if (hour == 0) 12 else hour
            val displayMinute = if (minute < 10) "0$minute" else minute
            val amPm = if (hour >= 12) "PM" else "AM"
            return "$displayHour:$displayMinute $amPm"
        }
    }

    /**
     * Returns the position of the first entry whose path equals the argument in the map's order,
     * or -1 if none matches.
     */
    fun indexOfPath(path: String?): Int {
        return azanMap.values.indexOfFirst { it.path == path }
    }

    override fun onBackPressed() {
        // A non-empty pendingDetail only adds an analytics event; the back action always proceeds.
        if (pendingDetail != "") {

            EventLogger.log(
                "pd_detail_bp_click",
                "pd_detail_bp_click"
            )
        }
        super.onBackPressed()

    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding1: ActivityCounterActivtiyBinding =
            ActivityCounterActivtiyBinding.inflate(layoutInflater)
        binding = binding1
        val marginLayoutParams =
            binding1.ivCollapse.layoutParams as ViewGroup.MarginLayoutParams
        // Pushes the collapse button below the status bar by adding its height as the top margin.
        marginLayoutParams.setMargins(0, ActivityUtils.getStatusBarHeight(this), 0, 0);
        binding1.ivCollapse.layoutParams = marginLayoutParams;
        setContentView(binding1.root)
        // Edge-to-edge and manual insets apply only above UPSIDE_DOWN_CAKE, that is from API 35
        // on.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            enableEdgeToEdge()
            ActivityUtils.applyWindowInsets(this, binding1.root)
        }
        EventLogger.log(
            "pd_screen_std",
            "pd_screen_std"
        )
        // toInt throws if the stored value is not a number.
        timeFormat = tinyDB.prefs.getString("time_hour_f", "2")!!.toInt()

        prayerName = getIntent().getStringExtra("namaz")
        timeText = intent.getStringExtra("time")

        counterType = intent.getIntExtra("counter", 0)
        // The passed time shows in parentheses at first. showPrayerTime below overwrites it when a
        // stored alarm for this prayer parses.
        if (timeText != "") {
            binding1.txtDefaultTime.text = "(" + timeText + ")"
        }

        fajarAlarm = tinyDB.getString("fajaralarm")
        dhuhrAlarm = tinyDB.getString("dhuhralarm")
        asrAlarm = tinyDB.getString("asralarm")
        maghribAlarm = tinyDB.getString("maghribalarm")
        ishaAlarm = tinyDB.getString("ishaalarm")
        tahajjudAlarm = tinyDB.getString("tahajjudalarm")
        sunriseAlarm = tinyDB.getString("sunrisealarm")

        // The three groups of integers differ for the same row: the click listeners use mute 4,
        // vib 0, beep 1, azan 2 and full 3. The checkbox listeners use 0 to 4 in row order, and
        // applySelection uses mute 0, azan 1, vib 2, beep 3 and full 4. A change to one mapping
        // must be checked against the other two.
        binding1.ivCollapse.setOnClickListener(ActivityClickListener(this, 0));

        binding1.clMute.setOnClickListener(
            PrayerOptionClickListener(
                this,
                binding1,
                4
            )
        );
        binding1.clVib.setOnClickListener(
            PrayerOptionClickListener(
                this,
                binding1,
                0
            )
        );
        binding1.clBeep.setOnClickListener(
            PrayerOptionClickListener(
                this,
                binding1,
                1
            )
        );
        binding1.clAzan.setOnClickListener(
            PrayerOptionClickListener(
                this,
                binding1,
                2
            )
        );
        binding1.clAzanFull.setOnClickListener(
            PrayerOptionClickListener(
                this,
                binding1,
                3
            )
        );
        binding1.cbMute.setOnCheckedChangeListener(BindingCheckedListener(binding1, 0));
        binding1.cbVib.setOnCheckedChangeListener(BindingCheckedListener(binding1, 1));
        binding1.cbBeep.setOnCheckedChangeListener(BindingCheckedListener(binding1, 2));
        binding1.cbAzan.setOnCheckedChangeListener(BindingCheckedListener(binding1, 3));
        binding1.cbFullazan.setOnCheckedChangeListener(BindingCheckedListener(binding1, 4));

        binding1.btnNotifyat.setOnClickListener(ActivityClickListener(this, 1));
        binding1.btnNotifyatLeft.setOnClickListener(ActivityClickListener(this, 2));
        // This listener is attached before showPrayerTime runs below, so the switch turning on
        // there already goes through it.
        binding1.switchNotify.setOnCheckedChangeListener(SwitchNotifyListener(this));


        // Uppercases only the first letter of the localized word, using root-locale rules.
        val namazName = getString(R.string.prayer).replaceFirstChar {
            if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString()
        }
        // Every prayer gets "<name> <prayer word>" except sunrise, which gets no prayer word.
        when (prayerName) {
            "fajar" -> {
                showPrayerTime(fajarAlarm)
                binding1.tvTitle.text = getString(R.string.fajr) + " " + namazName
            }


            "sunrise" -> {
                showPrayerTime(sunriseAlarm)
                binding1.tvTitle.text = getString(R.string.sunrise) + " "
            }


            "dhuhr" -> {
                showPrayerTime(dhuhrAlarm)
                binding1.tvTitle.text = getString(R.string.dhuhr) + " " + namazName
            }


            "asr" -> {
                showPrayerTime(asrAlarm)
                binding1.tvTitle.text = getString(R.string.asr) + " " + namazName
            }


            "maghrib" -> {
                showPrayerTime(maghribAlarm)
                binding1.tvTitle.text = getString(R.string.maghrib) + " " + namazName
            }


            "isha" -> {
                showPrayerTime(ishaAlarm)
                binding1.tvTitle.text = getString(R.string.isha) + " " + namazName
            }


            "tahajjud" -> {
                showPrayerTime(tahajjudAlarm)
                binding1.tvTitle.text = getString(R.string.tahajjud) + " " + namazName
            }


        }

        with(binding1.rvAzans) {
            layoutManager = LinearLayoutManager(context)
            adapter = azanAdapter
            setHasFixedSize(true)
        }

        // Cleared so the map holds only this load's entries before it is refilled.
        azanMap.clear()

        // Reads the whole raw JSON file and parses it as a list of AzanModel with a runtime type
        // token. Parse errors are not caught here.
        val raw =
            resources.openRawResource(R.raw.azan_online).bufferedReader()
                .use { it.readText() }
        val gson: Gson = GsonBuilder().create()
        val type =
            TypeToken.getParameterized(List::class.java, AzanModel::class.java).type
        val obj: List<AzanModel> = gson.fromJson(raw, type)
        Log.i(tag, "getAzanListFromJson: " + obj.size)
        azanMap.putAll(
            obj.associateBy { it.azanId }
        )
        // The adapter gets a snapshot list, so later changes to azanMap need another setList to
        // show.
        azanAdapter.setList(azanMap.values.toList())

        // Delivers the downloaded-azan list to AzanListCallback whenever it changes while this
        // activity is at least started.
        azanViewModel.repository.roomDatabase.AzanDao().getAzanDownloadedListLive()
            .observe(
                this,
                FunctionObserver(AzanListCallback(this, 0))
            )
        // Runs after the adapter holds the JSON list, so a stored downloaded-azan path can already
        // be found by indexOfPath.
        restoreAzanSelection()
        lifecycleScope.launch(block = LifecycleStartCoroutine(this))

        lifecycleScope.launch(block = PrayerDataCoroutine(this))

        val adPlacement = AdPlacement.PRAYER_TIME_SETTING_NATIVE
        Log.d("MainActivity", "isAdLoaded= " + nativeAdsManager.isAdLoaded(adPlacement))
        // A cached ad for this placement is shown straight into adFrame; otherwise a load starts
        // with these listeners. The adPlacement local only feeds the log line.
        if (!nativeAdsManager.isAdLoaded(AdPlacement.PRAYER_TIME_SETTING_NATIVE)) {
            nativeAdsManager
                .loadNativeAd(
                    this,
                    AdPlacement.PRAYER_TIME_SETTING_NATIVE,
                    binding?.adFrame,
                    AdLoadListener(this, 0),
                    AzanListCallback(this, 1),
                    null,
                    AdLoadListener(this, 1),
                )

        } else {
            nativeAdsManager.showAd(
                AdPlacement.PRAYER_TIME_SETTING_NATIVE,
                binding?.adFrame
            )
        }


    }

    /**
     * The unregister pairs with the register in onResume. stopAzan(true) then ends any preview and
     * asks the music service to resume.
     */
    override fun onPause() {
        super.onPause()
        unregisterReceiver(musicReceiver)
        stopAzan(true)

    }

    override fun onDestroy() {
        super.onDestroy()
        // The cached ad is kept across rotation so the recreated activity finds it through
        // isAdLoaded and shows it again.
        if (!isChangingConfigurations) {
            val adsManager = nativeAdsManager
            val adId = AdPlacement.PRAYER_TIME_SETTING_NATIVE
            if (adsManager.hasAd(adId)) {
                adsManager.destroyAd(adId)
            }
        }
        stopAzan(true)
        // Clearing binding makes applySelection, showPrayerTime, restoreAzanSelection and
        // showTimePicker return early from here on.
        binding = null
    }

    /**
     * Stores the time under the key for prayerName and reschedules the alarms through
     * PrayerTimeAlarms. It marks the result OK even for an empty time, but only a non-empty time
     * sets "countyes".
     */
    fun saveAlarmTime(time: String) {
        when (prayerName) {
            "fajar" -> tinyDB.putString("fajaralarm", time)
            "sunrise" -> tinyDB.putString("sunrisealarm", time)
            "dhuhr" -> tinyDB.putString("dhuhralarm", time)
            "asr" -> tinyDB.putString("asralarm", time)
            "maghrib" -> tinyDB.putString("maghribalarm", time)
            "isha" -> tinyDB.putString("ishaalarm", time)
            "tahajjud" -> tinyDB.putString("tahajjudalarm", time)
        }
        PrayerTimeAlarms.updatePrayerTimes(applicationContext, true, tinyDB)
        setResult(RESULT_OK)
        if (time != "") {
            tinyDB.putBoolean("countyes", true)
        }

    }

    override fun onResume() {
        super.onResume()
        if (musicViewModel.getDownloadedModule() != null) {
            System.currentTimeMillis()
        }

        // From API 33 the registration goes through NotificationUtils; older versions call
        // registerReceiver directly. Both use the action that stopAzan broadcasts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            NotificationUtils.registerActivityReceiver(
                this,
                musicReceiver, IntentFilter("ALQuranMusicService"),
            )
        } else {
            registerReceiver(musicReceiver, IntentFilter("ALQuranMusicService"))
        }
        azanViewModel.requestPremiumRefresh()
    }


    /**
     * i is a stored option code. -100 means a downloaded azan: its path is read from the key for
     * counterType and the adapter marker moves to that position. counterType 2 has no path key and
     * gets DEFAULT_INDEX. Codes 0 to 4 tick one checkbox, and other codes do nothing. For example,
     * counterType 1 with no "f1" stored gives 1 and ticks cbAzan.
     */
    fun applySelection(i: Int) {


        val b = binding ?: return
        when (i) {
            // -100 marks an azan picked from the downloadable list
            -100 -> {
                val index = when (counterType) {
                    0 -> indexOfPath(tinyDB.getString("thajjudAzanPath"))
                    1 -> indexOfPath(tinyDB.getString("fajarAzanPath"))
                    3 -> indexOfPath(tinyDB.getString("dhuhurAzanPath"))
                    4 -> indexOfPath(tinyDB.getString("asrAzanPath"))
                    5 -> indexOfPath(tinyDB.getString("maghribAzanPath"))
                    6 -> indexOfPath(tinyDB.getString("ishaAzanPath"))
                    else -> DEFAULT_INDEX
                }
                azanAdapter.resetMarker()
                azanAdapter.selectedIndex = index
                azanAdapter.updateItem(index)
            }

            0 -> b.cbMute.setChecked(true)

            1 -> b.cbAzan.setChecked(true)

            2 -> b.cbVib.setChecked(true)

            3 -> b.cbBeep.setChecked(true)
            4 -> b.cbFullazan.setChecked(true)
        }
    }
    /**
     * Does nothing unless the text holds a colon and the binding exists. Only the first two parts
     * are used, and a non-digit part makes toInt throw. "5:7" shows "(05:07)" when timeFormat is 1
     * and "(5:07 AM)" otherwise. Turning the switch on here fires SwitchNotifyListener if it was
     * off.
     */
    fun showPrayerTime(startTime: String?) {
        if (startTime.isNullOrEmpty() || !startTime.contains(":") || binding == null) return

        binding!!.switchNotify.isChecked = true

        val (hourStr, minuteStr) = startTime.split(":")
        val hour = hourStr.toInt()
        val minute = minuteStr.toInt()
        val hourStr1 = String.format("%02d", hour)
        val minuteStr1 = String.format("%02d", minute)

        val textTime =
            if (timeFormat != 1) formatTime(hour, minute) else "$hourStr1:$minuteStr1"

        binding!!.txtDefaultTime.text = "($textTime)"
    }
    /**
     * Writes azanID under the key for type, which restoreAzanSelection reads back. A downloaded
     * azan (-100) with a path also stores that path under the key applySelection reads. Type 2
     * stores no path, and unknown types write nothing.
     */
    fun saveAzanChoice(type: Int, azanID: Int, listPath: String?) {
        when (type) {
            0 -> tinyDB.putInt(azanID, "t1")
            1 -> tinyDB.putInt(azanID, "f1")
            2 -> tinyDB.putInt(azanID, "s1")
            3 -> tinyDB.putInt(azanID, "d1")
            4 -> tinyDB.putInt(azanID, "a1")
            5 -> tinyDB.putInt(azanID, "m1")
            6 -> tinyDB.putInt(azanID, "i1")
        }
        if (azanID == -100 && listPath != null) {
            when (type) {
                0 -> tinyDB.putString("thajjudAzanPath", listPath)
                1 -> tinyDB.putString("fajarAzanPath", listPath)

                3 -> tinyDB.putString("dhuhurAzanPath", listPath)

                4 -> tinyDB.putString("asrAzanPath", listPath)

                5 -> tinyDB.putString("maghribAzanPath", listPath)

                6 -> tinyDB.putString("ishaAzanPath", listPath)

            }
        }
    }

    /**
     * The default is 3 for types 0 and 2 and 1 for the rest. Type 2 also hides the azan options
     * group before applying its choice, and other counterType values change nothing.
     */
    fun restoreAzanSelection() {
        if (binding == null) return
        val prefs = tinyDB.prefs
        when (counterType) {
            0 -> applySelection(prefs.getInt("t1", 3))

            1 -> applySelection(prefs.getInt("f1", 1))


            2 -> {
                silentOption = prefs.getInt("s1", 3)
                // sunrise has no azan options
                findViewById<Group>(R.id.counter_azan_options_group)?.visibility = View.GONE
                applySelection(silentOption)
            }

            3 -> applySelection(prefs.getInt("d1", 1))

            4 -> applySelection(prefs.getInt("a1", 1))
            5 -> applySelection(prefs.getInt("m1", 1))

            6 -> applySelection(prefs.getInt("i1", 1))

        }
    }

    /**
     * The range runs from the previous prayer to the next one. For type 0 the start is entry 5 of
     * the previous day's times; for type 6 the end is entry 0 of the next day's times. If that
     * calculation returns null, toString gives "null", which fails to parse, so the defaults 0:00
     * and 23:59 apply.
     */
    fun showTimePicker() {
        EventLogger.log(
            "pd_change_time_click",
            "pd_change_time_click"
        )
        val b = binding ?: return
        var startTimeList: List<String> = emptyList()
        var endTimeList: List<String> = emptyList()
        var interval = 1
        val preTimeList =
            PrayerTimeAlarms.getPrayerTime(counterType).split(":")

        if (counterType == 0) {
            val prayerTimes = PrayerTimeAlarms.calculatePrayerTimesForDayOffset(
                this,
                -1,
                tinyDB
            )
            val hr1 = prayerTimes?.prayerTimes?.get(5)?.time?.hours.toString()
            val min1 = prayerTimes?.prayerTimes?.get(5)?.time?.minutes.toString()
            startTimeList = arrayListOf(hr1, min1)
            endTimeList =
                PrayerTimeAlarms.getPrayerTime(counterType + 1)
                    .split(":")
        } else if (counterType == 6) {
            startTimeList =
                PrayerTimeAlarms.getPrayerTime(counterType - 1)
                    .split(":")
            val prayerTimes = PrayerTimeAlarms.calculatePrayerTimesForDayOffset(
                this,
                1,
                tinyDB
            )
            val hr = prayerTimes?.prayerTimes?.get(0)?.time?.hours.toString()

            val min = prayerTimes?.prayerTimes?.get(0)?.time?.minutes.toString()
            endTimeList = arrayListOf(hr, min)
        } else {
            startTimeList =
                PrayerTimeAlarms.getPrayerTime(counterType - 1)
                    .split(":")
            endTimeList =
                PrayerTimeAlarms.getPrayerTime(counterType + 1)
                    .split(":")
        }

        title = "Custom Time Picker"

        var selectorColor = R.color.green_
        var selectorTitle = R.color.white

        // The current prayer time is the preselected value, with 0 used for any part that is
        // missing or fails to parse.
        val hour = preTimeList.getOrNull(0)?.toIntOrNull() ?: 0
        val min = preTimeList.getOrNull(1)?.toIntOrNull() ?: 0
        val amPm = if (hour > 11) 1 else 0
        val selectedTime = TimeValue(hour, min, amPm)

        var startHour = startTimeList.getOrNull(0)?.toIntOrNull() ?: 0
        val startmin = startTimeList.getOrNull(1)?.toIntOrNull() ?: 0
        var endHour = endTimeList.getOrNull(0)?.toIntOrNull() ?: 23
        var endmin = endTimeList.getOrNull(1)?.toIntOrNull() ?: 59


        val startamPm = if (startHour > 11) 1 else 0
        val endamPm = if (endHour > 11) 1 else 0

        // Keep the selectable range 5 minutes inside the neighbouring prayer times
        var calcStartMin = startmin + 5
        var calcStartHour = startHour
        if (calcStartMin >= 60) {
            calcStartMin = startmin - 55
            calcStartHour++
            if (calcStartHour >= 24) {
                calcStartHour = 0
            }
        }
        var calcEndMin = endmin - 5
        var calcEndHour = endHour
        if (calcEndMin < 0) {
            calcEndMin = endmin + 55
            calcEndHour--
            if (calcEndHour < 0) {
                calcEndHour = 23
            }
        }

        val timeRange =
            TimeRange(
                TimeValue(calcStartHour, calcStartMin, startamPm),
                TimeValue(calcEndHour, calcEndMin, endamPm)
            )

        var timeclockframent = TimePickerDialogFragment()
        timeclockframent.setUseViewModel(false)
        timeclockframent.dialog?.setCancelable(false)
        // The picker is set up only through this arguments bundle. interval is 1, so any minute
        // inside the range can be chosen.
        timeclockframent.arguments =
            Bundle().apply {
                putParcelable("com.akexorcist.snaptimepicker.selectable_time_range", timeRange)
                putParcelable("com.akexorcist.snaptimepicker.preselected_time", selectedTime)
                putBoolean("com.akexorcist.snaptimepicker.is_use_view_model", false)
                putInt("com.akexorcist.snaptimepicker.title", -1)
                putInt("com.akexorcist.snaptimepicker.prefix", -1)
                putInt("com.akexorcist.snaptimepicker.suffix", -1)
                putInt("com.akexorcist.snaptimepicker.title_color", selectorTitle)
                putInt("com.akexorcist.snaptimepicker.theme_color", selectorColor)
                putInt("com.akexorcist.snaptimepicker.negative_button_text", -1)
                putInt("com.akexorcist.snaptimepicker.positive_button_text", -1)
                putInt("com.akexorcist.snaptimepicker.negative_button_color", -1)
                putInt("com.akexorcist.snaptimepicker.positive_button_color", -1)
                putBoolean("com.akexorcist.snaptimepicker.button_text_all_caps", true)
                putInt("com.akexorcist.snaptimepicker.time_interval", interval)
            }

        // The callback receives the activity and binding to act on the picked time.
        timeclockframent.setOnTimePickedListener(TimeChangeDialogCallback(this, b))
        timeclockframent.show(supportFragmentManager, "timePicker")


    }

    /**
     * Stop, reset and release free the player, and nulling it lets playAzan create a fresh one. It
     * is harmless to call with no player. When notifyService is true it broadcasts "resume" on the
     * service action. onPause unregisters this screen's receiver just before calling it, so its
     * own receiver does not get that broadcast.
     */
    fun stopAzan(notifyService: Boolean) {
        mediaPlayer?.stop()
        mediaPlayer?.reset()
        mediaPlayer?.release()
        mediaPlayer = null

        if (notifyService) {
            val audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
            val intent = Intent("ALQuranMusicService")
            intent.putExtra(
                "command",
                "resume"
            )
            sendBroadcast(intent)
        }
    }
}
