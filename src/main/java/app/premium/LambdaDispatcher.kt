/*
 * Routes many unrelated callbacks through one function type. Each instance is built with a numeric
 * kind and two captured values, and invoke casts those captures and its argument to the types that
 * kind expects before running that kind's body. The kinds cover purchase results, a calendar
 * refresh, one-shot time delivery, city list loading, asset pack download states in two screens,
 * home screen setup, location and notification permission outcomes, update checks, referral links
 * and a string result that hides a container. An instance holds only its three constructor values,
 * and a kind paired with the wrong captures fails with ClassCastException at the first cast.
 */
package app.premium

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.firebase.database.ktx.database
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.google.firebase.ktx.Firebase
import free.alquran.holyquran.R
import free.alquran.holyquran.architecture.presentation.features.home.CleanFirstFragment
import free.alquran.holyquran.architecture.presentation.features.prayertimes.CleanPrayerTimesMain
import free.alquran.holyquran.architecture.presentation.features.settings.CleanDialogFragmentSettings
import free.alquran.holyquran.model.CitiesData
import app.home.AppTheme
import app.prayer.ui.PrayerTimesEvent
import app.settings.AdActionFactory
import app.home.HomeClickListener
import app.home.HomeUiStateHandler
import app.home.ObserveEventsJob
import app.home.ObserveStateJob
import app.home.PermissionSheetCallback
import app.boarding.LocationFragment
import app.boarding.ReferralAccountCallback
import free.alquran.holyquran.databinding.ChooseLocationDialogBinding
import app.ui.listeners.LiveDataObserverAdapter
import app.ui.listeners.QuranVersionFragment
import app.billing3.DownloadState
import app.valrolix.sync.DismissOnClickListener
import app.prayer.settings.ActivityCallback
import app.azan.EventLogger
import com.google.firebase.database.DataSnapshot
import app.azan.UpdateCheckCallback
import app.ui.helpers.DialogClickListener
import app.ui.helpers.LocationSettingsOpener
import app.util2.AppUpdateInfo
import app.util2.AppUtils
import app.util2.ReferralCallback
import app.util2.ReferralHandler
import app.update.UpdateManager
import androidx.core.content.ContextCompat
import app.util3.ActivityUtils
import app.util3.ViewUtils
import logging.AppLogger
import coroutines.CoroutineLauncher
import app.ads.NativeAdsManager
import app.permissions.PermissionResult
import app.alertbuilder.PermissionDialogBuilder
import app.alertdialog.AlertDialogParams
import app.timepicker.TimePickedLiveData

/**
 * Shared function object whose body is chosen by [kind];
 * [receiver] and [extra] are the values captured for that body.
 */
