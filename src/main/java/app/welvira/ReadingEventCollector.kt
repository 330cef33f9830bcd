/*
 * Turns one reading change event from the settings view model into effects on the reader screen:
 * dismissing this fragment, forwarding vibration and setting changes to the reader's view model,
 * or running a numbered ReadingFragmentTask on the reader fragment. Except for dismissal, every
 * branch reaches the reader through fragment.listenerHolder and does nothing when it is null.
 * ReadingEventsLauncher builds a new instance for each event, and the class holds only that event
 * and the fragment.
 */
package app.welvira

import android.content.Context
import android.view.Surface
import android.view.WindowManager
import app.extensions.ActivityUtils
import app.quranreading.ReadingFragmentTask
import app.reader.events.ReaderSettingChanged
import app.reader.events.VibrateChanged
import app.reading.diff.AnimationToggled
import app.reading.diff.NotifyVerticalScrollChanged as VerticalScrollToggled
import app.reading.diff.NotifyDifferences
import app.reading.diff.ReaderSettingToggled
import app.reading.diff.ReadingChangeEvent
import app.reading.diff.ReadingDismissed
import app.reading.diff.ScreenBrightnessToggled
import app.reading.diff.SettingToggled
import app.reading.diff.ViewResetRequested
import app.reading.diff.VibrateOnPageToggled

class ReadingEventCollector(
    private val event: ReadingChangeEvent,
    private val fragment: WelviRaFragment
) {
    fun collect() {
        // The when switches on the event's runtime type; an event type with no branch here is
        // ignored.
        when (event) {
            is ReadingDismissed -> {
                fragment.dismiss()
            }

            is VerticalScrollToggled -> {
                fragment.listenerHolder?.let { holder ->
                    val enabled = event.enabled

                }
            }

            is ScreenBrightnessToggled -> {
                fragment.listenerHolder?.let { holder ->
                    val enabled = event.enabled

                }
            }

            is VibrateOnPageToggled -> {
                fragment.listenerHolder?.let { holder ->
                    val enabled = event.enabled
                    // VibrateChanged is sent for both true and false, but task 4 runs only when
                    // vibration is switched on.
                    holder.fragment.readerViewModel.onEvent(VibrateChanged(enabled))

                    if (enabled) {
                        ActivityUtils.runWithFragment(holder.fragment, ReadingFragmentTask(holder.fragment, 4))
                    }
                }
            }

            is AnimationToggled -> {
                fragment.listenerHolder?.let { holder ->
                    val enabled = event.enabled
                    val newFragment = holder.fragment

                    // Task 3 needs both the event's enabled flag and the IS_SHOW_ANIM preference,
                    // which counts as true when it was never stored. For example, enabled=true
                    // with IS_SHOW_ANIM saved as false runs nothing.
                    if(newFragment.tinyDB.preferences.getBoolean("IS_SHOW_ANIM", true) && enabled) {
                        ActivityUtils.runWithFragment(newFragment, ReadingFragmentTask(newFragment, 3))
                    }
                }
            }

            is ReaderSettingToggled -> {
                fragment.listenerHolder?.let { holder ->
                    val enabled = event.isDark

                }
            }

            is SettingToggled -> {
                fragment.listenerHolder?.let { holder ->
                    val enabled = event.isLocked

                }
            }

            is ViewResetRequested -> {
                fragment.listenerHolder?.let { holder ->
                    ActivityUtils.runWithFragment(holder.fragment, ReadingFragmentTask(holder.fragment, 5))
                }
            }
            is NotifyDifferences -> {
                fragment.listenerHolder?.let { holder ->
                    val oldWelviRa = event.lastWelviRaState
                    val newWelviRa = event.currentWelviRaState
                    val newFragment = holder.fragment
                    val viewModel = newFragment.readerViewModel
                    // Without an attached activity the rotation falls back to ROTATION_0, so the
                    // orientation sent is 1.
                    val displayRotation = newFragment.activity?.let { activity ->
                        (activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.rotation
                    } ?: Surface.ROTATION_0
                    // Maps the display rotation to the number sent with ReaderSettingChanged: 0°
                    // gives 1, 90° gives 0, 180° gives 9, and 270° or any other value gives 8.
                    val orientation = when (displayRotation) {
                        Surface.ROTATION_0 -> 1
                        Surface.ROTATION_90 -> 0
                        Surface.ROTATION_180 -> 9
                        else -> 8
                    }

                    // The previous and current states go to the reader view model unchanged; this
                    // class compares nothing itself.
                    viewModel.onEvent(
                        ReaderSettingChanged(
                            orientation,
                            lastReaderSetting = oldWelviRa,
                            currentReaderSettings = newWelviRa
                        )
                    )

                }
            }
        }
    }

}
