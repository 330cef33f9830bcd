/*
 * Turns each value collected from a Kotlin flow into work on the prayer-times activity, and the
 * constructor mode decides what kind of value is expected. In mode 0 every emission is cast to a
 * UiEvent and routed to one branch, which navigates, shows a dialog, tooltip, toast, ad or
 * permission sheet, or asks for a permission. In any other mode every emission is a full state
 * snapshot that is written field by field into the activity's view binding. Both paths read and
 * write state held on the activity, such as its binding, fragment manager, view models and the
 * fields fragment, settingsRowsBinding and adHelper. Because they change views, emissions must be
 * delivered on the main thread.
 */
package app.prayer.ui

import app.util3.ActivityUtils
import app.azan.EventLogger
import android.content.Intent
import android.content.res.Resources
import android.graphics.Typeface
import android.os.Build
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import audio.AudioHelper
import androidx.core.content.ContextCompat
import concurrent.ExecutorProvider
import databinding.BottomSheetPermissionsBinding
import app.ui.indicator.NotificationPermissionManager
import app.dialogs.CityPickerFragment
import free.alquran.holyquran.R
import free.alquran.holyquran.architecture.presentation.features.counter.CounterActivtiy
import free.alquran.holyquran.architecture.presentation.features.prayertimes.CleanPrayerTimesMain
import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import app.home.PermissionSheetClickListener
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import app.ui.listeners.LiveDataObserverAdapter
import android.view.MenuInflater
import app.ui.helpers.LocationSettingsOpener
import androidx.appcompat.widget.PopupMenu
import app.dornelix.CalculationMethodFragment
import app.premium.HijriCalendarDialog
import app.premium.PremiumScreenFragment
import app.premium.RamadanCalendarFragment
import tooltip.ArrowAlignment
import tooltip.ArrowDirection
import tooltip.ArrowPosition
import tooltip.Tooltip
import tooltip.TooltipAnimation
import tooltip.TooltipBuilder
import uibinding.FragmentBinding
import units.PixelUtils
import app.util5.ViewModelFactoryWrapper
import app.util3.ViewUtils

/**
 * Collector for the prayer-times screen: [mode] 0 handles one-off [UiEvent]s,
 * any other value renders a [CleanPrayerTimesUiState].
 */
