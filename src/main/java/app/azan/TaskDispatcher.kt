/*
 * Packs many unrelated single-argument callbacks into one Function1. kind picks a branch, target
 * is the object that branch works on, and p1 is the callback argument, cast to the type that
 * branch expects. A mismatched target or argument throws ClassCastException when invoked, so the
 * kind chosen at construction fixes both types. Kinds 4, 11 and 12 return a value and the rest
 * return Unit. Any kind not listed, including negatives and numbers above 21, falls to the last
 * branch and treats target as a View.
 */
package app.azan

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import app.boarding.BoardingViewUpdater
import app.dialogs.CityPickerFragment
import app.ui.helpers.LocationSettingsOpener
import app.media.AutoPlayNextContinuation
import app.media.MusicPlaybackManager
import app.notification.PlayerAction
import app.notification.PlayerActions
import app.notification.SeekAction
import home.ui.NativeAdFragment
import app.dornelix.CalculationMethodFragment
import app.valrolix.sync.QariPremiumDialogFragment
import app.premium.QariSelectDialogFragment
import app.settings.AdInitializer
import app.settings.HideAdEvent
import com.firebase.firebaseuserrefferals.models.RewardModel
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.database.DataSnapshot
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.ShortDynamicLink
import coroutines.CoroutineLauncher
import descriptors.GeneratedSerialDescriptor
import errors.UnknownEnumException
import free.alquran.holyquran.architecture.presentation.features.lanrato.CleanLanraToFragment
import free.alquran.holyquran.architecture.presentation.features.prayertimes.CleanPrayerTimesMain
import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import free.alquran.holyquran.domain.entity.JuzzItem
import free.alquran.holyquran.model.CitiesData
import free.alquran.holyquran.view.boarding.BoardingActivity
import lanrato.presentation.LanraToContract
import lanrato.presentation.LanraToContractImpl
import lanrato.presentation.JuzzItemSelected
import kotlin.jvm.internal.TypeReference
import kotlin.reflect.KTypeProjection
import logging.AppLogger
import referral.LinkCallback
import referral.ReferralCallback
import referral.ReferralListener
import referral.UserCallback

