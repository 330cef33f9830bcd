package app.notification

import A1.d_2
import D.s_2
import D.y_2
import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadata
import android.media.session.MediaSession
import android.media.session.MediaSessionManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Parcel
import android.os.SystemClock
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.support.v4.media.session.m_2
import android.support.v4.media.session.q
import androidx.core.graphics.drawable.IconCompat
import app.azan.TaskDispatcher
import app.data.SurahRepository
import app.media.MusicSessionRepository
import app.music.MusicState
import app.music.ui.PlayerUIState
import free.alquran.holyquran.R
import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import v0.c_2

class MediaNotificationManager(
    private val context: Context,
    private val musicSessionRepository: MusicSessionRepository,
    private val surahRepository: SurahRepository,

    ) {

    private val mNotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    private val mMediaSessionManager = context.getSystemService(Context.MEDIA_SESSION_SERVICE) as MediaSessionManager

    private val mediaSessionCallback: MediaSessionCallback? = MediaSessionCallback(this)

    private var mediaSession: q? = null

    private var playerCallback: TaskDispatcher? = null

    private var notificationBuilder: y_2? = null


    @SuppressLint("UnspecifiedImmutableFlag")
    fun buildNotification(): Notification? {
        val ctx = context

        if (mediaSession == null) mediaSession = q(ctx)

        val playerUIState = musicSessionRepository.uiState.value

        var notification: Notification? = null
        val surah = playerUIState.currentSurahId
        // The surah id is used directly as a list index, so an id outside the list throws here.
        val surahObj = surahRepository.getSurahList().get(surah)
        val stopIntent = Intent(ctx, BaseActivity::class.java)
        stopIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        val pid = PendingIntent.getActivity(ctx, 100, stopIntent, PendingIntent.FLAG_IMMUTABLE)


        // The platform session is active only while the music state reports an active session.
        mediaSession?.let { session ->
            (session.b as m_2).a.isActive = playerUIState.musicState.isSessionActive()
        }

        val customActions = ArrayList<PlaybackStateCompat.CustomAction>()


        try {
            // Any failure while building or setting the playback state is printed and skipped, so
            // the notification is still built.
            val isPlaying = if (getPlayerState().musicState == MusicState.Playing) {
                true
            } else {
                false
            }

            mediaSession?.let { session ->
                val playbackState = PlaybackStateCompat(
                    if (isPlaying) PlaybackStateCompat.STATE_PLAYING else PlaybackStateCompat.STATE_PAUSED,
                    getCurrentPosition(),
                    /* bufferedPosition */ 0,
                    1F,
                    311,
                    /* errorCode */ 0,
                    /* error message (if any) */ null,
                    SystemClock.elapsedRealtime(),
                    customActions,
                    /* activeItemId */ -1,
                    /* extras */ null
                )
                session.r(playbackState)

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Callbacks are posted on a Handler bound to the calling thread's looper, so this must run
        // on a thread that has one.
        mediaSession?.let { session ->
            val sessionImpl = session.b as m_2
            val callback = mediaSessionCallback
            if (callback == null) {
                sessionImpl.e(null, null)
            } else {
                sessionImpl.e(callback, Handler())
            }
        }
        mediaSession?.let { session ->
            (session.b as m_2).a.setFlags(
                MediaSession.FLAG_HANDLES_MEDIA_BUTTONS or MediaSession.FLAG_HANDLES_TRANSPORT_CONTROLS
            )
        }
        // Get all media metadata
        val surahName = (surahObj.surah_index + 1).toString() + ". " + surahObj.text + " (" + surahObj.arabc + ")"

        var qariName : String ?= getPlayerState().currentQariTitle
        // Throws if the current qari title is null; an empty title becomes null, so the artist is
        // written as an empty string and the notification text as null.
        if (qariName!!.isEmpty()) qariName = null

        // Update media session metadata
        mediaSession?.let { session ->
            val builder = d_2(29)
            val metadataBundle = builder.b as Bundle


            builder.g(MediaMetadataCompat.METADATA_KEY_ARTIST, qariName.orEmpty())

            builder.g(MediaMetadataCompat.METADATA_KEY_ALBUM, surahName)

            builder.g(MediaMetadataCompat.METADATA_KEY_TITLE, surahName)

            // A zero or negative duration from the current state falls back to the duration of the
            // UI state read at the start of the call.
            val totalDuration = getPlayerState().duration?.takeIf { it > 0 } ?: playerUIState.duration
            // The duration key must be registered as a long-typed key
            val keyTypes = MediaMetadataCompat.c
            // The duration must be registered as a long-typed key; any other registered type is
            // rejected before it is written into the bundle.
            if (keyTypes.containsKey(MediaMetadataCompat.METADATA_KEY_DURATION)
                && (keyTypes.get(MediaMetadataCompat.METADATA_KEY_DURATION) as Int) != 0
            ) {
                throw IllegalArgumentException("The android.media.metadata.DURATION key cannot be used to put a long")
            }
            metadataBundle.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, totalDuration)

            val metadata = MediaMetadataCompat(metadataBundle)
            val sessionImpl = session.b as m_2
            sessionImpl.g = metadata
            // Lazily convert the compat metadata to the framework type
            if (metadata.b == null) {
                val parcel = Parcel.obtain()
                metadata.writeToParcel(parcel, 0)
                parcel.setDataPosition(0)
                metadata.b = MediaMetadata.CREATOR.createFromParcel(parcel)
                parcel.recycle()
            }
            sessionImpl.a.setMetadata(metadata.b)
        }

        notificationBuilder = y_2(ctx, CHANNEL_ID)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is created only once; a channel that already exists keeps the settings
            // it was created with, so changes here do not reach existing installs.
            val notiChannel = mNotificationManager.getNotificationChannel(CHANNEL_ID)
            if (notiChannel == null) {
                val name: CharSequence = context.getString(R.string.app_name_)
                val importance = NotificationManager.IMPORTANCE_LOW
                val appName = context.getString(R.string.app_name_)
                val mChannel = NotificationChannel(CHANNEL_ID, name, importance)
                mChannel.description = appName
                mChannel.enableLights(false)
                mChannel.enableVibration(false)
                mChannel.setShowBadge(false)
                mChannel.setSound(null, null)
                mChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                mNotificationManager.createNotificationChannel(mChannel)
            }
        }
        var noti : Bitmap ?= null
        // A failed decode leaves the large icon unset instead of aborting the notification.
        runCatching {
            val icon = BitmapFactory.decodeResource(ctx.resources,
                when(playerUIState.currentQariId) {
                    1 -> R.drawable.noti_abdul_rahman_al_sudais
                    2 -> R.drawable.noti_abdur_rahman_al_ossi
                    3 -> R.drawable.noti_ahmad_bin_ali_al_ajmy
                    4 -> R.drawable.noti_ali_abdur_rahman_al_huthaify
                    5 -> R.drawable.noti_khaled_alqahtany
                    6 -> R.drawable.noti_mishary_rashid
                    7 -> R.drawable.noti_saud_ashuraym
                    8 -> R.drawable.noti_saad_alghamdi
                    9 -> R.drawable.noti_mahir_almaeqli
                    10 -> R.drawable.noti_yaseer_aldoseri
                    11 -> R.drawable.noti_abdulbasit
                    12 -> R.drawable.noti_abdullah_aljuhany
                    13 -> R.drawable.noti_abdul_mohsin_alqasim
                    14 -> R.drawable.noti_imam_bander_baleelah
                    15 -> R.drawable.noti_khalid_almohanna
                    16 -> R.drawable.noti_sadaqat_ali
                    17 -> R.drawable.noti_salah_albudair
                    18 -> R.drawable.noti_salah_alhabdan
                    19 -> R.drawable.noti_noreen_muhammad_saddiq
                    20 -> R.drawable.noti_siddique_alminshavi
                    else -> R.drawable.noti_abdul_rahman_al_sudais // Default case
                })
            noti = icon
        }
        notificationBuilder?.apply {
            k = true

            w.icon = R.drawable.ic_noti_new
            c(Notification.FLAG_ONGOING_EVENT, true)
                e = y_2.b(surahName)
                f = y_2.b(qariName)
            c(Notification.FLAG_AUTO_CANCEL, true)
            j = 1
            g = pid
            x = true
            m = 0
            n = 0
            // The order of these four actions fixes their indices 0 to 3, which the compact view
            // below relies on.
            b.add(createAction("action.audio.PREV"))
            b.add(createAction("action.audio.PLAYPAUSE"))
            b.add(createAction("action.audio.NEXT"))
            b.add(createAction("action.audio.CANCEL"))

        }
        if (noti != null)
        notificationBuilder?.d(noti)

        mediaSession?.let { mSession ->
            notificationBuilder?.apply {
                val mediaStyle = c_2(0)
                mediaStyle.d = (mSession.b as m_2).c
                // Actions shown in the compact view: previous, play/pause, next
                mediaStyle.c = intArrayOf(0, 1, 2)
                f(mediaStyle)
            }

        }
        notification = notificationBuilder?.a()

        return notification
    }

    private fun getPlayerState(): PlayerUIState {
        return musicSessionRepository.uiState.value
    }

    private fun getCurrentPosition(): Long =
        musicSessionRepository.positionState.value.toLong().takeIf { it >= 0 } ?: 0


    private fun createAction(action: String): s_2 {
        var icon = R.drawable.group_previous
        var title = "Prev"
        when (action) {
            "action.audio.PLAYPAUSE" -> {
                 // A state named "Playing" in any letter case shows Pause, Paused shows Play, and
                 // every other state also shows Pause.
                 if (getPlayerState().musicState.name.equals("Playing", ignoreCase = true)) {
                    icon = R.drawable.pause
                    title = "Pause"
                } else if (getPlayerState().musicState == MusicState.Paused) {
                    icon = R.drawable.play
                    title = "Play"
                } else {
                    icon = R.drawable.pause
                    title = "Pause"
                }
            }

            "action.audio.NEXT" -> {
                icon = R.drawable.group_forward
                title = "Next"
            }

            "action.audio.PREV" -> {
                icon = R.drawable.group_previous
                title = "Prev"
            }

            "action.audio.CANCEL" -> {
                icon = R.drawable.ic_close_notification
                title = "Cancel"
            }

            else -> {
                title = action
            }
        }

        val intentAction = Intent()
        intentAction.action = action
        // Every action shares request code 100; the PendingIntents stay distinct because each
        // intent carries a different action string.
        val requestCode = 100
        var flags = 0
        val notificationIntent: PendingIntent
        // From Android 12 a PendingIntent must state its mutability, so FLAG_IMMUTABLE is added
        // there; FLAG_UPDATE_CURRENT replaces the extras of a matching intent that already exists.
        notificationIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            PendingIntent.getBroadcast(context, requestCode, intentAction, flags)!!
        } else {
            flags = PendingIntent.FLAG_UPDATE_CURRENT
            PendingIntent.getBroadcast(context, requestCode, intentAction, flags)!!
        }
        // An icon of 0 would mean no resource, so the action is given no icon instead of an
        // invalid one.
        val resId = if (icon == 0) null else IconCompat.createWithResource(null, "", icon)
        return s_2(resId, y_2.b(title), notificationIntent, Bundle(), null, null)
    }

    companion object {
        private const val CHANNEL_ID = "action.CHANNEL_ID"
    }

}
