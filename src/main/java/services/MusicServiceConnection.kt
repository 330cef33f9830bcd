package services

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import free.alquran.holyquran.architecture.presentation.features.cleanmusicplayer.framework.MusicServiceBinder
import free.alquran.holyquran.architecture.presentation.main.BaseActivity

/**
 * The home screen's connection to NewMusicService: once bound it keeps the service on the
 * activity and runs onConnected; a lost connection drops the service again.
 */
class MusicServiceConnection(
    private val activity: BaseActivity,
    private val onConnected: () -> Any?
) : ServiceConnection {

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        activity.musicService = (service as MusicServiceBinder).service
        onConnected()
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        activity.musicService = null
    }
}