class TaskDispatcher(val target: Any?, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        // Publishes the reward model to the manager's flow and stores usersJoined, so the saved
        // count is the latest one published.
        0 -> { val manager = target as CityManager; val model = p1 as RewardModel

            AppLogger.LoggerInstance.info(
                "observeSendersRewardUpdate: Senders Reward=" + model.usersJoined + " "
            )

            manager._refRewardFlow.publish(model)

            manager.preferences.saveInt(model.usersJoined, "in_app_referral_count")

            Unit
        }
        1 -> { val dialog = target as QariSelectDialogFragment
            // Closes only when this dialog is showing and the premium dialog is not, so an open
            // premium dialog keeps this one up beneath it.
            if (dialog.isVisible && !QariPremiumDialogFragment.isVisible) {
                val binding = dialog.binding
                if (binding != null) {
                    binding.hide()
                }
                dialog.close(false, false)
            }
            Unit }
        2 -> { val activity = target as BoardingActivity
        // The runnable holds the activity for the full 3000 ms delay before it runs on the main
        // looper.
        Handler(Looper.getMainLooper()).postDelayed(BoardingViewUpdater(activity, 0), 3000L)
            Unit }
        3 -> { val fragment = target as NativeAdFragment
        val s = p1 as String
        Log.d("cvrrrr", "onAdFailed " + s)
            val binding = fragment.binding
            // The binding can be null, in which case hiding the container is skipped, but
            // HideAdEvent is still sent below.
            if (binding != null) { val container = binding.adContainer as FrameLayout?; if (container != null) { container.setVisibility(8) } }
            fragment.viewModel.value.sendEffect(HideAdEvent)
            Unit
        }
        4 -> { val descriptor = target as GeneratedSerialDescriptor; val index = p1 as Int
            // Builds "name: serialName" for the element at index; an element "id" whose descriptor
            // is named "kotlin.Int" gives "id: kotlin.Int".
            descriptor.elementNames[index] + ": " + descriptor.getElementDescriptor(index).serialName }
        5 -> { val manager = target as MusicPlaybackManager; val session = manager.sessionRepository
            val action = p1 as PlayerAction
            // Actions are matched against fixed PlayerActions values; anything else that is not a
            // SeekAction throws UnknownEnumException(0).
            if (action == PlayerActions.next) {
                CoroutineLauncher.launch(manager.scope, null, AutoPlayNextContinuation(manager), 3)
            } else if (action == PlayerActions.play) {
                manager.togglePlayPause()
            } else if (action == PlayerActions.pause) {
                // Play and pause both call the same toggle, so a play action received while
                // playing pauses.
                manager.togglePlayPause()
            } else if (action == PlayerActions.previous) {
                val index = session.getUiState().index - 1
                // Clamps at the first item: from index 0 the target is -1, so playAt(0) replays
                // the first item instead of wrapping.
                manager.playAt(if (index >= 0) index else 0)
            } else {
                if (action !is SeekAction) { throw UnknownEnumException(0) }
                // The seek position is narrowed with toInt, then written to the player, the
                // preferences and the session, in that order.
                val position = action.position.toInt()
                manager.playerController.seekTo(position)
                manager.prefRepository.savePosition(position)
                session.updatePosition(position)
                // Rebuilds notification 101 to reflect the new position; any exception is
                // swallowed, so the seek already applied stands.
                try {
                    val notifier = manager.notificationManager
                    notifier?.notificationManager?.notify(101, notifier.buildNotification())
                } catch (e: Exception) {
                    // refreshing the notification is best effort
                }
            }
            Unit }
        6 -> { val activity = target as Activity?
        if (activity != null) { LocationSettingsOpener.open(activity, AdInitializer(activity, 19)) }
            Unit }
        // Only a BaseActivity can show the premium dialog; other activities are ignored.
        7 -> { val contract = target as LanraToContract; val activity = p1 as Activity
        if (activity is BaseActivity) { (contract as LanraToContractImpl).javaClass; activity.showPremiumDialog("LanraTo") }
            Unit }
        8 -> { val fragment = target as CleanLanraToFragment; val item = p1 as JuzzItem
        // Passes the tapped juzz to the view model as a JuzzItemSelected event.
        fragment.viewModel().onEvent(JuzzItemSelected(item))
            Unit }
        9 -> { val fragment = target as CalculationMethodFragment ; val binding = fragment.binding
        if (binding != null) { val view = binding.loadingView; if (view != null) { view.setVisibility(8) } }
            Unit }
        10 -> { val main = target as CleanPrayerTimesMain; val data = p1 as CitiesData?
        val z = CleanPrayerTimesMain.sharedFlag
        if (data != null) {
            val binding = main.binding
            // With city data, the label reads "city, country", for example "Paris, France".
            binding.locationText.setText(data.city + ", " + data.country)
        } else { try {
            // Without data, the picker opens at most once: both flags guard against a second
            // dialog, and isLocationRequested is set before show is called.
            if (!main.isLocationRequested && !CityPickerFragment.isShowing) {
                EventLogger.logEvent("pt_location_setup_dialog_box_shown", "pt_location_setup_dialog_box_shown")
                val picker = CityPickerFragment()
                picker.mainActivity = main
                picker.locationPending = true
                main.fragment = picker
                main.isLocationRequested = true
                picker.show(main.supportFragmentManager, CityPickerFragment::class.simpleName)
            }
        } catch (e: Exception) {
            // If show throws, isLocationRequested is already true, so later null updates will not
            // retry the picker.
            e.printStackTrace()
        } }
            Unit }
        11 -> TypeReference.asString(target as TypeReference, p1 as KTypeProjection)
        // Returns null for a group that took no part in the match.
        12 -> (target as MatchGroupCollection).get(p1 as Int)
        13 -> { val list = target as ArrayList<String>; list.add(p1 as String)
            Unit }
        14 -> { (target as ReferralCallback).invoke(true)
            Unit }
        15 -> { (target as ReferralListener).invoke(true)
            Unit }
        // Wraps the count in a RewardModel before passing it on.
        16 -> { (target as ReferralListener).invoke(RewardModel(p1 as Int))
            Unit }
        17 -> { (target as UserCallback).invoke(p1 as FirebaseUser?)
            Unit }
        18 -> { val callback = target as LinkCallback
            val shortLink = (p1 as ShortDynamicLink).shortLink
            // A null short link means the callback is never called, not called with false.
            if (shortLink != null) { callback.invoke(true, shortLink.toString()) }
            Unit }
        19 -> { val dispatcher = target as TaskDispatcher; val snapshot = p1 as DataSnapshot?
            if (snapshot != null) { dispatcher.invoke(snapshot.childrenCount.toInt()) } else { dispatcher.invoke(0) }
            Unit }
        // target is not read; only the builder argument is used.
        20 -> { val builder = p1 as DynamicLink.IosParameters.Builder
        builder.setAppStoreId("YOUR_APP_STORE_ID")
            Unit }
        // Reports true exactly when the snapshot has at least one child.
        21 -> { (target as ReferralCallback).invoke((p1 as DataSnapshot).hasChildren())
            Unit }
        else -> { val view = target as View
            // Fallback branch: hides the target view.
            view.setVisibility(8)
            Unit }
    }
}
