/*
 * Routes a click to one of many UI actions, picked by the integer `type` given at construction.
 * `first` and `second` are untyped payloads that each branch casts to the objects it needs, so a
 * type paired with the wrong objects throws ClassCastException on the first click. The branches
 * cover saving a hijri day adjustment, choosing a theme, sending a hijri date to the prayer-times
 * view model, opening the Ramadan adjustment dialog, confirming a manual location and choosing a
 * language. Others open the sleep-timer list, start azan playback, request notification
 * permission, switch the reader to portrait, close a bookmark dialog, chain another listener and
 * toggle a bookmark row. Any type above 14 falls into the bookmark-row branch.
 */
package app.dialogs

import android.app.Activity
import android.app.AlertDialog
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.lifecycleScope
import app.actions.PendingAction
import app.azan.EventLogger
import app.azan.TaskDispatcher
import app.boarding.LocationFragment
import app.bookmark.BookmarkDialogFragment
import app.bookmark.data.BookmarkItem
import app.callbacks.DismissHandler
import app.compat.DialogDismisser
import app.counter.AzanPlaybackCoroutine
import app.helpers.CursorUtil
import app.helpers.HijriDialogBinding
import app.hijri.HijriCalendar
import app.language.viewmodel.LanguageViewModel
import app.music.ui.PlayerUIState
import app.notify.TinyDB
import app.music.MusicState
import app.player.ui.AudioPlayerFragment
import app.player.ui.ItemAction
import app.popup.ClickDelegate
import app.prayer.ui.HijriUpdate
import app.premium.HijriCalendarDialog
import app.premium.LambdaDispatcher
import app.premium.RamadanCalendarFragment
import app.quran.qari.QariDaoImpl
import app.reader.events.ReadingMode
import androidx.core.content.ContextCompat
import app.settings.ui.ThemeSelectedCallback
import app.tasks2.RunnableTask
import app.ui.indicator.NotificationPermissionManager
import app.ui.scroll.BookmarkAdapter
import app.ui.scroll.BookmarkViewHolder
import app.util3.ActivityUtils
import app.viewtree.ViewEnableRunnable
import free.alquran.holyquran.R
import free.alquran.holyquran.architecture.presentation.features.counter.CounterActivtiy
import free.alquran.holyquran.architecture.presentation.features.home.CleanFirstFragment
import free.alquran.holyquran.architecture.presentation.features.prayertimes.CleanPrayerTimesMain
import free.alquran.holyquran.architecture.presentation.features.quran_reading.CleanQuranReadingFragment
import free.alquran.holyquran.model.CitiesData
import free.alquran.holyquran.room.AzanModel
import free.alquran.holyquran.view.language.Language
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import reading.flows.PageBinding
import reading.flows.QuranPageAdapter

/**
 * Keeps no state besides the three constructor values, and reads the payload objects fresh on
 * every click, so fields changed on them after construction are seen.
 */