class PrayerTimesCollector(
		private val activity: CleanPrayerTimesMain,
		private val mode: Int,
) : FlowCollector<Any?> {

  /**
   * Chooses the branch by mode alone, not by the runtime type of value, so a collector built with
   * the wrong mode throws a ClassCastException at the cast in that branch.
   */
  override suspend fun emit(value: Any?) {
    when (mode) {
      0 -> {
        // Each event type has its own branch below, and the TimeUiEvent and DismissEvent branches
        // are empty, so those events do nothing here.
        val event = value as UiEvent
        when (event) {
          is UiEvent.ReturnToHomeEvent -> {
            // When the activity was started with SOURCE_ACTIVITY true it only finishes and returns
            // to the screen below it; otherwise (extra missing or false) BaseActivity is started
            // as a fresh task, with any existing task cleared, and then this activity finishes.
            if (!activity.intent.getBooleanExtra("SOURCE_ACTIVITY", false)) {
              val intent = Intent(activity, BaseActivity::class.java)
              intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
              intent.putExtra("SOURCE_ACTIVITY", false)
              activity.startActivity(intent)
            }
            activity.finish()
          }
          is NavigateToDorneLix -> {
            // The prayer name, counter index and time from the event are passed as extras, and the
            // counter screen is started through the activity's permissionLauncher rather than
            // startActivity.
            val intent = Intent(activity, CounterActivtiy::class.java)
            intent.putExtra("namaz", event.prayerName)
            intent.putExtra("counter", event.index)
            intent.putExtra("time", event.time)
            activity.permissionLauncher.launch(intent)
          }
          is UiEvent.ShowCityPickerEvent -> {
            // Two guards keep the picker from being shown twice: the static isShown flag, and a
            // search for a fragment already attached under the class-name tag. A new picker is
            // created only when both guards allow it.
            if (!CityPickerFragment.isShown) {
              var existing =
                activity.supportFragmentManager.findFragmentByTag(
                  CityPickerFragment::class.simpleName
                )
              if (existing == null || !existing.isAdded) {
                val cityPicker = CityPickerFragment()
                // The picker gets a reference back to the activity and is stored in
                // activity.fragment before show is called.
                cityPicker.mainActivity = activity
                cityPicker.isLocationPending = true
                activity.fragment = cityPicker
                cityPicker.show(
                  activity.supportFragmentManager,
                  CityPickerFragment::class.simpleName
                )
              }
            }
          }
          is UiEvent.ShowCalculationMethodEvent -> {
            // A fresh dialog is created on every event, and the callback handed to it calls back
            // into the activity through onDorneLixUpdated.
            val fragment = CalculationMethodFragment()
            fragment.disposable = { activity.onDorneLixUpdated() }
            fragment.show(activity.supportFragmentManager, "CleanDialogFragmentDorneLix")
          }
          is ShowDorneLixEvent -> {
            // Same dialog and tag as the branch above, but preselected with the event's itemId and
            // given an ExecutorProvider as its disposable instead of a lambda.
            val fragment = CalculationMethodFragment()
            fragment.selectedMethod = event.itemId
            val f = ExecutorProvider(activity, 12)
            fragment.disposable = f
            fragment.show(activity.supportFragmentManager, "CleanDialogFragmentDorneLix")
          }
          is UiEvent.ShowOptionsMenuEvent -> {
            // The popup is anchored to the options button, inflated from popup_menu, and its item
            // clicks go to an ActivityResultHandler built with mode 1.
            val menuHolder = PopupMenu(activity, activity.binding.optionsButton)
            MenuInflater(activity).inflate(R.menu.popup_menu, menuHolder.menu)
            menuHolder.setOnMenuItemClickListener(ActivityResultHandler(activity, 1))
            menuHolder.show()
          }
          is UiEvent.ShowHijriCalendarEvent -> {
            // The fragment manager the Hijri calendar dialog is shown on is checked first.
            AudioHelper.stopPlayback(activity.supportFragmentManager)
            // The dialog's lastBinding is set before show, so it is in place when the dialog is
            // first displayed.
            val dialog = HijriCalendarDialog()
            val f = FragmentBinding(activity, 8)
            dialog.lastBinding = f
            dialog.show(activity.supportFragmentManager, "DialogFragmentHijriCalendar")
          }
          is ShowRamadanCalendarEvent -> {
            // The same string is passed as both arguments of the analytics event.
            EventLogger.logEvent("pt_calendar_click", "pt_calendar_click")
            val fragment = RamadanCalendarFragment()
            val hijriDate = event.currentHijriDate
            fragment.show(activity.supportFragmentManager, "RamadanCalenderFragment")
          }
          is UiEvent.ShowPremiumEvent -> {
            val dialog = PremiumScreenFragment()
            dialog.show(activity.supportFragmentManager, "DialogFragmentPremium")
          }
          is UiEvent.ShowPermissionsBottomSheetEvent -> {
            Log.e("CHECK_PRAYER_SCENARIO", "showPermissionsBottomSheet: ")
            EventLogger.logEvent(
              "pt_show_permission_btm_sheet",
              "pt_show_permission_btm_sheet",
            )
            // A new sheet binding is inflated on each event and replaces the one stored on the
            // activity, so the activity always refers to the latest sheet.
            activity.settingsRowsBinding =
              BottomSheetPermissionsBinding.inflate(LayoutInflater.from(activity))
            // Mutable holders are used so both flags can be handed to PlaceRowCallback as shared
            // objects; alarmsDenied is filled in by the API checks below before the callback is
            // built.
            val alarmsDenied = Ref.BooleanRef()
            val locationDenied = Ref.BooleanRef()
            val binding: BottomSheetPermissionsBinding? = activity.settingsRowsBinding
            if (binding != null) {
              val rlReminder = binding.rlReminder
              val rlNotification = binding.rlNotification
              val sdkInt = Build.VERSION.SDK_INT
              // This branch runs only on API 31 and above. The reminder row stays hidden on
              // older versions.
              if (sdkInt > 30) {
                // A denied exact-alarm check only raises the flag; a granted one restyles the row
                // as allowed through setPermissionAllowed.
                if (!LocationSettingsOpener.canScheduleAlarms(activity)) {
                  alarmsDenied.element = true
                } else {
                  CleanPrayerTimesMain.setPermissionAllowed(rlReminder, binding.tvReminder)
                }
                // The row is made visible whether the permission is granted or denied; only its
                // styling differs.
                ViewUtils.show(rlReminder)
              }
              // This branch runs only on API 33 and above. Both denials feed the same alarmsDenied
              // flag.
              if (sdkInt > 32) {
                if (!LocationSettingsOpener.hasNotificationPermission(activity)) {
                  alarmsDenied.element = true
                } else {
                  CleanPrayerTimesMain.setPermissionAllowed(rlNotification, binding.tvNotification)
                }
                ViewUtils.show(rlNotification)
              }
              // The location view model is read lazily through value, and its permissionStatus
              // LiveData drives PlaceRowCallback with the flags and binding gathered above.
              val liveData = activity.locationViewModel.value.permissionStatus
              val callback = PlaceRowCallback(alarmsDenied, activity, binding, locationDenied, 1)
              // The observer is tied to the activity lifecycle, so it stops when the activity is
              // destroyed. A later event replaces the observer added by an earlier one.
              liveData.removeObservers(activity)
              liveData.observe(activity, LiveDataObserverAdapter(2, callback))
              binding.mapFragment.setOnClickListener(PrayerTimesClickListener(activity, 15))
              // Each tap logs an event, then either runs the granted path at once or hands it to
              // the shared notification permission launcher.
              rlNotification.setOnClickListener {
                EventLogger.logEvent("pt_notification_allow_tap", "pt_notification_allow_tap")
                val onGranted = NotificationRowCallback(activity, binding)
                // POST_NOTIFICATIONS is a runtime permission only from API 33 on
                if (Build.VERSION.SDK_INT < 33) {
                  onGranted.invoke()
                } else {
                  // Precondition: the launcher must have been registered before this row is tapped
                  // on API 33 or newer; otherwise the tap throws IllegalStateException.
                  if (NotificationPermissionManager.launcher == null) {
                    throw IllegalStateException("NotificationPermissionManager: launcher is not registered. Call registerLauncher() first.")
                  }
                  // The callback is stored in the shared slot before the launch, replacing any
                  // callback left there by an earlier tap.
                  NotificationPermissionManager.callback = onGranted
                  android.os.Handler(android.os.Looper.getMainLooper()).postDelayed({}, 150L)
                  NotificationPermissionManager.launcher?.launch("android.permission.POST_NOTIFICATIONS")
                }
              }
              // The reminder row, the map entry and the sheet host each get their own click
              // listener objects, built with different mode numbers.
              rlReminder.setOnClickListener(PrayerTimesClickListener(activity, 16))
              binding.host.setOnClickListener(PermissionSheetClickListener(1))
            }
          }
          is TimeUiEvent -> {}
          is AlarmUiEvent -> {
            // On API 32 and below no request is made and the event has no effect; on newer
            // versions the result comes back to the activity under request code 101.
            if (Build.VERSION.SDK_INT >= 33) {
              activity.requestPermissions(
                arrayOf<String>("android.permission.POST_NOTIFICATIONS"),
                101,
              )
            }
          }
          is SettingsUiEvent -> {
            // Opens the system screen for the exact-alarm permission, which exists only from API
            // 31 on; older versions ignore the event.
            if (Build.VERSION.SDK_INT >= 31) {
              val intent = Intent("android.settings.REQUEST_SCHEDULE_EXACT_ALARM")
              activity.startActivity(intent)
            }
          }
          is UiEvent.ShowRamadanTooltipEvent -> {
            // Shown only while the calendar icon is visible and the stored preference under this
            // key is still false (a missing key counts as false).
            if (
              activity.viewModel.state.value.ui.showCalendarIcon &&
                !activity.viewModel.prayerRepository.tinyDb.preferences.getBoolean(
                    "isRamadanTooltioSHown",
                    false,
                  )
            ) {
              val builder = TooltipBuilder(activity)
              // The builder is configured step by step: text and colors, an arrow at the top
              // centered on the balloon, fading animation, touch dismissal and a 5000 ms duration.
              builder.initDefaults()
              builder.setupArrow()
              builder.setText(activity.getString(R.string.ramadan_calender))
              val white = R.color.white
              builder.setTextColor(ContextCompat.getColor(activity, white))
              builder.setTextSize(12F)
              builder.setArrowAlignment(ArrowAlignment.ALIGN_BALLOON)
              builder.setArrowPosition(0.5F)
              builder.setArrowPositionRule(ArrowPosition.ALIGN_FIXED)
              // Style 0 is Typeface.NORMAL, giving plain sans-serif text.
              val typeface = Typeface.create("sans-serif", 0)
              builder.setTypeface(typeface)
              builder.setArrowDirection(ArrowDirection.TOP)
              // Unit 1 is COMPLEX_UNIT_DIP, so 9 dp is converted to pixels with the system display
              // metrics; at density 2.0 that gives 18.0, rounded to 18 px.
              val arrowWidth =
                PixelUtils.roundToInt(
                  TypedValue.applyDimension(
                    1,
                    9F,
                    Resources.getSystem().getDisplayMetrics(),
                  )
                )
              builder.setArrowWidth(arrowWidth)
              builder.build()
              // The same conversion for 5 dp, kept as a float: at density 3.0 it yields 15.0 px.
              val arrowSize =
                TypedValue.applyDimension(1, 5F, Resources.getSystem().getDisplayMetrics())
              builder.setArrowSize(arrowSize)
              builder.setDismissOnTouch(true)
              builder.setDurationMs(5000L)
              val gray = R.color.gray_darker
              builder.setBackgroundColor(ContextCompat.getColor(activity, gray))
              builder.setAnimation(TooltipAnimation.FADE)
              // Binding the tooltip to the activity's lifecycle ties it to that activity's
              // lifetime.
              builder.lifecycleOwner = activity
              val tooltip = Tooltip(activity, builder)
              // The tooltip is kept on the activity before it is attached to the calendar view,
              // and TooltipShown is then reported to the view model.
              activity.adHelper = tooltip
              val calender = activity.binding.calender
              ViewModelFactoryWrapper.attachBalloon(calender, tooltip)
              activity.viewModel.sendEvent(TooltipShown)
            }
          }
          is UiEvent.ShowInterstitialEvent -> {
            // The ad uses the activity's own placement, with two InterstitialAdCallback objects
            // (modes 0 and 1) for the two callback slots and null for the others.
            ActivityUtils.showInterstitialAd(
              activity.interAdsManager,
              activity,
              activity.adPlacement,
              null,
              InterstitialAdCallback(activity, 0),
              null,
              InterstitialAdCallback(activity, 1),
              244,
            )
          }
          is UiEvent.DismissEvent -> {}
          is ShowToastEvent -> {
            val resId = event.message
            // message is a string resource id, and duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(activity, resId, 0).show()
          }
          is ShowForwardInter -> {
            // Unlike the interstitial branch above, this one takes its ad config from the event
            // and gives each callback the event itself.
            ActivityUtils.showInterstitialAd(
              activity.interAdsManager,
              activity,
              event.adConfigManager,
              null,
              ForwardAdCallback(activity, event, 0),
              null,
              ForwardAdCallback(activity, event, 1),
              244,
            )
          }
        }
      }
      else -> {
        // Every emission carries the whole screen state, so each field below is rewritten on every
        // render, not only the fields that changed.
        val state = value as CleanPrayerTimesUiState
        val binding = activity.binding
        val logTag = activity.logTag
        Log.d("cvrrrr", "renderState $state")
        val prayerTimes = state.prayerTimes
        val settings = state.settings
        val ui = state.ui
        val dateInfo = state.dateInfo
        val alarms = state.alarms
        binding.tahajjudText.text = prayerTimes.tahajjudTime
        val fajrTime = prayerTimes.fajrTime
        val sunriseTime = prayerTimes.sunriseTime
        val dhuhrTime = prayerTimes.dhuhrTime
        val asrTime = prayerTimes.asrTime
        val maghribTime = prayerTimes.maghribTime
        val ishaTime = prayerTimes.ishaTime
        val fajrCustom = prayerTimes.fajrCustomTime
        val sunriseCustom = prayerTimes.sunriseCustomTime
        val dhuhrCustom = prayerTimes.dhuhrCustomTime
        val asrCustom = prayerTimes.asrCustomTime
        val maghribCustom = prayerTimes.maghribCustomTime
        val ishaCustom = prayerTimes.ishaCustomTime
        val tahajjudCustom = prayerTimes.tahajjudCustomTime
        val currentPrayerIndex = prayerTimes.currentPrayerIndex
        val isViewingToday = dateInfo.isViewingToday
        binding.fajrText.text = fajrTime
        binding.sunriseText.text = sunriseTime
        binding.dhuhrText.text = dhuhrTime
        binding.asrText.text = asrTime
        binding.maghribText.text = maghribTime
        binding.ishaText.text = ishaTime
        // A non-empty custom time dims the calculated time to 0.3 alpha and is shown formatted in
        // the matching custom text; an empty one leaves full alpha and an empty custom text. For
        // example, asrCustom "" gives asrText alpha 1.0 and asrCustomText "".
        binding.fajrText.alpha = if (fajrCustom.length > 0) 0.3F else 1.0F
        binding.sunriseText.alpha = if (sunriseCustom.length > 0) 0.3F else 1.0F
        binding.dhuhrText.alpha = if (dhuhrCustom.length > 0) 0.3F else 1.0F
        binding.asrText.alpha = if (asrCustom.length > 0) 0.3F else 1.0F
        binding.maghribText.alpha = if (maghribCustom.length > 0) 0.3F else 1.0F
        binding.ishaText.alpha = if (ishaCustom.length > 0) 0.3F else 1.0F
        binding.tahajjudText.alpha = if (tahajjudCustom.length > 0) 0.3F else 1.0F
        binding.fajrCustomText.text =
          if (fajrCustom.length > 0) activity.formatTime(fajrCustom) else ""
        binding.sunriseCustomText.text =
          if (sunriseCustom.length > 0) activity.formatTime(sunriseCustom) else ""
        binding.dhuhrCustomText.text =
          if (dhuhrCustom.length > 0) activity.formatTime(dhuhrCustom) else ""
        binding.asrCustomText.text =
          if (asrCustom.length > 0) activity.formatTime(asrCustom) else ""
        binding.maghribCustomText.text =
          if (maghribCustom.length > 0) activity.formatTime(maghribCustom) else ""
        binding.ishaCustomText.text =
          if (ishaCustom.length > 0) activity.formatTime(ishaCustom) else ""
        binding.tahajjudCustomText.text =
          if (tahajjudCustom.length > 0) activity.formatTime(tahajjudCustom) else ""
        binding.hijriText.text = dateInfo.hijriDateText
        binding.gregorianText.text = dateInfo.gregorianDateText
        binding.locationText.text = state.location.name
        // The dhuhr label switches to the Juma string whenever the date info says so.
        binding.dhuhrLabel.text =
          if (dateInfo.showJumaInsteadOfDhuhr) activity.getString(R.string.juma)
          else activity.getString(R.string.dhuhr)
        binding.nextPrayerText.text = prayerTimes.nextPrayerText
        // INVISIBLE rather than GONE keeps the next-prayer text's space in the layout on days
        // other than today.
        binding.nextPrayerText.visibility = if (isViewingToday) View.VISIBLE else View.INVISIBLE
        if (isViewingToday) {
          // Index 2 is the one case that checks the sunrise time, using the formatted custom
          // sunrise when one is set. Once that time has passed the rows are tinted as for a
          // negative index; before it, row 2 is highlighted like any other index of 0 or more.
          if (currentPrayerIndex == 2) {
            var shownSunrise = sunriseTime
            if (sunriseCustom.length > 0) {
              shownSunrise = activity.formatTime(sunriseCustom)
            }
            if (activity.viewModel.prayerRepository.isSunrisePassed(shownSunrise)) {
              Log.e(logTag, "renderState: 612")
              activity.tintTimeRows()
            } else {
              activity.renderState(currentPrayerIndex)
            }
          } else if (currentPrayerIndex >= 0) {
            activity.renderState(currentPrayerIndex)
          } else {
            Log.e(logTag, "renderState: 621")
            activity.tintTimeRows()
          }
          // On today's date the whole table is made interactive again at full alpha, undoing the
          // dimmed state a render for another day may have left.
          binding.rowRoot.alpha = 1.0F
          binding.rowRoot.isEnabled = true
          val ic_group_7205 = R.drawable.ic_group_7205
          binding.iconFajr.setImageResource(ic_group_7205)
          binding.iconSunrise.setImageResource(ic_group_7205)
          binding.iconDhuhr.setImageResource(ic_group_7205)
          binding.iconAsr.setImageResource(ic_group_7205)
          binding.iconMaghrib.setImageResource(ic_group_7205)
          binding.iconIsha.setImageResource(ic_group_7205)
          binding.iconTahajjud.setImageResource(ic_group_7205)
          binding.rowFajr.isEnabled = true
          binding.rowSunrise.isEnabled = true
          binding.rowDhuhr.isEnabled = true
          binding.rowAsr.isEnabled = true
          binding.rowMaghrib.isEnabled = true
          binding.rowIsha.isEnabled = true
          binding.rowTahajjud.isEnabled = true
          binding.rowHeader.isEnabled = true
          binding.iconFajr.isEnabled = true
          binding.iconSunrise.isEnabled = true
          binding.iconDhuhr.isEnabled = true
          binding.iconAsr.isEnabled = true
          binding.iconMaghrib.isEnabled = true
          binding.iconIsha.isEnabled = true
          binding.iconTahajjud.isEnabled = true
          binding.toogleNotifyFajar.isEnabled = true
          binding.toogleNotifySunrise.isEnabled = true
          binding.toogleNotifyDhur.isEnabled = true
          binding.toogleNotifyAsr.isEnabled = true
          binding.toogleNotifyMaghrib.isEnabled = true
          binding.toogleNotifyIsha.isEnabled = true
          binding.toogleNotifyTahajjuad.isEnabled = true
          binding.rowFajr.alpha = 1.0F
          binding.rowSunrise.alpha = 1.0F
          binding.rowDhuhr.alpha = 1.0F
          binding.rowAsr.alpha = 1.0F
          binding.rowMaghrib.alpha = 1.0F
          binding.rowIsha.alpha = 1.0F
          binding.rowTahajjud.alpha = 1.0F
          binding.rowHeader.alpha = 1.0F
        } else {
          // For any day other than today the rows are tinted, the root is dimmed to 0.5 and each
          // row to 0.6, icons turn grey, voice toggles show the off drawable, and everything is
          // disabled.
          Log.e(logTag, "renderState: 626")
          activity.tintTimeRows()
          binding.rowRoot.alpha = 0.5F
          binding.rowRoot.isEnabled = false
          val ic_settings_grey = R.drawable.ic_settings_grey
          binding.iconFajr.setImageResource(ic_settings_grey)
          binding.iconSunrise.setImageResource(ic_settings_grey)
          binding.iconDhuhr.setImageResource(ic_settings_grey)
          binding.iconAsr.setImageResource(ic_settings_grey)
          binding.iconMaghrib.setImageResource(ic_settings_grey)
          binding.iconIsha.setImageResource(ic_settings_grey)
          binding.iconTahajjud.setImageResource(ic_settings_grey)
          val voiceOff = ContextCompat.getDrawable(activity, R.drawable.ic_voice_off)
          binding.toogleNotifyFajar.setImageDrawable(voiceOff)
          binding.toogleNotifySunrise.setImageDrawable(voiceOff)
          binding.toogleNotifyDhur.setImageDrawable(voiceOff)
          binding.toogleNotifyAsr.setImageDrawable(voiceOff)
          binding.toogleNotifyMaghrib.setImageDrawable(voiceOff)
          binding.toogleNotifyIsha.setImageDrawable(voiceOff)
          binding.toogleNotifyTahajjuad.setImageDrawable(voiceOff)
          binding.rowFajr.isEnabled = false
          binding.rowSunrise.isEnabled = false
          binding.rowDhuhr.isEnabled = false
          binding.rowAsr.isEnabled = false
          binding.rowMaghrib.isEnabled = false
          binding.rowIsha.isEnabled = false
          binding.rowTahajjud.isEnabled = false
          binding.rowHeader.isEnabled = false
          binding.iconFajr.isEnabled = false
          binding.iconSunrise.isEnabled = false
          binding.iconDhuhr.isEnabled = false
          binding.iconAsr.isEnabled = false
          binding.iconMaghrib.isEnabled = false
          binding.iconIsha.isEnabled = false
          binding.iconTahajjud.isEnabled = false
          binding.toogleNotifyFajar.isEnabled = false
          binding.toogleNotifySunrise.isEnabled = false
          binding.toogleNotifyDhur.isEnabled = false
          binding.toogleNotifyAsr.isEnabled = false
          binding.toogleNotifyMaghrib.isEnabled = false
          binding.toogleNotifyIsha.isEnabled = false
          binding.toogleNotifyTahajjuad.isEnabled = false
          binding.rowFajr.alpha = 0.6F
          binding.rowSunrise.alpha = 0.6F
          binding.rowDhuhr.alpha = 0.6F
          binding.rowHeader.alpha = 0.6F
          binding.rowAsr.alpha = 0.6F
          binding.rowMaghrib.alpha = 0.6F
          binding.rowIsha.alpha = 0.6F
          binding.rowTahajjud.alpha = 0.6F
        }
        // Alarm-based voice icons are set only for today, so on other days the voice-off drawables
        // set above stay in place.
        if (isViewingToday) {
          activity.setVoiceIcon(binding.toogleNotifyFajar, alarms.fajr)
          activity.setVoiceIcon(binding.toogleNotifySunrise, alarms.sunrise)
          activity.setVoiceIcon(binding.toogleNotifyDhur, alarms.dhuhr)
          activity.setVoiceIcon(binding.toogleNotifyAsr, alarms.asr)
          activity.setVoiceIcon(binding.toogleNotifyMaghrib, alarms.maghrib)
          activity.setVoiceIcon(binding.toogleNotifyIsha, alarms.isha)
          activity.setVoiceIcon(binding.toogleNotifyTahajjuad, alarms.tahajjud)
        }
        binding.calculationMethodText.text = settings.calculationMethodText
        binding.timezoneText.text = settings.timezoneText
        // The alert keeps its layout space when hidden (INVISIBLE), while the banner and calendar
        // icon are removed from layout (GONE).
        binding.alertLayout.visibility = if (ui.showAlert) View.VISIBLE else View.INVISIBLE
        binding.bannerLayout.visibility = if (ui.showBanner) View.VISIBLE else View.GONE
        // showReminder takes priority: if both flags are true, the location-marker message is
        // shown and the calendar reminder is not.
        if (ui.showReminder) {
          ViewUtils.show(binding.rlReminder)
          binding.reminderIcon.setImageResource(R.drawable.loc_marker)
          binding.reminderText.text =
            activity.getString(
              R.string.notification_may_include_alerts_for_prayer_alarm_and_audio_players
            )
        } else if (ui.showCalendarReminder) {
          ViewUtils.show(binding.rlReminder)
          binding.reminderIcon.setImageResource(R.drawable.ic_dashboard_calendar)
          binding.reminderText.text =
            activity.getString(R.string.enable_adhan_reminder_to_receive_timely_alerts)
        } else {
          ViewUtils.hide(binding.rlReminder)
        }
        binding.calender.visibility =
          if (ui.showCalendarIcon) View.VISIBLE else View.GONE
        // Called at the end of every state render, after all views are updated.
        activity.startLocationUpdatesIfGranted()
      }
    }
  }
}
