/*
 * Handles clicks for two screens, chosen by the constructor used: the bookmark premium-or-free
 * choice and an audio player's play-or-stop control. Each constructor puts its four arguments into
 * the untyped first to fourth fields and sets type, and onClick casts them back from the same
 * slots. The casts therefore hold only because type and slot order always come from the same
 * constructor.
 */
package app.bookmark.ui

import android.app.Activity
import android.util.Log
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast
import app.player.ui.AudioPlayerFragment
import app.player.ui.ResultCallback
import free.alquran.holyquran.R
import free.alquran.holyquran.architecture.presentation.features.bookmark.CleanBookMarkFragment
import kotlin.jvm.internal.Ref
import app.util3.ActivityUtils
import app.viewtree.ViewEnableRunnable

class BookmarkActionClickListener : View.OnClickListener {

    private val first: Any?
    private val second: Any?
    private val third: Any?
    private val fourth: Any?
    private val type: Int

    /**
     * Type 0 slots are premium, free, fragment and activity, in the order that onClick casts them
     * back.
     */
    constructor (premium: RadioButton, fragment: CleanBookMarkFragment, free: RadioButton, activity: Activity) {
        type = 0
        this.first = premium
        this.second = free
        this.third = fragment
        this.fourth = activity
    }

    /**
     * The IntRef is stored by reference, so whatever onClick writes into it is seen by every
     * holder of that same IntRef.
     */
    constructor (ayahNumber: Ref.IntRef, fragment: AudioPlayerFragment, playOrStop: TextView, ayahList: List<*>) {
        type = 1
        this.first = ayahNumber
        this.second = fragment
        this.third = playOrStop
        this.fourth = ayahList
    }

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val premium = first as RadioButton
                val fragment = third as CleanBookMarkFragment
                val free = second as RadioButton
                val activity = fourth as Activity
                try {
                    // The view is disabled at once, and a ViewEnableRunnable is posted to it for
                    // 1000 ms later; a disabled view delivers no clicks in between.
                    v.isEnabled = false
                    v.postDelayed(ViewEnableRunnable(v, 1), 1000)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                // Premium wins when both are checked, and only a checked choice sets
                // optionSelected; with neither checked, the toast shows and no event is sent.
                if (premium.isChecked) {
                    fragment.optionSelected = true
                    fragment.bookmarkViewModel.sendEvent(PremiumCheckedListener)
                } else if (free.isChecked) {
                    fragment.optionSelected = true
                    fragment.bookmarkViewModel.sendEvent(ScrollEvent)
                } else {
                    Toast.makeText(
                        activity,
                        fragment.getString(R.string.select_an_option),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            else -> {
                val ayahNumber = first as Ref.IntRef
                val fragment = second as AudioPlayerFragment
                val playOrStop = third as TextView
                val ayahList = fourth as List<*>
                try {
                    v.isEnabled = false
                    v.postDelayed(ViewEnableRunnable(v, 1), 1000)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                // The current ayah is copied into the shared IntRef before ResultCallback is
                // built, so the callback starts from the ayah now playing.
                ayahNumber.element = fragment.playerViewModel.playerState.currentAyah
                try {
                    // Once the fragment is detached from its activity, playback stops instead; an
                    // exception from either path is only printed.
                    if (fragment.activity != null)
                        ActivityUtils.runWithActivity(
                            fragment,
                            ResultCallback(
                                playOrStop,
                                ayahList,
                                fragment,
                                ayahNumber,
                                0
                            )
                        )
                    else {
                        Log.d("Playerrr", "MusicStopped activity null")
                        fragment.stopPlayback()
                    }
                } catch (ex: java.lang.Exception) {
                    ex.printStackTrace()
                }
            }
        }
    }
}