class ActionClickListener(
    val type: Int,
    val first: Any?,
    val second: Any?
) : View.OnClickListener {

    /**
     * `_v` is the clicked view; branches use it for toast context, to forward the click, or to
     * disable it against repeated taps.
     */
    override fun onClick(_v: View) {
        when (type) {
            // Hijri adjustment save: the radio buttons are tested in order and the first checked
            // one wins, mapping two days ago to -2, one ago to -1, one ahead to 1 and two ahead to
            // 2. "No adjustment", or nothing checked, gives 0; for example, checking oneDayAhead
            // stores 1 under "hijriAdjustmentKey".
            0 -> {
                val b = first as HijriDialogBinding
                val dialog = second as OptionDialog

                val selectedAdjustment = when {
                    (b.twoDaysAgo as RadioButton).isChecked -> -2
                    (b.oneDayAgo as RadioButton).isChecked -> -1
                    (b.oneDayAhead as RadioButton).isChecked -> 1
                    (b.twoDaysAhead as RadioButton).isChecked -> 2
                    else -> 0
                }

                (dialog.storage as TinyDB).putInt(selectedAdjustment, "hijriAdjustmentKey")
                Log.d("DialogHijriaAdjustment", "new selectedAdjustment = $selectedAdjustment")

                // Runs after the value is stored, then the optional LambdaDispatcher in
                // `dialog.value` receives the same number; a null dispatcher is skipped.
                CursorUtil.notifyChanged(dialog.context.applicationContext)
                (dialog.value as LambdaDispatcher?)?.invoke(selectedAdjustment)

                dialog.dismiss()
                return
            }
            // Theme choice: if the button in field `c` is checked the result is "Light Theme",
            // else if `b` is checked it is "Dark Theme", otherwise "System Default Theme".
            1 -> {
                val dialog = first as OptionDialog
                val b = second as android.support.v4.media.session.q
                val selectedOption = when {
                    (b.c as RadioButton).isChecked -> "Light Theme"
                    (b.b as RadioButton).isChecked -> "Dark Theme"
                    else -> "System Default Theme"
                }
                (dialog.storage as ThemeSelectedCallback?)?.invoke(selectedOption)
                // Dismisses even when `storage` holds no ThemeSelectedCallback and nothing was
                // reported.
                dialog.dismiss()
                return
            }
            // Sends the tapped hijri date to the prayer-times view model, but only when the dialog
            // has a `lastBinding`; the refresh below runs either way.
            2 -> {
                val fragment = first as HijriCalendarDialog
                val selectedHijri = second as HijriCalendar
                val mode = fragment.mode
                // Mode 0 sends the tapped date's day, a 0L, its month and its year, in that order.
                if (mode == 0) {
                    fragment.lastBinding?.let { target ->
                        val day: Int = selectedHijri.day
                        val month: Int = selectedHijri.month
                        val year: Int = selectedHijri.year
                        (target.fragment as CleanPrayerTimesMain).mainViewModel.send(
                            HijriUpdate(
                                day,
                                0L,
                                month,
                                year
                            )
                        )
                    }
                } else {
                    // Any other mode sends the mode itself with the dialog's lastUpdated,
                    // selectedMonth and islamicYear, not the tapped date.
                    fragment.lastBinding?.let { target ->
                        val selectedDate = fragment.selectedMonth
                        val adjustments = fragment.islamicYear
                        val eventList = fragment.lastUpdated
                        (target.fragment as CleanPrayerTimesMain).mainViewModel.send(
                            HijriUpdate(
                                mode,
                                eventList,
                                selectedDate,
                                adjustments
                            )
                        )
                    }
                }
                fragment.refresh(false, false)
                return
            }
            // Opens a kind-0 OptionDialog backed by the fragment's prefs; a null prefs throws
            // UninitializedPropertyAccessException before any dialog is built.
            3 -> {
                val fragment = first as RamadanCalendarFragment
                val activity = second as Activity
                val storage = fragment.prefs
                    ?: throw UninitializedPropertyAccessException("lateinit property tinyDB has not been initialized")
                val optionDialog = OptionDialog(activity, storage)
                // Stored on the fragment first, so the dismiss listener and show below reach the
                // same dialog through `fragment.adapter`.
                fragment.adapter = optionDialog
                // This dispatcher is what the dialog's save button invokes with the chosen
                // adjustment.
                optionDialog.value = LambdaDispatcher(2, fragment, activity)
                fragment.adapter?.setOnDismissListener(DismissHandler(fragment, 1))
                fragment.adapter?.show()
                return
            }
            // Manual location confirm: empty text gives "Enter location manually"; text without a
            // selected city, or with an empty city name, gives "Please select an option from
            // list".
            4 -> {
                val textView = first as QariDaoImpl
                val fragment = second as LocationFragment
                if ((textView.pending as AppCompatAutoCompleteTextView).text.length == 0) {
                    Toast.makeText(_v.context, "Enter location manually", Toast.LENGTH_SHORT).show()
                } else {
                    val selectedCity: CitiesData? = fragment.selectedCity
                    if (selectedCity != null && selectedCity.city.length != 0) {
                        fragment.selectedCity?.let { selectedCity ->
                            if (!fragment.isLocating) {
                                fragment.isLocating = true
                                // Passes a fresh CitiesData with id 0 that copies the selected
                                // city's name, coordinates and country, together with the flag
                                // true.
                                fragment.listener?.onLocationUpdated(
                                    CitiesData(
                                        0,
                                        selectedCity.city,
                                        selectedCity.latitude,
                                        selectedCity.longitude,
                                        selectedCity.country
                                    ), true
                                )
                                fragment.refresh(false, false)
                            }
                        }

                        return
                    } else {
                        Toast.makeText(
                            _v.context,
                            "Please select an option from list",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
                return
            }
            // Language pick: tapping the already selected code does nothing; otherwise
            // selectedCode is updated before the listener runs, so the listener sees the new code,
            // and save follows.
            5 -> {
                val itemData = first as Language
                val adapterView = second as LanguageViewModel
                if (itemData.code != adapterView.selectedCode) {
                    adapterView.selectedCode = itemData.code
                    adapterView.listener.onLanguageSelected(itemData)
                    adapterView.save()
                }
                return
            }
            // Same steps as type 5.
            6 -> {
                val itemData = first as Language
                val adapterView = second as LanguageViewModel
                if (itemData.code != adapterView.selectedCode) {
                    adapterView.selectedCode = itemData.code
                    adapterView.listener.onLanguageSelected(itemData)
                    adapterView.save()
                }
                return
            }
            // Sleep timer: while the player state is still MusicState.Initial only a toast is
            // shown and no dialog opens.
            7 -> {
                val fragment = first as AudioPlayerFragment
                val container = second as AppCompatImageView
                if ((fragment.listenViewModel.playerStore.stateFlow.value as PlayerUIState).musicState == MusicState.Initial) {
                    Toast.makeText(container.context, "Player not started yet", Toast.LENGTH_SHORT)
                        .show()
                } else {
                    // Briefly disable the view so repeated taps are ignored
                    try {
                        _v.isEnabled = false
                        _v.postDelayed(ViewEnableRunnable(_v, 1), 1000)
                    } catch (e: Exception) {
                        // A failure while disabling the view is only printed, so the timer dialog
                        // still opens.
                        e.printStackTrace()
                    }
                    // Lists seven timer choices, with "Never" carried as -1.0f and the others as
                    // their minute counts. The current `sleepTimer.index` is preselected, and
                    // ItemAction(0, fragment) receives the choice.
                    ListOptionDialog(
                        fragment.requireContext(),
                        fragment.getString(R.string.turn_off_player_at),
                        listOf(
                            TimerOption("Never", "Never", -1.0f),
                            TimerOption("5 Minutes", "5 Minutes", 5.0f),
                            TimerOption("10 Minutes", "10 Minutes", 10.0f),
                            TimerOption("15 Minutes", "15 Minutes", 15.0f),
                            TimerOption("30 Minutes", "30 Minutes", 30.0f),
                            TimerOption("45 Minutes", "45 Minutes", 45.0f),
                            TimerOption("60 Minutes", "60 Minutes", 60.0f)
                        ),
                        fragment.playerViewModel.sleepTimer.index,
                        ItemAction(0, fragment)
                    ).show()
                }
                return
            }
            // Starts AzanPlaybackCoroutine on Dispatchers.IO inside the activity's lifecycleScope,
            // so it is cancelled when that lifecycle is destroyed.
            8 -> {
                val model = first as AzanModel
                val activity = second as CounterActivtiy
                activity.lifecycleScope.launch(
                    Dispatchers.IO,
                    block = AzanPlaybackCoroutine(activity, model)
                )
                return
            }
            9 -> {
                val fragment = first as CleanFirstFragment
                val activity = second as Activity
                ActivityUtils.withActivity(fragment, TaskDispatcher(activity, 6))
                return
            }
            // The dialog is dismissed before the city update is requested.
            10 -> {
                val binding = first as DialogDismisser
                val fragment = second as CleanPrayerTimesMain
                binding.dismiss()
                fragment.cityViewModel.updateCity(fragment)
                return
            }
            // Notification opt-in: the tap is logged first, and PendingAction(8, …) is the work to
            // run once posting notifications is allowed.
            11 -> {
                val fragment = first as CleanPrayerTimesMain
                val binding = second as QariDaoImpl
                EventLogger.logEvent(
                    "pt_notification_allow_tap",
                    "pt_notification_allow_tap"
                )
                val onGranted = PendingAction(8, fragment, binding)
                // POST_NOTIFICATIONS is a runtime permission only from API 33 on
                if (Build.VERSION.SDK_INT < 33) {
                    onGranted.invoke()
                } else {
                    // From API 33 on, the permission launcher must be registered beforehand;
                    // otherwise this throws IllegalStateException instead of launching.
                    if (NotificationPermissionManager.launcher == null) {
                        throw IllegalStateException("NotificationPermissionManager: launcher is not registered. Call registerLauncher() first.")
                    }
                    // The callback is set before the launch so the permission result can reach
                    // `onGranted`.
                    NotificationPermissionManager.callback = LambdaDispatcher(10, onGranted, fragment)
                    // RunnableTask(4) is posted to the main looper with a 150 ms delay,
                    // independent of the permission result.
                    Handler(Looper.getMainLooper()).postDelayed(RunnableTask(4), 150L)
                    NotificationPermissionManager.launcher?.launch("android.permission.POST_NOTIFICATIONS")
                }
                return
            }
            // Page tap: if the adapter has a listener, the reading fragment's view model is told
            // to switch to ReadingMode.PORTRAIT; with no listener nothing happens beyond the log.
            12 -> {
                val owner = first as QuranPageAdapter
                val holder = second as PageBinding
                Log.i("pageOnCLick", "bindData: portrait")
                owner.listener?.let { binding ->
                    holder.itemView.let {
                        (binding.fragment as CleanQuranReadingFragment).readerViewModel.handleAction(
                            ReadingMode.PORTRAIT
                        )
                    }
                }
                return
            }
            // Disables the tapped view for a moment, then dismisses the bookmark AlertDialog.
            13 -> {
                val fragment = first as BookmarkDialogFragment
                val binding = second as AlertDialog
                try {
                    _v.isEnabled = false
                    _v.postDelayed(ViewEnableRunnable(_v, 1), 1000)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                fragment.listBinding?.let { Unit }
                binding.dismiss()
                return
            }
            // Forwards the click to the wrapped listener first, then calls `dispatch(1)` on the
            // delegate, so the wrapped handler always runs before the dispatch.
            14 -> {
                val container = first as ClickDelegate
                val onClickListener = second as View.OnClickListener
                onClickListener.onClick(_v)
                container.dispatch(1)
                return
            }
            else -> {
                val container = first as BookmarkViewHolder
                val resolver = second as BookmarkAdapter
                val list = resolver.list
                val index = container.bindingAdapterPosition()
                if (index != -1) {
                    val item = list.items[index] as BookmarkItem
                    try {
                        _v.isEnabled = false
                        _v.postDelayed(ViewEnableRunnable(_v, 1), 1000)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // An unbookmarked item gets the filled icon, filled background and white text
                    // (-1 is the ARGB int for opaque white); a bookmarked one is handed to
                    // `unbookmark()`.
                    if (!item.bookmarked) {
                        val textView = container.binding.textView as TextView
                        textView.setCompoundDrawablesWithIntrinsicBounds(
                            ContextCompat.getDrawable(
                                textView.context,
                                R.drawable.ic_bookmark_filled_13
                            ), null, null, null
                        )
                        textView.setBackgroundResource(R.drawable.d_bg_fill_si)
                        textView.setTextColor(-1)
                    } else {
                        container.unbookmark()
                    }
                    // The position is read again for the callback, which gets the item at that
                    // position and the position itself; a null callback is skipped.
                    val callback = resolver.callback
                    callback?.invoke(
                        list.items[container.bindingAdapterPosition()] as BookmarkItem,
                        container.bindingAdapterPosition()
                    )
                }
                return
            }
        }
    }
}
