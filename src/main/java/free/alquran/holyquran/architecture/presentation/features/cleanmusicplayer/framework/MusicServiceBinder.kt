package free.alquran.holyquran.architecture.presentation.features.cleanmusicplayer.framework

import android.os.Binder

/**
 * What NewMusicService.onBind returns: a client in the same process reads the running service
 * from it.
 */
class MusicServiceBinder(val service: NewMusicService) : Binder()
