/*
 * Keeps a media session and one media-style notification in step with player state read from
 * MusicSessionRepository. buildNotification creates the session on first use. It then pushes
 * playback state, callback, flags and metadata (surah name, reciter title, duration), creates the
 * notification channel on Android O and later if missing, and builds a notification with four
 * broadcast actions tied to the session token. showNotification posts it only while the state
 * keeps a session active, and dismiss cancels it and deactivates the session. Player state is read
 * from the repository several times in one build, so its values can come from different snapshots.
 */
package app.notification

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.session.MediaSession
import android.media.session.MediaSessionManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.app.NotificationCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.media.app.NotificationCompat.MediaStyle
import app.data.SurahRepository
import app.media.MusicSessionRepository
import app.media.PlayerCallback
import app.music.ui.MusicState
import app.music.isSessionActive
import app.music.ui.PlayerUIState
import free.alquran.holyquran.R
import free.alquran.holyquran.architecture.presentation.main.BaseActivity

class MediaNotificationManager(
    private val context: Context,
    val musicSessionRepository: MusicSessionRepository,
    private val surahRepository: SurahRepository,

    ) {

    val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    private val mMediaSessionManager = context.getSystemService(Context.MEDIA_SESSION_SERVICE) as MediaSessionManager

    /**
     * Gets a reference back to this manager, and is registered on the session each time
     * buildNotification runs.
     */
    private val mediaSessionCallback: HeadsetMediaCallback? = HeadsetMediaCallback(this)

    /**
     * Created on the first buildNotification call and reused after that.
     */
    var mediaSession: MediaSessionCompat? = null

    var playerCallback: PlayerCallback? = null

    /**
     * Replaced by a fresh builder on every build, so actions added to mActions do not pile up
     * across calls.
     */
    private var notificationBuilder: NotificationCompat.Builder? = null


    @SuppressLint("UnspecifiedImmutableFlag")
    fun buildNotification(): Notification? {
        val ctx = context

        if (mediaSession == null) mediaSession = MediaSessionCompat(ctx, "MediaNotificationManager")

        // This snapshot supplies the session's active flag, the surah index, the reciter icon and
        // the fallback duration.
        val playerUIState = musicSessionRepository.uiState.value

        var notification: Notification? = null
        val surah = playerUIState.currentSurahId
        // surah is used directly as a list index, so an id outside the list throws
        // IndexOutOfBoundsException and no notification is built.
        val surahObj = surahRepository.getSurahList().get(surah)
        val stopIntent = Intent(ctx, BaseActivity::class.java)
        stopIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        // CLEAR_TOP together with SINGLE_TOP makes a tap bring an existing BaseActivity forward
        // instead of stacking a new one.
        val pid = PendingIntent.getActivity(ctx, 100, stopIntent, PendingIntent.FLAG_IMMUTABLE)


        mediaSession?.let { session ->
            session.isActive = playerUIState.musicState.isSessionActive()
        }

        // Stays empty, so the apply block below adds no custom actions.
        val customActions = ArrayList<PlaybackStateCompat.CustomAction>()


        try {
            // Checks freshly read state rather than playerUIState, and any state other than
            // Playing is reported as STATE_PAUSED.
            val isPlaying = if (getPlayerState().musicState == MusicState.Playing) {
                true
            } else {
                false
            }

            // Position, speed 1 and elapsedRealtime as the update time let controllers extrapolate
            // the position while playing.
            mediaSession?.let { session ->
                val playbackState = PlaybackStateCompat.Builder()
                    .setState(
                        if (isPlaying) PlaybackStateCompat.STATE_PLAYING else PlaybackStateCompat.STATE_PAUSED,
                        getCurrentPosition(),
                        1F,
                        SystemClock.elapsedRealtime()
                    )
                    .setBufferedPosition(/* bufferedPosition */ 0)
                    .setActions(311)
                    .setErrorMessage(/* errorCode */ 0, /* error message (if any) */ null)
                    .apply { customActions.forEach { addCustomAction(it) } }
                    .setActiveQueueItemId(/* activeItemId */ -1)
                    .setExtras(/* extras */ null)
                    .build()
                session.setPlaybackState(playbackState)

            }
        } catch (e: Exception) {
            // A failure here is only logged; the session keeps its previous playback state and the
            // build goes on.
            e.printStackTrace()
        }
        mediaSession?.let { session ->
            val callback = mediaSessionCallback
            if (callback == null) {
                session.setCallback(null, null)
            } else {
                // Handler() binds to the calling thread's Looper, so callbacks arrive on the
                // thread that called buildNotification; that thread must have a Looper or the
                // constructor throws.
                session.setCallback(callback, Handler())
            }
        }
        mediaSession?.let { session ->
            session.setFlags(
                MediaSession.FLAG_HANDLES_MEDIA_BUTTONS or MediaSession.FLAG_HANDLES_TRANSPORT_CONTROLS
            )
        }
        // Get all media metadata
        val surahName = (surahObj.surah_index + 1).toString() + ". " + surahObj.text + " (" + surahObj.arabc + ")"

        // The !! throws if currentQariTitle is null. An empty title becomes null, so the artist
        // metadata gets "" through orEmpty.
        var qariName : String ?= getPlayerState().currentQariTitle
        if (qariName!!.isEmpty()) qariName = null

        // Update media session metadata
        mediaSession?.let { session ->
            val builder = MediaMetadataCompat.Builder()


            builder.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, qariName.orEmpty())

            // Example: surah_index 0, text "A" and arabc "B" give "1. A (B)" for both album and
            // title.
            builder.putString(MediaMetadataCompat.METADATA_KEY_ALBUM, surahName)

            builder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, surahName)

            // The freshly read duration wins when it is positive; a null, zero or negative value
            // falls back to the snapshot, so null and 180000 give 180000.
            val totalDuration = getPlayerState().duration?.takeIf { it > 0 } ?: playerUIState.duration
            // The duration must be registered as a long-typed key; putLong rejects any other
            // registered type before it is written into the bundle.
            builder.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, totalDuration.toLong())

            val metadata = builder.build()
            // The session converts the compat metadata to the framework type
            session.setMetadata(metadata)
        }

        notificationBuilder = NotificationCompat.Builder(ctx, CHANNEL_ID)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel block runs only while no channel with CHANNEL_ID exists, so later calls
            // reuse the first channel's settings.
            val notiChannel = notificationManager.getNotificationChannel(CHANNEL_ID)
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
                notificationManager.createNotificationChannel(mChannel)
            }
        }
        var noti : Bitmap ?= null
        // runCatching swallows decode failures and leaves noti null, so no large icon is set.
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
            setShowWhen(true)

            setSmallIcon(R.drawable.ic_noti_new)
            // The notification is marked ongoing and also set to auto-cancel when tapped.
            setOngoing(true)
                setContentTitle(surahName)
                setContentText(qariName)
            setAutoCancel(true)
            // 1 equals NotificationCompat.PRIORITY_HIGH. On Android O and later the channel's
            // IMPORTANCE_LOW governs instead.
            priority = 1
            setContentIntent(pid)
            setSilent(true)
            // Zero max and progress with indeterminate false show no progress bar.
            setProgress(0, 0, false)
            // The order of these adds fixes the action indices: PREV 0, PLAYPAUSE 1, NEXT 2,
            // CANCEL 3. setShowActionsInCompactView(0, 1, 2) below depends on it.
            mActions.add(createAction("action.audio.PREV"))
            mActions.add(createAction("action.audio.PLAYPAUSE"))
            mActions.add(createAction("action.audio.NEXT"))
            mActions.add(createAction("action.audio.CANCEL"))

        }
        if (noti != null)
        notificationBuilder?.setLargeIcon(noti)

        mediaSession?.let { mSession ->
            notificationBuilder?.apply {
                val mediaStyle = MediaStyle()
                // The session token links the notification to the session, so the system can show
                // its metadata and route transport controls to it.
                mediaStyle.setMediaSession(mSession.sessionToken)
                // Actions shown in the compact view: previous, play/pause, next
                mediaStyle.setShowActionsInCompactView(0, 1, 2)
                setStyle(mediaStyle)
            }

        }
        notification = notificationBuilder?.build()

        return notification
    }

    /**
     * Posts the notification under the id the service is started in the foreground with, while
     * the state keeps a session active; other states leave what is shown alone.
     */
    fun showNotification(state: PlayerUIState) {
        if (!state.musicState.isSessionActive()) return
        // A null result from buildNotification posts nothing.
        buildNotification()?.let { notificationManager.notify(NOTIFICATION_ID, it) }
    }

    /**
     * Takes the notification down and marks the session inactive.
     */
    fun dismiss() {
        mediaSession?.isActive = false
        // Uses the same NOTIFICATION_ID as notify, so it removes the notification posted by
        // showNotification.
        notificationManager.cancel(NOTIFICATION_ID)
    }

    fun getPlayerState(): PlayerUIState {
        return musicSessionRepository.uiState.value
    }

    /**
     * Negative positions are clamped, so -1 becomes 0.
     */
    fun getCurrentPosition(): Long =
        musicSessionRepository.positionState.value.toLong().takeIf { it >= 0 } ?: 0


    private fun createAction(action: String): NotificationCompat.Action {
        // These defaults stay for an unknown action string, which keeps this icon and uses the
        // string itself as title.
        var icon = R.drawable.group_previous
        var title = "Prev"
        when (action) {
            "action.audio.PLAYPAUSE" -> {
                 // Playing is matched by enum name, ignoring case, and Paused shows Play. Every
                 // other state shows Pause, the same as Playing.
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

        // The intent carries only the action string, so it reaches receivers registered for that
        // action.
        val intentAction = Intent()
        intentAction.action = action
        // All four actions share request code 100. They stay distinct PendingIntents because their
        // intent actions differ, and FLAG_UPDATE_CURRENT refreshes any existing one.
        val requestCode = 100
        var flags = 0
        val notificationIntent: PendingIntent
        // From Android S a mutability flag is required, so FLAG_IMMUTABLE is added only there.
        notificationIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            PendingIntent.getBroadcast(context, requestCode, intentAction, flags)!!
        } else {
            flags = PendingIntent.FLAG_UPDATE_CURRENT
            PendingIntent.getBroadcast(context, requestCode, intentAction, flags)!!
        }
        // A zero resource id gives an action with no icon.
        val resId = if (icon == 0) null else IconCompat.createWithResource(null, "", icon)
        return NotificationCompat.Action(resId, title, notificationIntent)
    }

    companion object {
        private const val CHANNEL_ID = "action.CHANNEL_ID"
        /**
         * showNotification and dismiss both use this id, so each post replaces the previous
         * notification.
         */
        private const val NOTIFICATION_ID = 101
    }

}
