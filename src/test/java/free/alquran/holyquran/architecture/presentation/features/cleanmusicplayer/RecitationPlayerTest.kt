package free.alquran.holyquran.architecture.presentation.features.cleanmusicplayer

import android.app.NotificationManager
import android.content.Intent
import android.graphics.Rect
import android.media.AudioManager
import android.media.session.ISession
import android.media.session.ISessionCallback
import android.media.session.ISessionController
import android.media.session.ISessionManager
import android.media.session.MediaSessionManager
import android.os.Binder
import android.os.Bundle
import android.os.Process
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.provider.Settings
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.recyclerview.widget.RecyclerView
import app.dialogs.OptionDialog2
import app.notify.TinyDB
import app.player.ui.AudioPlayerFragment
import com.sun.net.httpserver.HttpServer
import dialog.SurahPlaylistDialog
import free.alquran.holyquran.AppRun
import free.alquran.holyquran.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.createDelegatingProxy
import org.robolectric.shadows.util.DataSource
import java.net.InetSocketAddress
import java.time.Duration

/** A surah played from the surah index on a reciter whose base address is a server on this machine; the player's controls, the notification's actions and the headset act on the music service. */
@RunWith(RobolectricTestRunner::class)
class RecitationPlayerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    private fun idleUntil(done: () -> Boolean) {
        repeat(40) { if (!done()) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)) } }
    }

    @After
    fun stopServerAndHideThePlayer() {
        server.stop(0)
        // The app's preferences outlive this test's application: a later test starts from none.
        TinyDB.getInstance(app).preferences.edit().clear().commit()
    }

    private fun serveAudio() = server.createContext("/") { exchange ->
        val audio = ByteArray(4096)
        exchange.sendResponseHeaders(200, audio.size.toLong())
        exchange.responseBody.use { it.write(audio) }
    }

    @Test
    fun theSheetsSeekBarAndTimeFollowPlaybackADragSeeksAndTheBookmarkIconFollowsTheBookmark() {
        serveAudio()
        val (_, _, service, index, rows) = LocalReciter.surahIndex(server, mapOf("001" to 600_000), ::idleUntil)
        rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_stream)!!.performClick()
        val audio = service.playbackCoordinator.playerController
        idleUntil { audio.isPlayingNow }
        val controls = (index.childFragmentManager.findFragmentByTag("sds") as AudioPlayerFragment).binding!!
        val bar = controls.seekbarS

        // As it plays, the seek bar (the surah's length in ms) and the elapsed time follow the position.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        fun followsPlayback() {
            assertEquals(600_000, bar.max)
            assertEquals(audio.mediaPlayer!!.currentPosition.toDouble(), bar.progress.toDouble(), 1500.0)
            assertEquals(String.format("00:%02d:%02d", bar.progress / 60_000, bar.progress / 1000 % 60), controls.tvCurrentTime.text.toString())
        }
        assertTrue(bar.progress >= 3_000)
        followsPlayback()

        // A finger dragged from a tenth to half way along the bar: playback goes to half the surah, and the bar follows.
        val at = IntArray(2).also { bar.getLocationInWindow(it) }
        val down = SystemClock.uptimeMillis()
        for ((action, part) in listOf(MotionEvent.ACTION_DOWN to 0.1f, MotionEvent.ACTION_MOVE to 0.5f, MotionEvent.ACTION_UP to 0.5f)) {
            val x = at[0] + bar.paddingLeft + part * (bar.width - bar.paddingLeft - bar.paddingRight)
            val event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, at[1] + bar.height / 2f, 0)
            bar.rootView.dispatchTouchEvent(event)
            event.recycle()
        }
        idleUntil { audio.mediaPlayer!!.currentPosition >= 295_000 }
        assertTrue(audio.mediaPlayer!!.currentPosition in 295_000..305_000)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        followsPlayback()

        // The bookmark icon, scrolled into view: not bookmarked, bookmarked by a tap, and not again by a second.
        fun icon() = shadowOf(controls.ivFav.drawable).createdFromResId
        assertEquals(R.drawable.ic_bookmark_player, icon())
        controls.ivFav.requestRectangleOnScreen(Rect(0, 0, controls.ivFav.width, controls.ivFav.height), true)
        shadowOf(Looper.getMainLooper()).idle()
        AppRun.tap(controls.ivFav)
        idleUntil { icon() == R.drawable.ic_bookmark_badge_green }
        assertEquals(R.drawable.ic_bookmark_badge_green, icon())
        AppRun.tap(controls.ivFav)
        idleUntil { icon() == R.drawable.ic_bookmark_player }
        assertEquals(R.drawable.ic_bookmark_player, icon())
    }

    /** The device's media session service, as far as a controller's seek goes: it hands the seek to the session's callback. */
    private fun mediaSessionService() {
        val service = object {
            fun createSession(packageName: String, callback: ISessionCallback, tag: String, info: Bundle?, userId: Int): ISession {
                val controller = object {
                    val binder = Binder()
                    fun asBinder() = binder
                    fun seekTo(packageName: String, position: Long) = callback.onSeekTo(packageName, Process.myPid(), Process.myUid(), position)
                }
                return createDelegatingProxy(ISession::class.java, object {
                    fun asBinder() = controller.binder
                    fun getController() = createDelegatingProxy(ISessionController::class.java, controller)
                })
            }
        }
        ReflectionHelpers.setField(app.getSystemService(MediaSessionManager::class.java), "mService", createDelegatingProxy(ISessionManager::class.java, service))
    }

    @Test
    fun aSeekSentThroughTheMediaSessionMovesPlaybackAndItsSavedPosition() {
        mediaSessionService()
        serveAudio()
        val (_, _, service, _, rows) = LocalReciter.surahIndex(server, mapOf("001" to 600_000), ::idleUntil)
        rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_stream)!!.performClick()
        val audio = service.playbackCoordinator.playerController
        idleUntil { audio.isPlayingNow }

        // As the notification and a headset send it: through a controller of the player's session.
        MediaControllerCompat(app, service.musicNotificationManager.mediaSession!!.sessionToken).transportControls.seekTo(240_000)
        idleUntil { audio.mediaPlayer!!.currentPosition >= 240_000 }
        assertTrue(audio.mediaPlayer!!.currentPosition in 240_000..242_000)
        assertEquals(240_000, TinyDB.getInstance(app).preferences.getInt("mediaPlayerProgress", 0))
    }

    @Test
    fun aSurahPlaysWithItsNotificationAndPauseSeekNextHeadsetAndTheSleepTimerActOnTheService() {
        serveAudio()
        // Surah 1 as a 10-minute recitation, surah 2 as a 2-second one, surahs 3 and 4 as 20-minute ones.
        val (home, base, service, index, rows) =
            LocalReciter.surahIndex(server, mapOf("001" to 600_000, "002" to 2_000, "003" to 1_200_000, "004" to 1_200_000), ::idleUntil)
        rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_stream)!!.performClick()

        val audio = service.playbackCoordinator.playerController
        idleUntil { audio.isPlayingNow }
        val player = index.childFragmentManager.findFragmentByTag("sds") as AudioPlayerFragment
        fun source() = audio.mediaPlayer?.let { shadowOf(it).dataSource } // none while the next surah's player is made
        assertTrue("the surah plays", audio.isPlayingNow)
        assertEquals(DataSource.toDataSource("${base}001.mp3"), source())
        assertEquals(101, shadowOf(service).lastForegroundNotificationId)
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(101)
        assertTrue(shadowOf(notification).contentTitle.toString().contains("Al-Fatihah"))
        val session = service.musicNotificationManager.mediaSession!!
        assertTrue(session.isActive)
        assertEquals(PlaybackStateCompat.STATE_PLAYING, session.controller.playbackState.state)

        val controls = player.binding!!
        controls.playBottom.performClick()
        idleUntil { !audio.isPlayingNow }
        assertFalse("paused", audio.isPlayingNow)
        controls.playBottom.performClick()
        idleUntil { audio.isPlayingNow }
        assertTrue("playing again", audio.isPlayingNow)

        // The notification's play/pause action and the headset reach the service.
        fun notificationAction(name: String) = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(101)
            .actions.single { shadowOf(it.actionIntent).savedIntent.action == name }.actionIntent
        notificationAction("action.audio.PLAYPAUSE").send()
        idleUntil { !audio.isPlayingNow }
        assertFalse("paused from the notification", audio.isPlayingNow)
        notificationAction("action.audio.PLAYPAUSE").send()
        idleUntil { audio.isPlayingNow }
        assertTrue("playing from the notification", audio.isPlayingNow)
        app.sendBroadcast(Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0))
        idleUntil { !audio.isPlayingNow }
        assertFalse("paused as the headset is unplugged", audio.isPlayingNow)
        app.sendBroadcast(Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1))
        idleUntil { audio.isPlayingNow }
        assertTrue("playing as it is plugged in again", audio.isPlayingNow)
        // Paused by the user, it stays paused when the headset is unplugged and plugged in again.
        controls.playBottom.performClick()
        idleUntil { !audio.isPlayingNow }
        app.sendBroadcast(Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0))
        app.sendBroadcast(Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1))
        idleUntil { audio.isPlayingNow }
        assertFalse("still paused after the headset comes back", audio.isPlayingNow)
        controls.playBottom.performClick()
        idleUntil { audio.isPlayingNow }

        // The volume bar (0..100) sets the player's own volume.
        shadowOf(controls.seekbarVol as SeekBar).onSeekBarChangeListener.onProgressChanged(controls.seekbarVol as SeekBar, 35, true)
        assertEquals(0.35f, shadowOf(audio.mediaPlayer).leftVolume, 0.001f)
        // The system's music volume, set to 5 of 15 and written to the settings, shows on the volume bar.
        app.getSystemService(AudioManager::class.java)!!.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0)
        app.contentResolver.notifyChange(Settings.System.CONTENT_URI, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(33, (controls.seekbarVol as SeekBar).progress)

        // Repeat on (list, on, none, list): the surah that ends starts again.
        controls.btnRepeat.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1.0f, controls.btnRepeat.alpha)
        controls.next.performClick()
        idleUntil { source() == DataSource.toDataSource("${base}002.mp3") && audio.isPlayingNow }
        assertEquals(DataSource.toDataSource("${base}002.mp3"), source())
        assertTrue(audio.isPlayingNow)
        val firstRun = audio.mediaPlayer
        idleUntil { audio.mediaPlayer !== firstRun && audio.isPlayingNow }
        assertEquals("surah 2 again", DataSource.toDataSource("${base}002.mp3"), source())
        controls.btnRepeat.performClick()
        controls.btnRepeat.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0.6f, controls.btnRepeat.alpha)

        // When a surah ends with the list repeating, the next follows: surah 3.
        idleUntil { source() == DataSource.toDataSource("${base}003.mp3") && audio.isPlayingNow }
        assertEquals(DataSource.toDataSource("${base}003.mp3"), source())
        assertEquals(2, service.playbackCoordinator.sessionRepository.getUiState.currentSurahId)

        // A row of a dialog's list picked as a finger would.
        fun tapRow(rows: RecyclerView, row: Int) {
            rows.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
            rows.layout(0, 0, rows.measuredWidth, rows.measuredHeight)
            rows.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The speed x 1.5 (row 2), then the mini player's playlist, row 3: surah 4 starts, and its player takes the chosen speed.
        controls.btnPlaybackSpeed.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        tapRow((ShadowDialog.getLatestDialog() as OptionDialog2).binding.second as RecyclerView, 2)
        home.findViewById<View>(R.id.btn_playlist_prt)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val playlist = (ShadowDialog.getLatestDialog() as SurahPlaylistDialog).findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as RecyclerView
        idleUntil { (playlist.adapter?.itemCount ?: 0) == 114 }
        // Its rows are the reciter's surahs, the one playing (surah 3) marked.
        playlist.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        playlist.layout(0, 0, playlist.measuredWidth, playlist.measuredHeight)
        assertEquals(View.VISIBLE, playlist.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.iv_playing)!!.visibility)
        assertEquals(View.INVISIBLE, playlist.findViewHolderForAdapterPosition(3)!!.itemView.findViewById<View>(R.id.iv_playing)!!.visibility)
        tapRow(playlist, 3)
        idleUntil { source() == DataSource.toDataSource("${base}004.mp3") && audio.isPlayingNow }
        assertEquals(DataSource.toDataSource("${base}004.mp3"), source())
        assertTrue(audio.isPlayingNow)
        assertEquals(1.5f, audio.speed, 0.001f)

        // The sleep timer: a row of its list (0 "Never", 1 "5 Minutes").
        fun pickTimer(row: Int) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the button takes taps again after a second
            controls.btnTimer.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            tapRow((ShadowDialog.getLatestDialog() as OptionDialog2).binding.second as RecyclerView, row)
        }
        // Set, then turned off with "Never": playback goes on past the 5 minutes.
        pickTimer(1)
        idleUntil { service.playbackCoordinator.shutdownTimer.running }
        pickTimer(0)
        idleUntil { !service.playbackCoordinator.shutdownTimer.running }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(6))
        assertTrue("still playing with the timer off", audio.isPlayingNow)
        // Set to 5 minutes, it stops playback when it runs out.
        pickTimer(1)
        idleUntil { service.playbackCoordinator.shutdownTimer.running }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(4))
        assertTrue("still playing before the time is up", audio.isPlayingNow)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        idleUntil { !audio.isPlayingNow }
        assertFalse("stopped by the sleep timer", audio.isPlayingNow)
        // The player asked the service to stop; the device hands that start to the running service.
        val stop = generateSequence { shadowOf(app).nextStartedService }.firstOrNull { it.action == "STOPPP" }
        assertNotNull("the service is told to stop", stop)
        service.onStartCommand(stop, 0, 2)
        assertTrue(shadowOf(service).isStoppedBySelf)
    }
}
