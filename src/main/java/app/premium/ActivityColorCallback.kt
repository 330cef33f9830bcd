package app.premium

import android.app.Activity
import app.player.ui.AudioPlayerFragment
import androidx.core.content.ContextCompat
import free.alquran.holyquran.R

internal class ActivityColorCallback(
    private val flag: Int,
    private val host: AudioPlayerFragment
) : (Activity) -> Unit {
    /**
     * flag 1 gives the speed button the player tint colour; any other value gives the green colour. A null
     * binding skips the change.
     */
    override fun invoke(activity: Activity) {
        if (flag == 1) {
            val binding = host.binding
            val nameTv = binding?.btnPlaybackSpeed
            val name = nameTv
            name?.setTextColor(
                ContextCompat.getColor(activity, R.color.player_buttons_tint)
            )
        } else {
            val binding2 = host.binding
            val nameTv2 = binding2?.btnPlaybackSpeed
            val name2 = nameTv2
            name2?.setTextColor(
                ContextCompat.getColor(activity, R.color.green_)
            )
        }
    }
}
