/*
 * Handles an item picked in an option dialog. Kind 0 applies a shut-down timer and a repeat
 * setting. Any other kind applies a playback speed, recolours through the activity and relabels
 * the speed button.
 */
package app.player.ui

import app.dialogs.ItemModel
import app.util3.ActivityUtils
import playback.UpdatePlaybackSpeed
import playback.UpdateShutDownTimer
import intents.PlayerIntent
import app.premium.ActivityColorCallback
import kotlin.Unit
import kotlin.jvm.functions.Function2

class ItemAction(val kind: Int, val fragment: AudioPlayerFragment) : Function2<ItemModel, Int, Unit> {
    override fun invoke(item: ItemModel, intValue: Int) {
        if (kind != 0) {
            // The same int argument travels with the speed and drives the colour callback, and the
            // button text is skipped if the binding is gone.
            fragment.listenViewModel.sendIntent(UpdatePlaybackSpeed(item.value, intValue))
            ActivityUtils.withActivity(fragment, ActivityColorCallback(intValue, fragment))
            fragment.binding?.btnPlaybackSpeed?.text = item.title
            return
        }
        // The timer takes item.value converted with toInt, while the repeat mode comes from the
        // int argument.
        fragment.listenViewModel.sendIntent(UpdateShutDownTimer(item.value.toInt()))
        fragment.playerViewModel.handleIntent(PlayerIntent.SetRepeat(intValue))
    }
}
