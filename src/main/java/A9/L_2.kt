/*
 * Routes values collected from Kotlin flows to the object that started the collection, using the
 * branch number fixed at construction to decide how both owner and value are cast and handled.
 * Most branches turn sealed UI events from settings, prayer, juzz and bookmark screens into
 * navigation, dialogs, intents or interstitial ads. Others store a value, forward it to a
 * callback, or feed an adapter or view model. Branches 0 and 1 act as internal flow operators: one
 * keeps the first value and aborts, the other forwards each value into a producer channel. Because
 * every branch casts without checking, a branch paired with the wrong owner or value type fails
 * with a ClassCastException on the first emission.
 */
package A9

import actions.SnackbarAction
import app.ads.AdPlacement
import app.dialogs.AlertDialog2
import alerts.JuzzPickerDialog
import app.dialogs.OptionDialog
import app.azan.EventLogger
import analytics.EventTask
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import assets.AssetUpdateAction
import assets.AssetUpdateDialog
import app.context.ComponentContextWrapper
import billing.SubscriptionUtils
import bookmarks.BookmarkAdCallback
import bookmarks.BookmarkDirections
import bookmarks.BookmarkEvent
import bookmarks.BookmarkSurahDirections
import bookmarks.BookmarkTask
import app.bookmark.ui.CancelDialogAction
import calendar.CalendarItem
import callbacks.CalcDialog
import callbacks.LaunchUtils
import com.google.firebase.sessions.FirebaseSessionsData
import com.google.firebase.sessions.SessionDatastoreImpl
import app.prayer.model.LocationEntity
import free.alquran.holyquran.R
import free.alquran.holyquran.architecture.presentation.features.bookmark.CleanBookMarkFragment
import free.alquran.holyquran.architecture.presentation.features.home.CleanFirstFragment
import free.alquran.holyquran.architecture.presentation.features.lanrato.CleanLanraToFragment
import free.alquran.holyquran.architecture.presentation.features.prayertimes.CleanPrayerTimesMain
import free.alquran.holyquran.architecture.presentation.features.settings.CleanDialogFragmentSettings
import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import free.alquran.holyquran.view.DialogFragments.LanguageDialog
import free.alquran.holyquran.view.paywallScreens.MainNewPaywallActivity
import helpers.ContextHelper
import homescreen.HomeEvent
import lanrato.JuzzAdCallback
import lanrato.JuzzEvent
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.flow.internal.NULL
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.AppLogger
import player.PlayerFragmentDialog
import dornelix.PrayerEvent
import dornelix.DorneLixFragment
import prayertimes.LocationMissing
import app.prayer.ui.PrayerViewModel
import preferences.LanguageSelectedListener
import preferences.SettingsEvent
import preferences.SettingsHost
import preferences.SettingsLaunchTask
import preferences.SettingsScopeTask
import preferences.SettingsTask
import app.settings.ui.ThemeSelectedCallback
import app.data.RemoteConfigRepoImpl
import app.premium.PremiumFirstOfferDialog
import app.premium.PremiumScreenFragment
import app.premium.RamadanCalendarFragment
import screens.StartReferralDialog
import app.premium.WidgetDialogFragment
import snackbar.SnackbarUtils
import updates.AssetUpdateCallback
import app.util3.ActivityUtils
import viewmodels.ScreenViewModel

/**
 * One FlowCollector class serves many collection sites; owner is whatever the site passed in, and
 * branch picks which of the cases below interprets owner and value.
 */
