package app.media

import android.content.Context
import app.data.PrefRepository

class PlayerHolder(context: Context) {

    val lazyPrefs = lazy { PrefRepository(context) }


    var listener: MusicPlaybackManager? = null
    val viewHolder = AudioFocusListener(this)
}