class LambdaDispatcher(
    val kind: Int,
    val receiver: Any?,
    val extra: Any?
) : (Any?) -> Unit {
    /**
     * Every branch starts by casting receiver, extra and value, so the caller must pair each kind
     * with matching captures and argument. Any kind not listed, negatives included, falls into the
     * last branch, which reads receiver as an optional string callback and extra as an optional
     * container.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val self = receiver as PremiumScreenFragment
                val activity = extra as FragmentActivity
                val purchased = value as Boolean
                // A true purchase result sends AdActionFactory(4) to the view model. False only
                // shows a short sync-failed toast and retries nothing.
                if (purchased) {
                    self.viewModel.handleAction(AdActionFactory(4))
                } else {
                    Toast.makeText(activity, self.getString(R.string.syncfailed), Toast.LENGTH_SHORT).show()
                }
            }
            1 -> {
                val self = receiver as PremiumFirstOfferDialog
                val activity = extra as FragmentActivity
                val purchased = value as Boolean
                if (purchased) {
                    // Same flow as kind 0 but for the first offer dialog, which passes 5 instead
                    // of 4 to AdActionFactory.
                    self.viewModel.handleAction(AdActionFactory(5))
                } else {
                    Toast.makeText(activity, self.getString(R.string.syncfailed), Toast.LENGTH_SHORT).show()
                }
            }
            2 -> {
                val self = receiver as RamadanCalendarFragment
                // extra may be null. The attach handler is passed to ActivityUtils first either
                // way.
                val act = extra as Activity?
                ActivityUtils.runWithActivity(self, ActivityAttachHandler(self, 0))
                // The prayer times event is sent only when the host is CleanPrayerTimesMain, so
                // other hosts and a null activity skip it.
                if (act is CleanPrayerTimesMain) {
                    act.mainViewModel.handleEvent(PrayerTimesEvent(1))
                }
            }
            // The flag is cleared atomically before delivery, so a second invoke with no new value
            // finds false and returns. If two calls arrive together, only one of them delivers.
            3 -> {
                val liveData = receiver as TimePickedLiveData
                val observer = extra as Observer<Any?>
                // Delivers the value only once per pending update
                if (liveData.hasValue.compareAndSet(true, false)) {
                    observer.onChanged(value)
                }
            }
            4 -> {
                val self = receiver as LocationFragment
                val binding = extra as ChooseLocationDialogBinding
                val cords = value as kotlin.collections.MutableList<CitiesData>
                // The list is stored on the fragment before any adapter is built, so it is kept
                // even when the fragment has no context. The adapter then reads it back from that
                // field.
                self.cities = cords
                // Each entry is shown as city, comma, country; for example city Paris and country
                // France become "Paris, France". getContext returns null once the fragment is
                // detached, and then no adapter is set on the field.
                val adapter = self.getContext()?.let { context ->
                    ArrayAdapter(
                        context,
                        android.R.layout.simple_list_item_1,
                        self.cities!!.map { "${it.city}, ${it.country}" }
                    )
                }
                if (adapter != null) {
                    (binding.pending as AppCompatAutoCompleteTextView).setAdapter(adapter)
                }
            }
            5 -> {
                val self = receiver as QuranVersionFragment
                val activity = extra as Activity
                val state = value as DownloadState?
                AppLogger.LoggerInstance.d("Quran Version Fragment: $state")
                // Updates for a version other than the view model's current pack are only logged,
                // and so is a null state.
                if (self.selectedVersion == self.viewModel.currentPack && state != null) {
                    // Branches go by the enum's ordinal position, not by name, so reordering
                    // DownloadState constants changes which branch runs. 0 and 2 show continue, 1
                    // shows progress, 3 and 5 report an error, 4 shows installing, 6 does nothing
                    // and 7 reports a cancel. Ordinals above 7 throw.
                    when (state.ordinal) {
                        0, 2 -> {
                            // binding!! throws if the view was destroyed before this state
                            // arrives, and so does every other binding!! read in this branch.
                            val binding = self.binding!!
                            ViewUtils.hide(binding.progressGroup as Group)
                            ViewUtils.hide(binding.btnDownloadQuran as Button)
                            ViewUtils.show(binding.btnContinue as Button)
                        }
                        1 -> {
                            self.showProgressState()
                        }
                        3, 5 -> {
                            (self.binding!!.statusText as TextView).setText(self.getString(R.string.something_went_wrong))
                            Toast.makeText(activity, self.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
                            self.showDownloadState()
                        }
                        4 -> {
                            // The install step has no percentage, so the bar becomes
                            // indeterminate. Visibility 4 is View.INVISIBLE, so the cancel text
                            // disappears but keeps its layout space.
                            val binding = self.binding!!
                            (binding.statusText as TextView).setText(self.getString(R.string.installing) + ". " + self.getString(R.string.pleasewait))
                            (self.binding!!.progressBar as LinearProgressIndicator).setIndeterminate(true)
                            (self.binding!!.btnCanceldownloading as TextView).setVisibility(4)
                        }
                        6 -> {
                        }
                        7 -> {
                            Toast.makeText(activity, self.getString(R.string.downloading_canceled), Toast.LENGTH_SHORT).show()
                            self.showDownloadState()
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            }
            6 -> {
                val self = receiver as CleanFirstFragment
                val view = extra as android.view.View
                // Here the activity arrives as value, and extra is the fragment's root view.
                val activity = value as Activity
                // The edge-to-edge flags, the transparent status bar, the status image margin and
                // the interstitial ad call all run only above API level 34. On 34 and below, all
                // four are skipped.
                if (Build.VERSION.SDK_INT > 34) {
                    activity.window.apply {
                        @Suppress("DEPRECATION")
                        decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
                        statusBarColor = Color.TRANSPARENT
                    }
                    // The margin params are changed in place and then set back on the view, which
                    // makes the view lay itself out again.
                    val layoutParams = (self.binding!!.statusBarImage as AppCompatImageView).getLayoutParams() as android.view.ViewGroup.MarginLayoutParams
                    val statusBarHeight = ActivityUtils.getStatusBarHeight(activity)
                    // Heights up to 100 are used as they are, while larger ones become 90. For
                    // example, 80 gives a top margin of 80, but 120 gives 90, not 100.
                    if (statusBarHeight > 100) {
                        layoutParams.setMargins(0, 90, 0, 0)
                    } else {
                        layoutParams.setMargins(0, statusBarHeight, 0, 0)
                    }
                    (self.binding!!.statusBarImage as AppCompatImageView).setLayoutParams(layoutParams)
                    self.showInterstitialAd()
                }
                // These views are looked up by id on the root view and not through the binding.
                // findViewById returns null for a missing id, and below only prayerCard,
                // groupLayout and proLayout are null-checked.
                self.titleText = view.findViewById<AppCompatTextView>(R.id.tv_namaz_time)
                self.surahText = view.findViewById<AppCompatTextView>(R.id.tv_namaz_name)
                self.dateText = view.findViewById<TextView>(R.id.tv_date)
                self.groupLayout = view.findViewById<ConstraintLayout>(R.id.layout_start_now)
                self.proLayout = view.findViewById<ConstraintLayout>(R.id.layout_continue_rading)
                self.notificationIcon = view.findViewById<ImageView>(R.id.resume_title)
                self.appTitleText = view.findViewById<TextView>(R.id.paraNumber)
                self.prayerCard = view.findViewById<CardView>(R.id.Resume_page)
                // Each HomeClickListener gets the fragment plus a separate index: settings 15,
                // lottieStart 1, root 2, prayerCard 3, layouts and card 4 to 8, groupLayout 9,
                // proLayout 0 and layoutSix 14.
                val binding = self.binding!!
                (binding.settingsIcon as ImageView).setOnClickListener(HomeClickListener(self, 15))
                (binding.lottieStart as LottieAnimationView).setOnClickListener(HomeClickListener(self, 1))
                binding.root.setOnClickListener(HomeClickListener(self, 2))
                val cardView = self.prayerCard
                if (cardView != null) {
                    cardView.setOnClickListener(HomeClickListener(self, 3))
                }
                (binding.layoutOne as RelativeLayout).setOnClickListener(HomeClickListener(self, 4))
                (binding.layoutTwo as RelativeLayout).setOnClickListener(HomeClickListener(self, 5))
                (binding.layoutThree as RelativeLayout).setOnClickListener(HomeClickListener(self, 6))
                (binding.cardFour as CardView).setOnClickListener(HomeClickListener(self, 7))
                (binding.layoutFive as RelativeLayout).setOnClickListener(HomeClickListener(self, 8))
                self.groupLayout?.setOnClickListener(HomeClickListener(self, 9))
                self.proLayout?.setOnClickListener(HomeClickListener(self, 0))
                self.pageViewModel.permissionCallback = PermissionSheetCallback(self, 3)
                // Both observer jobs are given the view lifecycle scope rather than the
                // fragment's, so they are tied to this view instance.
                CoroutineLauncher.launch(
                    self.viewLifecycleOwner.lifecycleScope,
                    null,
                    ObserveStateJob(self, null),
                    3
                )
                CoroutineLauncher.launch(
                    self.viewLifecycleOwner.lifecycleScope,
                    null,
                    ObserveEventsJob(self, null),
                    3
                )
                // The LiveData observers also use the view lifecycle owner, so they stop when the
                // view is destroyed. HomeUiStateHandler gets index 0 for state and 1 for events,
                // and the settings observer below gets 11.
                self.pageViewModel.stateLiveData.observe(self.getViewLifecycleOwner(), LiveDataObserverAdapter(1, HomeUiStateHandler(self, 0)))
                self.pageViewModel.eventLiveData.observe(self.getViewLifecycleOwner(), LiveDataObserverAdapter(1, HomeUiStateHandler(self, 1)))
                self.slideAdapter = TaggedReceiver(self, 5)
                // The remote config value may be missing at any level. Only an explicit true shows
                // the animations; null and false both take the prayer-times-only path.
                val shouldShowRamadan = self.prayerViewModel.remoteConfig.store.getValues()?.showRamadanCalendar?.show
                if (shouldShowRamadan == true) {
                    (binding.lottieAnimationView as LottieAnimationView).e()
                    (binding.anim1 as LottieAnimationView).e()
                    (binding.anim2 as LottieAnimationView).e()
                    (binding.lottieAnimationView as LottieAnimationView).setVisibility(0)
                    (binding.anim1 as LottieAnimationView).setVisibility(0)
                    (binding.anim2 as LottieAnimationView).setVisibility(0)
                    // 8 is View.GONE, so the progress row leaves the layout while the animations
                    // are shown.
                    binding.progressRow.setVisibility(8)
                    (binding.sectionTitle as AppCompatTextView).setText(ContextCompat.getString(self.requireContext(), R.string.prayer_times_and_ramadan_calendar))
                } else {
                    (binding.lottieAnimationView as LottieAnimationView).a()
                    (binding.anim1 as LottieAnimationView).a()
                    (binding.anim2 as LottieAnimationView).a()
                    ViewUtils.hide(binding.lottieAnimationView as LottieAnimationView)
                    ViewUtils.hide(binding.anim1 as LottieAnimationView)
                    ViewUtils.hide(binding.anim2 as LottieAnimationView)
                    // 0 is View.VISIBLE, so the progress row comes back when the animations are
                    // hidden.
                    binding.progressRow.setVisibility(0)
                    (binding.sectionTitle as AppCompatTextView).setText(ContextCompat.getString(self.requireContext(), R.string.prayer_times))
                }
                (binding.loadingIndicator as CircularProgressIndicator).setOnClickListener { (activity as? free.alquran.holyquran.architecture.presentation.main.BaseActivity)?.handleClick() }
                (binding.layoutSix as RelativeLayout).setOnClickListener(HomeClickListener(self, 14))
                (binding.layoutSeven as RelativeLayout).setOnClickListener { ActivityUtils.withActivity(self) { _ -> LocationSettingsOpener.open(activity) { LocationSettingsOpener.open(activity) } } }
                self.settingsViewModel.settingsLiveData.observe(self.getViewLifecycleOwner(), LiveDataObserverAdapter(1, HomeUiStateHandler(self, 11)))
                self.prayerViewModel.handleEvent(AppTheme.DEFAULT)
            }
            7 -> {
                val activity = receiver as Activity
                val callback = extra as (Boolean) -> Unit
                // value lists the permissions denied for good, and each one is logged by name.
                val denied = value as kotlin.collections.List<String>
                for (permission in denied) {
                    Log.e("onForeverDenied", "" + permission)
                }
                Log.e("CHECK_PERMISSION_onForeverDenied_LOC", "justRequestLocationPermission: " + ViewUtils.isFinishingOrDestroyed(activity))
                // The global flag is set whether or not the settings screen can be opened.
                AppUtils.foreverDenied = true
                // Settings open only while the activity is alive. The callback gets false in both
                // cases, so the caller always learns of the denial.
                if (!ViewUtils.isFinishingOrDestroyed(activity)) {
                    LocationSettingsOpener.openSettings(activity)
                }
                callback.invoke(false)
            }
            8 -> {
                val self = receiver as UpdateManager
                val listener = extra as UpdateCheckCallback
                val info = value as AppUpdateInfo
                val availability = info.updateAvailability
                val immediateIntent = info.immediateUpdateIntent
                val flexibleIntent = info.flexibleUpdateIntent
                // updateType decides which intent counts: 0 takes the flexible intent, 1 the
                // immediate one, and any other value none.
                val type = self.updateType
                // Both required options are always set, so this check never fails
                val flags = (1 or 2).toByte()
                if (flags.toInt() != 3) {
                    val missing = StringBuilder()
                    if ((flags.toInt() and 1) == 0) {
                        missing.append(" appUpdateType")
                    }
                    if ((flags.toInt() and 2) == 0) {
                        missing.append(" allowAssetPackDeletion")
                    }
                    throw IllegalStateException("Missing required properties:".plus(missing))
                }
                // For example, type 1 with a null immediate intent gives null, while type 0
                // returns the flexible intent as it is, null or not.
                val available = if (type == 0) {
                    flexibleIntent
                } else if (type != 1 || immediateIntent == null) {
                    null
                } else {
                    immediateIntent
                }
                // Logs the availability and whether an intent was found, before the branch on
                // availability.
                ViewUtils.log("isUpdateAvailable: " + availability + ", " + (available != null), "update")
                // Only availability 2 can report an update. The intent is chosen again the same
                // way, and the listener gets true with the info only when that intent is not null.
                if (info.updateAvailability == 2) {
                    if (flags.toInt() != 3) {
                        val missing = StringBuilder()
                        if ((flags.toInt() and 1) == 0) {
                            missing.append(" appUpdateType")
                        }
                        if ((flags.toInt() and 2) == 0) {
                            missing.append(" allowAssetPackDeletion")
                        }
                        throw IllegalStateException("Missing required properties:".plus(missing))
                    }
                    val result = if (type == 0) {
                        flexibleIntent
                    } else if (type != 1 || immediateIntent == null) {
                        null
                    } else {
                        immediateIntent
                    }
                    if (result != null) {
                        listener.invoke(true, info)
                    } else {
                        listener.invoke(false, null)
                    }
                } else {
                    // Any other availability reports false and null without looking at the
                    // intents.
                    listener.invoke(false, null)
                }
            }
            9 -> {
                val self = receiver as CleanDialogFragmentSettings
                val activity = extra as Activity
                val state = value as DownloadState?
                val pack = self.downloadViewModel.currentPack
                if ("quran_ondemand_16" == pack) {
                    if (state != null) {
                        // The ordinals mean the same here as in kind 5, but the actions differ. 0
                        // and 2 log, select the pack and refresh; 1 shows progress; 3 shows an
                        // error toast; 5 hides progress without a message; 7 reports a cancel; 4
                        // and 6 do nothing.
                        when (state.ordinal) {
                            0, 2 -> {
                                EventLogger.logEvent("setting_indopak_font_downloaded", "setting_indopak_font_downloaded")
                                // selectPack runs only on ordinals 0 and 2, so a failed or
                                // cancelled download never selects this pack.
                                self.downloadViewModel.selectPack("quran_ondemand_16")
                                self.showDownloadState()
                            }
                            1 -> {
                                self.showDownloadProgress("quran_ondemand_16")
                            }
                            3 -> {
                                Toast.makeText(activity, self.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
                                self.hideDownloadProgress("quran_ondemand_16")
                            }
                            4, 6 -> {
                            }
                            5 -> {
                                self.hideDownloadProgress("quran_ondemand_16")
                            }
                            7 -> {
                                Toast.makeText(activity, self.getString(R.string.downloading_canceled), Toast.LENGTH_SHORT).show()
                                self.hideDownloadProgress("quran_ondemand_16")
                            }
                            else -> throw NoWhenBranchMatchedException()
                        }
                    }
                } else if ("quran_othmani_ondemand_16" == pack) {
                    if (state != null) {
                        // Same ordinal mapping as the first pack. Only the event name and the pack
                        // string differ.
                        when (state.ordinal) {
                            0, 2 -> {
                                EventLogger.logEvent("setting_usmani_font_downloaded", "setting_usmani_font_downloaded")
                                self.downloadViewModel.selectPack("quran_othmani_ondemand_16")
                                self.showDownloadState()
                            }
                            1 -> {
                                self.showDownloadProgress("quran_othmani_ondemand_16")
                            }
                            3 -> {
                                Toast.makeText(activity, self.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
                                self.hideDownloadProgress("quran_othmani_ondemand_16")
                            }
                            4, 6 -> {
                            }
                            5 -> {
                                self.hideDownloadProgress("quran_othmani_ondemand_16")
                            }
                            7 -> {
                                Toast.makeText(activity, self.getString(R.string.downloading_canceled), Toast.LENGTH_SHORT).show()
                                self.hideDownloadProgress("quran_othmani_ondemand_16")
                            }
                            else -> throw NoWhenBranchMatchedException()
                        }
                    }
                }
            }
            10 -> {
                val callback = receiver as ActivityCallback
                val activity = extra as Activity
                val result = value as PermissionResult
                // All three outcomes end by invoking the callback, so the caller goes on whether
                // notifications were granted, denied or denied for good. Only the last outcome may
                // show a dialog first.
                when (result.ordinal) {
                    0 -> {
                        Log.e("OnAccepted", "android.permission.POST_NOTIFICATIONS")
                        callback.invoke()
                    }
                    1 -> {
                        Log.e("OnDenied", "android.permission.POST_NOTIFICATIONS")
                        callback.invoke()
                    }
                    2 -> {
                        Log.e("OnForeverDenied", "android.permission.POST_NOTIFICATIONS")
                        // The dialog is built only for a live activity. The callback below runs at
                        // once and does not wait for the user's choice in the dialog.
                        if (!ViewUtils.isFinishingOrDestroyed(activity)) {
                            val dialogBuilder = PermissionDialogBuilder(activity, android.R.style.Theme_Material_Light_Dialog_NoActionBar)
                            val params = dialogBuilder.params as AlertDialogParams
                            params.message = "If you reject permission,you can not use this service\n\nPlease turn on Notifications at [Setting] > [Permission]"
                            params.positiveText = "Settings"
                            params.positiveListener = DialogClickListener(activity, 2)
                            params.negativeText = "Close"
                            params.negativeListener = DismissOnClickListener(3)
                            dialogBuilder.create().show()
                        }
                        callback.invoke()
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            11 -> {
                val self = receiver as ReferralHandler
                val context = extra as NativeAdsManager
                // data is null when no dynamic link was pending, and then the null-safe link read
                // makes the whole branch a no-op.
                val data = value as PendingDynamicLinkData?
                val uri = data?.link
                val currentUser = ReferralHandler.getCurrentUser()
                // The senderId parameter must be present and not "false" or "0", since Uri reads
                // those as false. Otherwise the link is ignored.
                if (uri != null && uri.getBooleanQueryParameter("senderId", false)) {
                    val senderId = uri.getQueryParameter("senderId")
                    // Three cases: with no signed-in user an account is created and the sender is
                    // passed on; a user whose uid equals the sender is skipped as a self-referral;
                    // any other user goes through ReferralCallback.
                    if (currentUser == null) {
                        ReferralHandler.createAccount(ReferralAccountCallback(context, self, senderId, 5))
                    } else if (currentUser.uid == senderId) {
                        NativeAdsManager.log("Skipping because It is my referral")
                    } else {
                        NativeAdsManager.log("Consumer already has account")
                        val referralCallback = ReferralCallback(context, self, currentUser, senderId)
                        // The current user is read again. If it became null after the first check,
                        // the callback gets false and no database read happens.
                        val user = ReferralHandler.getCurrentUser()
                        if (user == null) {
                            referralCallback.invoke(false)
                        } else {
                            // Reads this user's ConsumersTable entry. On success the callback gets
                            // whether the snapshot has children, so an empty or absent record
                            // gives false.
                            val task = Firebase.database.reference
                                .child("ConsumersTable").child(user.uid).get()
                            val taskDispatcher = { p1: Any? -> referralCallback.invoke((p1 as DataSnapshot).hasChildren()) }
                            task.addOnSuccessListener(com.google.firebase.firestore.remote.i(taskDispatcher, 15))
                                .addOnFailureListener(com.google.firebase.firestore.remote.i(referralCallback, 16))
                        }
                    }
                }
            }
            else -> {
                // Both captures are optional: a null callback skips delivery and a null container
                // skips hiding. value must be a non-null String, or the cast throws.
                val callback = receiver as kotlin.jvm.functions.Function1<kotlin.String?, *>?
                val container = extra as FrameLayout?
                val result = value as String
                if (callback != null) {
                    callback.invoke(result)
                }
                if (container != null) {
                    // The result is delivered first. Then visibility 8, View.GONE, takes the
                    // container out of the layout.
                    container.setVisibility(8)
                }
            }
        }
    }
}
