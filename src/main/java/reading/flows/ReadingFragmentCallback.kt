/*
 * Runs one of several fragment reactions chosen by kind, with the argument p0 cast to whatever
 * that kind expects. Kinds 0 and 4 play a short haptic tick, kind 1 updates the download UI for a
 * DownloadState, kind 2 shows a progress percentage, and kind 3 locks portrait and opens the
 * auto-scroll dialog. Any other kind defers kind 3 through runIfFragmentActive. Wherever the
 * fragment's view binding is used it is null-checked, so UI changes inside those checks are
 * skipped when it is null.
 */
package reading.flows

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Vibrator
import android.os.VibratorManager
import android.os.VibrationEffect
import android.widget.TextView
import android.util.Log
import android.view.HapticFeedbackConstants
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.premium.AutoScrollDialogFragment
import app.billing3.DownloadState
import app.util3.ActivityUtils.runIfFragmentActive
import app.reader.events.LoadPages
import app.util3.ViewUtils
import com.airbnb.lottie.LottieAnimationView
import free.alquran.holyquran.R
import free.alquran.holyquran.architecture.presentation.features.quran_reading.CleanQuranReadingFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.autoscroll.DialogAutoScrollAnimation

class ReadingFragmentCallback(val fragment: CleanQuranReadingFragment, val kind: Int)
    : Function1<Any?, kotlin.Unit> {
    override fun invoke(p0: Any?): Unit = when (kind) {
        // Short haptic tick; below API 34 a one-shot vibration of 80 ms is used instead
        0, 4 -> {
            // The argument must be an Activity, otherwise the cast throws ClassCastException; it
            // is used only to look up the vibrator service.
            val requireActivity = p0 as Activity
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                val vibrationEffect = 6
                // FLAG_IGNORE_GLOBAL_SETTING makes the tick play even when haptic feedback is
                // turned off in system settings. If the binding or root is null, nothing
                // plays.
                fragment._binding?.root?.performHapticFeedback(vibrationEffect, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
            } else {
                // API 31 and later get the default vibrator from VibratorManager; older levels use
                // the vibrator service directly.
                val vibrator1: Vibrator = if (Build.VERSION.SDK_INT >= 31) {
                    val vibratorManager2 = requireActivity.getSystemService(Context.VIBRATOR_MANAGER_SERVICE)
                    val vibratorManager =
                        vibratorManager2 as VibratorManager
                    vibratorManager.defaultVibrator
                } else {
                    val vibratorService = requireActivity.getSystemService(Context.VIBRATOR_SERVICE)
                    vibratorService as Vibrator
                }
                // VibrationEffect exists only from API 26; below that level the plain millisecond
                // vibrate call is used.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrator1.vibrate(VibrationEffect.createOneShot(80, VibrationEffect.DEFAULT_AMPLITUDE))
                } else {
                    vibrator1.vibrate(80)
                }
            }
            kotlin.Unit
        }

        1 -> {
            // A null state is logged and otherwise ignored.
            val billing3State = p0 as DownloadState?
            Log.i("quranVersionViewModel", "handleDynamicModuleEvents: $billing3State")
            billing3State?.let {
                when (it) {
                    DownloadState.DOWNLOADED, DownloadState.ALREADY_DOWNLOADED -> {
                        // Everything in this block, including the LoadPages event and both delayed
                        // jobs, runs only when the binding is non-null.
                        fragment.binding?.apply {
                            ViewUtils.hide(layoutDownloadingQuran.first)
                            ((layoutDownloadingQuran.second) as LottieAnimationView).cancelAnimation()
                            ViewUtils.hide(layoutInternet.first)

                            bookmarkButton.apply {
                                isEnabled = true
                                alpha = 1f
                            }
                            showWelviRa.apply {
                                alpha = 1f
                                isEnabled = true
                            }

                            ViewUtils.show(layoutNamesTop)

                            // Both jobs run in the fragment's lifecycleScope, so they are
                            // cancelled if that lifecycle ends before the delay expires.
                            fragment.lifecycleScope.launch(Dispatchers.Main) {
                                delay(5000)
                                fragment.hideSystemBars()
                            }
                            fragment.readerViewModel.onEvent(LoadPages.INSTANCE)
                            // After 200 ms the orientation lock is released to follow the sensor,
                            // the row at the dialog data's pos is redrawn (row 0 when there is
                            // none), and needsScrollRestore is cleared.
                            fragment.lifecycleScope.launch {
                                delay(200)
                                fragment.activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
                                fragment.pageAdapter?.notifyItemChanged(fragment.readerViewModel.dialogData.value?.pos ?: 0)
                                fragment.needsScrollRestore = false
                            }
                        }
                    }

                    DownloadState.DOWNLOADING -> {
                        // This is set before the binding check, so the flag is raised even when
                        // the binding is null.
                        fragment.needsScrollRestore = true
                        fragment.binding?.apply {
                            ViewUtils.show(layoutDownloadingQuran.first)

                            ViewUtils.hide(layoutInternet.first)

                            // INVISIBLE hides the top bar while keeping its space in the layout.
                            layoutNamesTop.visibility = View.INVISIBLE

                            ViewUtils.fadeIn(bookmarkButton)
                            ViewUtils.fadeIn(showWelviRa)

                            // Portrait stays locked while downloading; among these branches, only
                            // the downloaded branch releases it.
                            fragment.activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        }
                    }

                    DownloadState.REQUIRE_INTERNET, DownloadState.FAILED,
                    DownloadState.CANCELED -> {
                        fragment.binding?.apply {
                            ViewUtils.hide(layoutDownloadingQuran.first)

                            (layoutDownloadingQuran.second as LottieAnimationView).cancelAnimation()
                            ViewUtils.show(layoutInternet.first)

                            layoutNamesTop.visibility = View.INVISIBLE


                            ViewUtils.fadeIn(bookmarkButton)
                            ViewUtils.fadeIn(showWelviRa)

                            fragment.activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        }

                        // Listeners are set again on every such event; each setOnClickListener
                        // call replaces that view's previous listener.
                        fragment.binding?.apply {
                            layoutInternet.second.setOnClickListener(ReadingClickListener(fragment, 14))
                        }

                        fragment.binding?.apply {
                            layoutInternet.third.setOnClickListener(ReadingClickListener(fragment, 15))
                        }
                    }

                    // Only the progress text changes here; the portrait lock below is applied even
                    // when the binding is null.
                    DownloadState.TRANSFERRING -> {
                        (fragment._binding?.layoutDownloadingQuran?.third as TextView?)?.text =
                            "${fragment.getString(R.string.installing)}..."

                        fragment.activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    }

                    // Hides both overlays and stops the animation without touching the buttons or
                    // the top bar.
                    DownloadState.IDLE -> {
                        fragment.binding?.apply {
                            ViewUtils.hide(layoutDownloadingQuran.first)
                        }
                        fragment.binding?.apply {
                            ViewUtils.hide(layoutInternet.first)
                        }

                        fragment._binding?.layoutDownloadingQuran?.second?.let {
                            (it as LottieAnimationView).cancelAnimation()
                        }

                        fragment.activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    }
                }
            }
            kotlin.Unit
        }

        // A null percentage is ignored; for example, 42 is shown as 42%.
        2 -> {
            (p0 as Int?)?.let {
                (fragment._binding?.layoutDownloadingQuran?.third as TextView?)?.text = "${it}%"
            }
            kotlin.Unit
        }

        3 -> {
            // The Activity cast enforces the argument type, though only the fragment's own
            // activity is used.
            p0 as Activity
            fragment.activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            val dialog = DialogAutoScrollAnimation()
            // Dismissal is handled by DismissCallback with kind 3, and the dialog is attached to
            // the fragment's child fragment manager under its class-name tag.
            dialog.onDismissCallback = DismissCallback(fragment, 3)
            dialog.show(fragment.childFragmentManager, "DialogAutoScrollAnimation")
            kotlin.Unit
        }

        else -> {
            p0 as Activity
            // The kind-3 callback is handed to runIfFragmentActive, so whatever argument that
            // passes to it must be an Activity for the kind-3 cast.
            runIfFragmentActive(fragment, ReadingFragmentCallback(fragment, 3))
            kotlin.Unit
        }
    }
}
