/*
 * Turns broadcasts into playback actions on the given service, with kind choosing the branch. Kind
 * 0 forwards the four audio action strings to handleCommand in the service's coroutine scope, and
 * it pauses or resumes the player directly for headset, Bluetooth and becoming-noisy events. Any
 * other kind handles pause and resume command intents. The flag isStarted remembers that an audio
 * route change paused playback, so that a later plug-in or Bluetooth connect can resume it. The
 * flag isForegroundPending does the same for command pairs, so a resume only acts after a matching
 * pause.
 */
package app.player.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import free.alquran.holyquran.architecture.presentation.features.cleanmusicplayer.framework.NewMusicService
import kotlinx.coroutines.launch

/**
 * Broadcast Receiver for the music service's media controls, headset and bluetooth changes,
 * and pause/resume commands
 */
class MusicControlReceiver(
    private val service: NewMusicService,
    private val kind: Int
) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        when (kind) {

            // 0: media controls and audio route changes
            0 -> {
                val action = intent?.action
                // Defaults to -1 when the extra is absent. The value is non-null inside the action
                // check below, because a non-null action means the intent exists.
                val state = intent?.getIntExtra("state", -1)
                if ( action!=null) {
                    when(action){
                        "action.audio.PLAYPAUSE"->{
                            // Launches the handler and returns at once, so the command runs later
                            // on the service scope with the unchanged action string.
                            service.serviceScope.launch { service.playbackIntentHandler.handleCommand(action) }
                        }
                        "action.audio.NEXT"->{
                            service.serviceScope.launch { service.playbackIntentHandler.handleCommand(action) }
                        }
                        "action.audio.PREV"->{
                            service.serviceScope.launch { service.playbackIntentHandler.handleCommand(action) }
                        }
                        "action.audio.CANCEL"->{
                            service.serviceScope.launch { service.playbackIntentHandler.handleCommand(action) }
                        }
                        Intent.ACTION_HEADSET_PLUG->{
                             // Headset state 0 is unplugged and 1 is plugged. Unplugging pauses
                             // and, if it was playing, sets isStarted. Plugging in resumes only when isStarted is set
                             // and nothing is playing. Other states are ignored.
                             if (service.playbackCoordinator.playerController.isReady) {
                                if (state != null) {
                                    if (state==0) {
                                        if (service.playbackCoordinator.playerController.isPlayingNow) service.isStarted=true
                                        service.playbackCoordinator.player.pause()
                                    }else if (state==1){
                                        if (!service.playbackCoordinator.playerController.isPlayingNow && service.isStarted) {
                                            service.playbackCoordinator.playerController.resume()
                                            service.isStarted=false
                                        }
                                    }
                                }
                            }
                        }

                        // Resumes only after a pause that set isStarted, such as a Bluetooth
                        // disconnect or a headset unplug. If the player is not ready, isStarted
                        // stays set so a later connect can still resume.
                        android.bluetooth.BluetoothDevice.ACTION_ACL_CONNECTED->{
                            if (service.isStarted) {
                                if (service.playbackCoordinator.playerController.isReady) {
                                    service.playbackCoordinator.playerController.resume()
                                    service.isStarted=false
                                }
                            }
                        }
                        // Marks isStarted only when something was playing, so connecting again
                        // after a user-paused state does not start playback.
                        android.bluetooth.BluetoothDevice.ACTION_ACL_DISCONNECTED->{
                            if (service.playbackCoordinator.playerController.isPlayingNow) {
                                service.playbackCoordinator.player.pause()
                                service.isStarted=true
                            }
                        }
                        // Pauses without setting isStarted, so no later plug or connect event
                        // resumes after this pause.
                        android.media.AudioManager.ACTION_AUDIO_BECOMING_NOISY->{
                            if (service.playbackCoordinator.playerController.isPlayingNow) {
                                service.playbackCoordinator.player.pause()
                            }
                        }
                    }
                }
            }

            // 1: pause/resume commands sent to the service
            else -> {
                // Needs the matching action, and ServiceCheck must be false or missing, since a
                // missing extra reads as false.
                if (intent != null && intent.action == "ALQuranMusicService" && !intent.getBooleanExtra("ServiceCheck", false)) {
                    if (intent.getStringExtra("command") == "pause") {
                        if (service.playbackCoordinator.playerController.isPlayingNow) {
                            service.playbackCoordinator.player.pause()
                            // Set only when playback was actually paused, so a resume undoes only
                            // a pause made by this path.
                            service.isForegroundPending = true
                        }
                    } else if (intent.getStringExtra("command") == "resume" && service.isForegroundPending) {
                        service.playbackCoordinator.playerController.resume()
                        service.isForegroundPending = false
                    }
                }
            }
        }
    }
}