class L_2(
    val owner: Any,
    val branch: Int,
) : FlowCollector<Any?> {

    /**
     * Runs once per upstream emission on the collecting coroutine, so suspending calls here, such
     * as the channel sends, hold back the upstream until they finish.
     */
    override suspend fun emit(value: Any?) {
        // Branches 0 to 10 are matched explicitly; any other number falls into the else case,
        // which expects a ScreenViewModel owner and a Boolean value.
        when (branch) {
            // Events from the settings dialog fragment; each handler checks only the host or view
            // state that it needs.
            10 -> {
                val event = value as SettingsEvent
                val settings = owner as CleanDialogFragmentSettings
                when (event) {
                    is SettingsEvent.NavigateToQuran -> {
                        // The destination is read only for the log line; navigation below does not
                        // depend on it.
                        val destination = com.bumptech.glide.e_2.f(settings).currentDestination
                        Log.e("CHECK_RAMADAN_CARD", "navigateToQuran " + destination?.id)
                        // The settings dialog is closed first, and the navigation then goes
                        // through the activity's nav host, not through the dialog.
                        settings.closeDialog()
                        settings.requireActivity()
                            .findNavController(R.id.nav_host_fragment_content_base)
                            .navigate(R.id.action_FirstFragment_to_QuranFragment)
                    }
                    is SettingsEvent.ShowInviteFriends -> {
                        // A detached fragment has no activity, so the referral dialog is silently
                        // not shown.
                        settings.activity?.let { activity ->
                            val dialog = StartReferralDialog()
                            dialog.source = "ReferralInfoStartDialog"
                            dialog.show(
                                activity.supportFragmentManager,
                                "DialogFragmentInviteFriends",
                            )
                        }
                    }
                    is SettingsEvent.ShowWidgetDialog -> {
                        settings.activity?.let { activity ->
                            WidgetDialogFragment().show(
                                activity.supportFragmentManager,
                                "DialogFragmentWidget",
                            )
                        }
                    }
                    is SettingsEvent.Dismiss -> settings.dismiss()
                    is SettingsEvent.ShowThemeDialog -> {
                        val theme = event.theme
                        val hostActivity = settings.activity
                        if (hostActivity != null) {
                            // The host must be an AppCompatActivity, or this cast throws.
                            val dialog = OptionDialog(hostActivity as AppCompatActivity)
                            dialog.selectedTheme = "System Default Theme"
                            dialog.selectedTheme = theme.name
                            // The callback holds the settings fragment, so the chosen theme is
                            // reported back to it.
                            dialog.listener = ThemeSelectedCallback(settings, 2)
                            dialog.show()
                        }
                    }
                    is SettingsEvent.ShowLanguageDialog -> {
                        // Only runs while the fragment is attached and has a context, because
                        // childFragmentManager cannot be used otherwise.
                        if (settings.context != null && settings.isAdded && !settings.isDetached) {
                            val childFragmentManager = settings.childFragmentManager
                            val transaction = childFragmentManager.beginTransaction()
                            // Any dialog already shown under the same tag is removed in the same
                            // transaction, so repeated events leave one language dialog and not a
                            // stack of them.
                            val previous = childFragmentManager.findFragmentByTag("LanguageDialog")
                            if (previous != null) {
                                transaction.remove(previous)
                            }
                            // Putting the transaction on the back stack lets a back press pop the
                            // dialog and undo the removal together.
                            transaction.addToBackStack(null)
                            val dialog = LanguageDialog()
                            dialog.arguments = Bundle()
                            // The dialog is stored on the fragment before it is shown, and show
                            // goes through that field, so the stored reference is the one on
                            // screen.
                            settings.languageDialog = dialog
                            dialog.listener = LanguageSelectedListener(settings)
                            // show(transaction, tag) commits the transaction built above,
                            // including the removal.
                            settings.languageDialog?.show(transaction, "LanguageDialog")
                        }
                    }
                    is SettingsEvent.OpenIntent -> {
                        settings.startActivity(event.intent)
                    }
                    is SettingsEvent.ShareIntent -> {
                        // The intent is wrapped in a system chooser with an empty title, so the
                        // user always picks the target app.
                        settings.startActivity(
                            Intent.createChooser(event.intent, ""),
                        )
                    }
                    is SettingsEvent.OpenLink -> {
                        // If some activity resolves the intent it is started as it is; if not, a
                        // plain ACTION_VIEW intent for the same data URI is tried. Any exception
                        // from either start is printed and dropped.
                        val intent = event.intent
                        try {
                            settings.activity?.let { activity ->
                                if (intent.resolveActivity(activity.packageManager) != null) {
                                    settings.startActivity(intent)
                                } else {
                                    settings.startActivity(
                                        Intent("android.intent.action.VIEW", intent.data),
                                    )
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    is SettingsEvent.LaunchIntent -> {
                        settings.startActivity(event.intent)
                    }
                    is SettingsEvent.RestartApp -> {
                        // Restart happens only when the host implements SettingsHost, and that
                        // host is then cast to BaseActivity. The current activity is finished, and
                        // a new BaseActivity is started with the flags noted below.
                        val host = settings.activity as? SettingsHost
                        if (host != null) {
                            val activity = host as BaseActivity
                            activity.finish()
                            val intent = Intent(activity, BaseActivity::class.java)
                            // FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP
                            intent.addFlags(603979776)
                            activity.startActivity(intent)
                        }
                    }
                    is SettingsEvent.LaunchHelper -> {
                        // The context comes from the fragment's view, so before the view exists or
                        // after it is destroyed nothing is launched.
                        val context = settings.view?.context
                        val helper = if (context != null) ContextHelper(context, 5) else null
                        if (helper != null) {
                            val activity = settings.activity
                            if (activity != null && activity is AppCompatActivity) {
                                LaunchUtils.launch(helper, activity)
                            }
                        }
                    }
                    is SettingsEvent.UpdateAssets -> {
                        // Settings is dismissed first, so any update dialog opens on the activity
                        // alone.
                        settings.dismiss()
                        val host = settings.activity as? SettingsHost
                        if (host != null) {
                            val activity = host as BaseActivity
                            val updater = activity.assetUpdateManager
                            // A negative updater state opens the progress dialog; any other state
                            // on an existing updater calls continueUpdate; a null updater does
                            // nothing.
                            if (updater != null && updater.state < 0) {
                                val callback = AssetUpdateCallback(activity, 23)
                                if (updater.state < 0) {
                                    updater.updateListener = callback
                                    val action = AssetUpdateAction(updater, 0)
                                    val dialog = AssetUpdateDialog(updater.context)
                                    dialog.listeners = CalcDialog(15, updater, action)
                                    // The dialog is kept on the updater before it is shown, and
                                    // the first progress value is pushed through that field right
                                    // after show, so the dialog starts at the current progress.
                                    updater.dialog = dialog
                                    dialog.show()
                                    updater.dialog?.updateProgress(updater.progress)
                                } else {
                                    callback.onComplete(true)
                                }
                            } else if (updater != null) {
                                updater.continueUpdate()
                            }
                        }
                    }
                    is SettingsEvent.CloseSettings -> {
                        // If the settings dialog is still visible, it is dismissed and
                        // SettingsLaunchTask runs on the fragment's lifecycleScope, which is
                        // cancelled once the fragment is destroyed. Otherwise the BaseActivity
                        // host is told about the close directly.
                        if (settings.isAdded && settings.dialog?.isShowing == true) {
                            settings.dismiss()
                            settings.lifecycleScope.launch(block = SettingsLaunchTask(settings, null))
                        } else {
                            val host = settings.activity as? SettingsHost
                            if (host != null) {
                                (host as BaseActivity).onSettingsClosed()
                            }
                        }
                    }
                    is SettingsEvent.CheckActivity -> {
                        settings.activity
                    }
                    is SettingsEvent.SelectPage -> {
                        // With no binding or no pager the page change is skipped.
                        settings.binding?.viewPager?.setCurrentItem(event.page)
                    }
                    is SettingsEvent.LaunchScopeTask -> {
                        settings.lifecycleScope.a(SettingsScopeTask(settings, null))
                    }
                    is SettingsEvent.Idle -> {}
                    is SettingsEvent.DownloadQuranPack -> {
                        // The Quran and Othmani downloads run the same SettingsTask and differ
                        // only in the pack name string.
                        ActivityUtils.safeRun(settings, SettingsTask(settings, "quran_ondemand_16", 0))
                    }
                    is SettingsEvent.DownloadOthmaniPack -> {
                        ActivityUtils.safeRun(settings, SettingsTask(settings, "quran_othmani_ondemand_16", 0))
                    }
                }
            }
            // A new stored location, or null, is applied to the prayer view model before anything
            // else.
            9 -> {
                val location = value as LocationEntity?
                val prayerViewModel = owner as PrayerViewModel
                PrayerViewModel.applyLocation(prayerViewModel, location)
                // A null location also sends LocationMissing, and send suspends this collector
                // until the event channel accepts it.
                if (location == null) {
                    prayerViewModel.eventChannel.send(LocationMissing)
                }
            }
            // Events from the prayer fragment; only ShowPremium needs a particular host activity.
            8 -> {
                val e = value as PrayerEvent
                val fragment = owner as DorneLixFragment
                when (e) {
                    is PrayerEvent.Close -> fragment.closeScreen()
                    is PrayerEvent.ShowPremium -> {
                        // The premium flow runs only when the host is CleanPrayerTimesMain; for
                        // other hosts the event does nothing.
                        val pms = fragment.activity as? CleanPrayerTimesMain
                        if (pms != null) {
                            Log.d("PrayerTimesMain", "showFreePremiumDoneDialog DorneLix, thirtyOne= ${pms.getViewModel().premiumPrefs.thirtyOne}")
                            // The service name is the string behind Context.CONNECTIVITY_SERVICE.
                            // Capabilities are null when there is no active network, and then no
                            // premium screen is shown.
                            val cm = pms.getSystemService("connectivity") as ConnectivityManager
                            val networkCapabilities = cm.getNetworkCapabilities(cm.activeNetwork)
                            if (networkCapabilities != null) {
                                // Transports 0, 1 and 3 are cellular, Wi-Fi and Ethernet, as the
                                // logs state; a network with any other transport counts as offline
                                // here.
                                val isConnected = when {
                                    networkCapabilities.hasTransport(0) -> {
                                        Log.i("Internet", "NetworkCapabilities.TRANSPORT_CELLULAR")
                                        true
                                    }
                                    networkCapabilities.hasTransport(1) -> {
                                        Log.i("Internet", "NetworkCapabilities.TRANSPORT_WIFI")
                                        true
                                    }
                                    networkCapabilities.hasTransport(3) -> {
                                        Log.i("Internet", "NetworkCapabilities.TRANSPORT_ETHERNET")
                                        true
                                    }
                                    else -> false
                                }
                                // The premium screen appears only when online and when the
                                // purchases in billing state show no subscription.
                                if (isConnected && !SubscriptionUtils.isSubscribed(pms.getViewModel().billingState.purchases)) {
                                    val remoteConfigRepo = pms.remoteConfigRepo
                                    // The variant picks the screen: 0 opens PremiumScreenFragment,
                                    // 1 starts MainNewPaywallActivity, and any other number, for
                                    // example 2, opens PremiumFirstOfferDialog. The variant is
                                    // read again for the second test.
                                    val mainPremiumVariant = (remoteConfigRepo as RemoteConfigRepoImpl).getMainPremiumVariant()
                                    if (mainPremiumVariant == 0) {
                                        val dialog = PremiumScreenFragment().apply { source = "DorneLix" }
                                        dialog.show(pms.supportFragmentManager, "DialogFragmentPremium")
                                    } else if ((pms.remoteConfigRepo as RemoteConfigRepoImpl).getMainPremiumVariant() != 1) {
                                        val dialog = PremiumFirstOfferDialog().apply { source = "DorneLix" }
                                        dialog.show(pms.supportFragmentManager, "DialogFragmentPremiumFirstOffer")
                                    } else {
                                        pms.startActivity(android.content.Intent(pms, MainNewPaywallActivity::class.java))
                                    }
                                }
                            }
                        }
                    }
                    is PrayerEvent.ItemSelected -> fragment.callback?.onItemSelected(e.selection)
                    is PrayerEvent.Refresh -> fragment.callback?.onRefresh()
                }
            }
            // Each emitted session overwrites the stored current session, so readers see only the
            // most recent one.
            7 -> {
                val session = value as FirebaseSessionsData
                (owner as SessionDatastoreImpl).currentSessionFromDatastore.set(session)
            }
            // Events from the juzz screen fragment.
            6 -> {
                val e = value as JuzzEvent
                val juzz = owner as CleanLanraToFragment
                when (e) {
                    is JuzzEvent.NavigateBack -> {
                        // The screen's own close step runs before the back stack is popped.
                        juzz.closeScreen()
                        com.bumptech.glide.e_2.f(juzz).popBackStack()
                    }
                    is JuzzEvent.OpenQuran -> {
                        try {
                            // The flag and preparation are set before navigating, so they stay set
                            // even when navigate throws and the exception is printed and
                            // swallowed.
                            juzz.openedQuran = true
                            juzz.prepareQuranNavigation()
                            com.bumptech.glide.e_2.f(juzz).navigate(R.id.action_juzz_to_quran_fragment, null)
                        } catch (e2: Exception) {
                            e2.printStackTrace()
                        }
                    }
                    is JuzzEvent.RunAction -> ActivityUtils.safeRun(juzz, EventTask(e, 7))
                    is JuzzEvent.ShowMessage -> {
                        // A message is shown only when the fragment has a context, its host is a
                        // BaseActivity and that activity has a binding; mainLayout must be a
                        // CoordinatorLayout for the cast to pass.
                        if (juzz.context != null) {
                            val activity = juzz.activity as? BaseActivity
                            if (activity != null) {
                                val text = e.text
                                val binding = activity.getBinding()
                                if (binding != null) {
                                    SnackbarUtils.showSnackbar(
                                        binding.mainLayout as CoordinatorLayout,
                                        text,
                                        SnackbarAction(5),
                                    )
                                }
                            }
                        }
                    }
                    is JuzzEvent.ShowJuzzOptions -> {
                        val item = e.item
                        // requireActivity throws when detached; that case, and any failure while
                        // building or showing the picker, is caught and printed.
                        try {
                            val requireActivity = juzz.requireActivity()
                            val dialog = JuzzPickerDialog(requireActivity)
                            // The picker opens with quarter 1 selected and the item's Arabic
                            // image.
                            dialog.selectedQuarter = 1
                            dialog.imageResId = item.arabicImageRes
                            dialog.onOptionSelectedListener = android.support.v4.media.session.q(15, juzz, item)
                            dialog.show()
                        } catch (e2: Exception) {
                            e2.printStackTrace()
                        }
                    }
                    JuzzEvent.ShowBackInterstitial -> {
                        // The back ad uses the fragment's own backAdPlacement and is skipped when
                        // the host is not an AppCompatActivity.
                        val activity = juzz.activity as? AppCompatActivity
                        if (activity != null) {
                            ActivityUtils.showInterstitial(
                                juzz.interAdsManager,
                                activity,
                                juzz.backAdPlacement,
                                successListener = JuzzAdCallback(juzz, 1),
                                dismissListener = JuzzAdCallback(juzz, 2),
                            )
                        }
                    }
                    JuzzEvent.ShowClickInterstitial -> {
                        val activity = juzz.activity as AppCompatActivity
                        // The click ad always uses INTERSTITIAL_ON_CLICK, with callbacks on the
                        // same fragment.
                        ActivityUtils.showInterstitial(
                            juzz.interAdsManager,
                            activity,
                            AdPlacement.INTERSTITIAL_ON_CLICK,
                            successListener = JuzzAdCallback(juzz, 3),
                            dismissListener = JuzzAdCallback(juzz, 0),
                        )
                    }
                }
            }
            // Only a true value reloads the home view model; false emissions are ignored.
            5 -> if (value as Boolean) {
                (owner as CleanFirstFragment).decreasePrayerViewModel().onEvent(HomeEvent.Reload)
            }
            // The purchase flag is logged and then handed unchanged to the owner, which must be a
            // (Boolean) -> Unit function.
            4 -> {
                val purchased = value as Boolean
                AppLogger.LoggerInstance.log("acknowledge newPurchaseAcknowledge ")
                (owner as Function1<Boolean, Unit>).invoke(purchased)
            }
            3 -> {
                // calendarController must be set before this collection starts, or the !! throws a
                // NullPointerException.
                val adapter = (owner as RamadanCalendarFragment).calendarController!!
                val calendarItem = value as CalendarItem
                // Each emitted CalendarItem is appended to the end of dates, and
                // notifyDataSetChanged redraws the whole list, not just the new row.
                adapter.dates.add(calendarItem)
                adapter.notifyDataSetChanged()
            }
            // Events from the bookmark screen fragment.
            2 -> {
                val e = value as BookmarkEvent
                val bookmark = owner as CleanBookMarkFragment
                when (e) {
                    is BookmarkEvent.NavigateBack -> {
                        com.bumptech.glide.e_2.f(bookmark).popBackStack()
                    }
                    is BookmarkEvent.OpenJuzzBookmarks -> {
                        // The juzz and surah cases differ only in the directions class; both pass
                        // bookmarkSelection 1 and isShowBookmark true, and they dismiss the
                        // bookmark dialog only after navigate returns.
                        EventLogger.logEvent("bookmark_screen_dialog_by_juzz", "bookmark_screen_dialog_by_juzz")
                        val directions = BookmarkDirections()
                        val navController = com.bumptech.glide.e_2.f(bookmark)
                        val arguments = Bundle()
                        arguments.putInt("bookmarkSelection", 1)
                        arguments.putBoolean("isShowBookmark", true)
                        navController.navigate(directions.actionId, arguments)
                        bookmark.bookmarkDialog?.dismiss()
                    }
                    is BookmarkEvent.OpenQuran -> {
                        // The flag is set and the event logged even when the navigation below is
                        // skipped.
                        bookmark.openedQuran = true
                        EventLogger.logEvent("bookmark_screen_move_read", "bookmark_screen_move_read")
                        val destination = com.bumptech.glide.e_2.f(bookmark).currentDestination
                        // Navigation happens only while the current destination is
                        // BookmarkFragment and defines the action, so a repeated event after
                        // leaving the screen does nothing instead of throwing.
                        if (destination != null && destination.id == R.id.BookmarkFragment) {
                            val navController = com.bumptech.glide.e_2.f(bookmark)
                            if (navController.currentDestination?.getAction(R.id.action_goto_quran_fragment) != null) {
                                navController.navigate(R.id.action_goto_quran_fragment, null)
                            }
                        }
                    }
                    is BookmarkEvent.OpenSurahBookmarks -> {
                        EventLogger.logEvent("bookmark_screen_dialog_by_surah", "bookmark_screen_dialog_by_surah")
                        val directions = BookmarkSurahDirections()
                        val navController = com.bumptech.glide.e_2.f(bookmark)
                        val arguments = Bundle()
                        arguments.putInt("bookmarkSelection", 1)
                        arguments.putBoolean("isShowBookmark", true)
                        navController.navigate(directions.actionId, arguments)
                        bookmark.bookmarkDialog?.dismiss()
                    }
                    is BookmarkEvent.PlayAudio -> {
                        // The player is opened as a child dialog of the bookmark fragment, marked
                        // as started from the play button, at the event's position.
                        PlayerFragmentDialog().apply {
                            arguments = Bundle().apply {
                                putBoolean("ARG_IS_FROM_PLAY_BUTTON", true)
                                putInt("ARG_PLAY_POS", e.position)
                            }
                        }.show(bookmark.childFragmentManager, "DialogFragmentPlayer")
                    }
                    is BookmarkEvent.RunAction -> ActivityUtils.safeRun(bookmark, BookmarkTask(bookmark, 2))
                    is BookmarkEvent.ShowBackInterstitial -> {
                        // The back ad is skipped unless the host is an AppCompatActivity.
                        val activity = bookmark.activity
                        if (activity != null && activity is AppCompatActivity) {
                            ActivityUtils.showInterstitial(
                                bookmark.interAdsManager,
                                activity,
                                bookmark.backAdPlacement,
                                successListener = BookmarkAdCallback(bookmark, 0),
                                dismissListener = BookmarkAdCallback(bookmark, 1),
                            )
                        }
                    }
                    is BookmarkEvent.ShowClickInterstitial -> {
                        ActivityUtils.showInterstitial(
                            bookmark.interAdsManager,
                            bookmark.activity as AppCompatActivity,
                            AdPlacement.INTERSTITIAL_ON_CLICK,
                            successListener = BookmarkAdCallback(bookmark, 2),
                            dismissListener = BookmarkAdCallback(bookmark, 3),
                        )
                    }
                    is BookmarkEvent.RemoveBookmark -> {
                        val bookmarkItem = e.item
                        val context = bookmark.context
                        // Without a context, for example after the fragment detaches, the delete
                        // prompt is not shown and nothing is logged.
                        if (context != null) {
                            EventLogger.logEvent("bookmark_screen_remove_click", "bookmark_screen_remove_click")
                            // The context must be a ComponentContextWrapper, or this cast throws.
                            val dialog = AlertDialog2(context as ComponentContextWrapper)
                            dialog.title = context.getString(R.string.delete_bookmark) ?: ""
                            // The message is the string resource, then the title in single quotes
                            // and a question mark, so for a bookmark titled Al-Fatiha it ends in
                            // 'Al-Fatiha'?.
                            dialog.details = "${context.getString(R.string.delete_bookmark_msg)} '${bookmarkItem.title}'?"
                            dialog.checkBox = true
                            dialog.positiveText = context.getString(R.string.remove)
                            // Slot 0 holds the positive listener, which receives both the fragment
                            // and the item to remove, and slot 1 holds the cancel action, so the
                            // array needs at least two slots.
                            val listeners = dialog.listeners
                            listeners[0] = CalcDialog(5, bookmark, bookmarkItem)
                            dialog.negativeText = context.getString(R.string.cancel_)
                            listeners[1] = CancelDialogAction()
                            dialog.show()
                        }
                    }
                    is BookmarkEvent.ShowPremium -> {
                        // The premium dialog opens only on a BaseActivity host, with
                        // Bundle_Screen... source "Bookmark_Screen".
                        val activity = bookmark.activity as? BaseActivity
                        activity?.let { baseActivity ->
                            baseActivity.showPremiumDialog("Bookmark_Screen")
                        }
                    }
                }
            }
            // Each value is sent to the producer scope's channel, and send suspends while the
            // channel is full, which slows the upstream.
            1 -> {
                // Null values travel through the channel as a surrogate.
                (owner as ProducerScope<Any>).send(value ?: NULL)
            }
            0 -> {
                // Keeps the first value and stops the collection.
                val objectRef = owner as Ref.ObjectRef<Any?>
                // The captured value stays in the shared Ref after the abort, so the code that
                // started the collection reads it there.
                objectRef.element = value
                // The exception carries this collector, so the code that catches it can tell the
                // abort came from this collector and not from another.
                throw AbortFlowException(this)
            }
            else -> {
                // uiState.update reruns the copy if another writer changes the state at the same
                // moment, so only the enabled flag is replaced.
                val enabled = value as Boolean
                (owner as ScreenViewModel).uiState.update { it.copy(enabled = enabled) }
            }
        }
    }
}
