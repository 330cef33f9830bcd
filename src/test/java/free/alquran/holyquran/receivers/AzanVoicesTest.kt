package free.alquran.holyquran.receivers

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.media.MediaPlayer
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.notify.TinyDB
import com.sun.net.httpserver.HttpServer
import free.alquran.holyquran.AppRun
import free.alquran.holyquran.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import prayeralarm.PrayerTimeAlarms
import java.io.File
import java.net.InetSocketAddress
import java.time.Duration
import java.util.TimeZone

/** A prayer's settings offer the azan voices to download: a served one downloads, is picked, and its alarm plays it. */
@RunWith(RobolectricTestRunner::class)
class AzanVoicesTest {
    private val app = RuntimeEnvironment.getApplication()
    private val zone = TimeZone.getDefault()
    private val voice = ByteArray(40_000) { (it % 251).toByte() }

    // The azan server, on this machine: it has Makkah's and Madinah's voices, not Al-Aqsa's.
    private val server = HttpServer.create(InetSocketAddress("localhost", 0), 0).apply {
        for (name in listOf("makkah", "madinah")) createContext("/azans/$name.mp3") { exchange ->
            exchange.sendResponseHeaders(200, voice.size.toLong())
            exchange.responseBody.use { it.write(voice) }
        }
        start()
    }

    @After
    fun restore() {
        server.stop(0)
        System.clearProperty("download.server")
        // The pick stays with the preferences' instance, which later tests share.
        TinyDB.getInstance(app).preferences.edit().clear().commit()
        TimeZone.setDefault(zone)
        ShadowMediaPlayer.resetStaticState()
    }

    private fun idle() = repeat(6) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); Thread.sleep(30) }

    @Test
    fun aServedVoiceDownloadsIsPickedAndSoundsTheAlarmAndAMissingOneStaysOnline() {
        System.setProperty("download.server", "http://localhost:${server.address.port}")
        // At 13:00 dhuhr is in progress: its row opens its settings.
        val screen = AppRun.prayerTimes(AppRun.placeAt(13))
        idle()
        val dhuhr = PrayerTimeAlarms.prayerTimes!!.currentIndex
        val settings = AppRun.prayerSettings(screen, dhuhr, ::idle)
        val list = settings.findViewById<RecyclerView>(R.id.rvAzans)!!
        fun row(at: Int): View = list.findViewHolderForAdapterPosition(at)!!.itemView.also {
            it.requestRectangleOnScreen(Rect(0, 0, it.width, it.height), true)
            idle()
        }
        fun part(at: Int, id: Int): View = row(at).findViewById<View>(id)!!
        fun waitFor(done: () -> Boolean) = repeat(40) { if (!done()) { Thread.sleep(100); idle() } }
        val names = (0 until list.adapter!!.itemCount).map { (part(it, R.id.tv_azanname) as TextView).text.toString() }
        assertEquals(listOf("Makkah", "Madinah", "Al-Aqsa"), names)
        assertTrue((0..2).all { part(it, R.id.btn_downloadazan).visibility == View.VISIBLE })

        // The voice the server lacks: its download fails and its record is online again; nothing is picked.
        val db = settings.azanViewModel.repository.roomDatabase
        fun status(id: Int) = db.openHelper.readableDatabase.query("SELECT azanDownloadStatus FROM AzanModel WHERE azanId = ?", arrayOf<Any>(id))
            .use { if (it.moveToFirst()) it.getString(0) else null }
        AppRun.tap(part(2, R.id.btn_downloadazan))
        waitFor { status(3) == "AZAN_ONLINE" }
        assertEquals("AZAN_ONLINE", status(3))
        val saved = TinyDB.getInstance(app)
        assertEquals(1, saved.preferences.getInt("d1", 1))

        // Makkah's: it downloads into the app's azan folder and its row then shows the tick box.
        AppRun.tap(part(0, R.id.btn_downloadazan))
        waitFor { part(0, R.id.cb_fullazan).visibility == View.VISIBLE }
        val file = File(app.filesDir, ".AlQuran/Azans/azan_makkah_1.mp3")
        assertTrue(voice.contentEquals(file.readBytes()))
        assertEquals(View.GONE, part(0, R.id.btn_downloadazan).visibility)

        // A tap on the row picks it for dhuhr.
        AppRun.tap(row(0))
        idle()
        assertTrue((part(0, R.id.cb_fullazan) as CheckBox).isChecked)
        assertEquals(file.absolutePath, saved.getString("dhuhurAzanPath"))

        // Dhuhr's alarm comes: it plays that file.
        val players = ArrayList<MediaPlayer>()
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        ShadowMediaPlayer.setCreateListener { player, _ -> players.add(player) }
        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        app.sendBroadcast(Intent(shadowOf(alarms.scheduledAlarms.last().operation).savedIntent).putExtra("com.holy.action.PRAYER", dhuhr))
        waitFor { players.any { it.isPlaying } }
        val playing = players.single { it.isPlaying }
        assertEquals(DataSource.toDataSource(app, Uri.fromFile(file), null), shadowOf(playing).dataSource)
        // Its notice is posted on a channel that sounds the file, handed over by the app's file provider.
        val notifications = app.getSystemService(NotificationManager::class.java)!!
        fun prayer() = shadowOf(notifications).allNotifications.singleOrNull { it.channelId != "AlQuran_download_azan" }
        waitFor { prayer() != null }
        val shared = Uri.parse("content://${app.packageName}.file.provider/files/.AlQuran/Azans/azan_makkah_1.mp3")
        assertEquals(shared, notifications.getNotificationChannel(prayer()!!.channelId)!!.sound)
    }
}
