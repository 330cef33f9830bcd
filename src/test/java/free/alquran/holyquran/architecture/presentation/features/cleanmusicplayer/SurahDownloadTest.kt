/*
 * Serves recitation bytes from an HttpServer on a loopback port, builds a surah index pointed at
 * it through LocalReciter.surahIndex, then drives the player fragment tagged sds and the
 * WorkManager jobs that the player's download button queues. Each job is found by a tag: the
 * string hashCode of the file name, such as surah_1_2.mp3. Its file lands under filesDir/.AlQuran
 * and its row in the download DAO. The first test checks a success, replay from the saved file
 * through a ShadowMediaPlayer source registered beforehand, and a 404 that leaves the job FAILED.
 * The second checks the full player's size and taps, then a download from the player reopened via
 * the mini player.
 */
package free.alquran.holyquran.architecture.presentation.features.cleanmusicplayer

import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.data.DownloadRepositoryImpl
import app.di.AppModule
import app.notify.TinyDB
import app.player.ui.AudioPlayerFragment
import app.surah2.SurahUiModel
import app.velrozo.SurahAdapter
import com.sun.net.httpserver.HttpServer
import free.alquran.holyquran.AppRun
import free.alquran.holyquran.BaseApp
import free.alquran.holyquran.R
import free.alquran.holyquran.framework.SurahDownloadWorker
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.net.InetSocketAddress
import java.time.Duration

/** A surah's audio downloaded from the player through SurahDownloadWorker (from a server on this machine), listed, and played from the file; a failed download is marked for retry. */
@RunWith(RobolectricTestRunner::class)
class SurahDownloadTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    /**
     * The same polling as elsewhere, with 60 rounds because downloads run through WorkManager.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(60) { if (!done()) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)) } }
    }

    @After
    fun stopServerAndHideThePlayer() {
        // stop(0) closes at once without waiting for open exchanges.
        server.stop(0)
        // The app's preferences outlive this test's application: a later test starts from none.
        TinyDB.getInstance(app).preferences.edit().clear().commit()
    }

    @Test
    fun aDownloadedSurahIsListedAndPlaysFromTheFileAndAFailedOneIsMarkedForRetry() {
        // Surah 1's recitation: 64 KiB that the run makes; any other surah is missing on the server.
        val recitation = ByteArray(64 * 1024) { (it % 251).toByte() }
        // The context "/" receives every path; only /001.mp3 gets a body, and any other surah's
        // file gets a 404.
        server.createContext("/") { exchange ->
            if (exchange.requestURI.path == "/001.mp3") {
                // The exact Content-Length lets the client read the whole body.
                exchange.sendResponseHeaders(200, recitation.size.toLong())
                exchange.responseBody.use { it.write(recitation) }
            } else {
                // A length of -1 means no body is sent, and close() ends the exchange so the
                // client sees the 404.
                exchange.sendResponseHeaders(404, -1)
                exchange.close()
            }
        }
        // idleUntil is passed as a function reference, so the helper waits the same way. The map
        // gives one value per surah key.
        val (_, _, service, index, rows) = LocalReciter.surahIndex(server, mapOf("001" to 600_000, "002" to 600_000), ::idleUntil)
        val module = (app as BaseApp).generatedComponent() as AppModule
        // Positions in the list are zero-based, so surah 1 is at index 0.
        fun listed(surah: Int) = (rows.adapter as SurahAdapter).currentList[surah] as SurahUiModel
        fun play(surah: Int) = rows.findViewHolderForAdapterPosition(surah)!!.itemView.findViewById<View>(R.id.iv_stream)!!.performClick()
        val audio = service.playbackCoordinator.playerController
        play(0)
        // The test waits for both the player and the list model, which update separately.
        idleUntil { audio.isPlayingNow && listed(0).isCurrentlyPlaying }
        assertTrue("the list marks it playing", listed(0).isPlayerActive && listed(0).isCurrentlyPlaying)
        val player = index.childFragmentManager.findFragmentByTag("sds") as AudioPlayerFragment
        // The binding is kept from this first sheet; after it is collapsed, a fresh lookup is
        // needed.
        val controls = player.binding!!

        // The player's download button queues the worker, which the app's factory builds.
        controls.btnDownload.performClick()
        val work = WorkManager.getInstance(app)
        // The tag is derived the same way the app is expected to derive it, so any change to that
        // name breaks this lookup.
        val downloadId = "surah_1_1.mp3".hashCode().toString()
        // singleOrNull gives null when zero or several jobs carry the tag, so polling continues.
        fun state() = work.getWorkInfosByTag(downloadId).get().singleOrNull()?.state
        // isFinished also holds for FAILED and CANCELLED, which is why the state is asserted next.
        idleUntil { state()?.isFinished == true }
        assertEquals(WorkInfo.State.SUCCEEDED, state())
        val file = File(app.filesDir, ".AlQuran/surah_1_1.mp3")
        assertArrayEquals(recitation, file.readBytes())
        // runBlocking lets the test call the DAO's query from a plain test method. !! fails if no
        // row was written.
        val row = runBlocking { (module.downloadRepository.get() as DownloadRepositoryImpl).downloadDao.getSurahFinalDownloadItem(1, 1) }!!
        assertEquals(file.absolutePath, row.storagePath)
        assertEquals(100, row.progress)
        // The surah list shows it downloaded (its done mark).
        idleUntil { listed(0).downloadStatus == 1 }
        assertEquals(1, listed(0).downloadStatus)
        assertEquals(View.VISIBLE, rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.img_download_status)!!.visibility)

        // Paused, then played again from the list: it plays from the downloaded file.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.fromFile(file)), ShadowMediaPlayer.MediaInfo(600_000, 0))
        controls.playBottom.performClick()
        idleUntil { !audio.isPlayingNow }
        controls.ivCollapse.performClick()
        // Idling lets the collapse finish before the row is tapped again.
        shadowOf(Looper.getMainLooper()).idle()
        play(0)
        // The wait ends only when playback has switched to the file's source, not the server's
        // URL.
        idleUntil { audio.isPlayingNow && shadowOf(audio.mediaPlayer).dataSource == DataSource.toDataSource(app, Uri.fromFile(file)) }
        assertEquals(DataSource.toDataSource(app, Uri.fromFile(file)), shadowOf(audio.mediaPlayer).dataSource)
        assertTrue(audio.isPlayingNow)
        // The collapse removed the first sheet, so the newly shown one is found again by tag.
        val next = index.childFragmentManager.findFragmentByTag("sds") as AudioPlayerFragment
        idleUntil { next.binding!!.imageViewDownloaded.visibility == View.VISIBLE }
        assertEquals("the player marks it downloaded", View.VISIBLE, next.binding!!.imageViewDownloaded.visibility)

        // Surah 2 is missing on the server: its download fails and the list marks it for retry.
        next.binding!!.next.performClick()
        // The current surah id is zero-based: 1 is surah 2.
        idleUntil { service.playbackCoordinator.sessionRepository.getUiState.currentSurahId == 1 }
        next.binding!!.btnDownload.performClick()
        val failedId = "surah_1_2.mp3".hashCode().toString()
        idleUntil { work.getWorkInfosByTag(failedId).get().singleOrNull()?.state?.isFinished == true }
        assertEquals(WorkInfo.State.FAILED, work.getWorkInfosByTag(failedId).get().single().state)
        // A failed download leaves no file behind.
        assertFalse(File(app.filesDir, ".AlQuran/surah_1_2.mp3").exists())
        // Status 3 is the list's retry mark, as opposed to 1 for done.
        idleUntil { listed(1).downloadStatus == 3 }
        assertEquals(3, listed(1).downloadStatus)
        assertEquals(View.VISIBLE, rows.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.img_download_status)!!.visibility)
    }

    @Test
    fun theFullPlayerFillsTheScreenAndTakesTapsAndOpenedAgainFromTheMiniPlayerDownloadsTheSurah() {
        // A different pattern; here every path returns it, so surah 2 downloads as well.
        val recitation = ByteArray(32 * 1024) { (it % 241).toByte() }
        server.createContext("/") { exchange ->
            exchange.sendResponseHeaders(200, recitation.size.toLong())
            exchange.responseBody.use { it.write(recitation) }
        }
        val (home, _, service, index, rows) = LocalReciter.surahIndex(server, mapOf("001" to 600_000, "002" to 600_000), ::idleUntil)
        val audio = service.playbackCoordinator.playerController
        // AppRun.tap sends a touch to the window rather than calling performClick, so the view
        // must lie where it can be hit.
        AppRun.tap(rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_stream)!!)
        idleUntil { audio.isPlayingNow }
        val sheet = index.childFragmentManager.findFragmentByTag("sds") as AudioPlayerFragment
        val decor = sheet.dialog!!.window!!.decorView
        // The sheet's window must match the activity's window in both width and height.
        assertEquals(listOf(home.window.decorView.width, home.window.decorView.height), listOf(decor.width, decor.height))
        AppRun.tap(sheet.binding!!.playBottom)
        idleUntil { !audio.isPlayingNow }
        assertFalse("paused by a tap", audio.isPlayingNow)
        AppRun.tap(sheet.binding!!.next)
        idleUntil { service.playbackCoordinator.sessionRepository.getUiState.currentSurahId == 1 && audio.isPlayingNow }
        assertEquals("surah 2 by a tap on next", 1, service.playbackCoordinator.sessionRepository.getUiState.currentSurahId)
        AppRun.tap(sheet.binding!!.ivCollapse)
        // The test waits until the sheet is removed before reopening from the mini player.
        idleUntil { !sheet.isAdded }

        // Opened again from the mini player's title; its download button, scrolled into view, takes the tap.
        AppRun.tap(home.findViewById<View>(R.id.tv_name_title)!!)
        shadowOf(Looper.getMainLooper()).idle()
        // When reopened from the mini player, the player lives in the activity's manager under
        // ActionBottomDialog, not in the index's manager under sds.
        val again = home.supportFragmentManager.findFragmentByTag("ActionBottomDialog") as AudioPlayerFragment
        val download = again.binding!!.btnDownload
        // With immediate set to true, the scroll happens without animation, moving the button into
        // view so the touch lands on it.
        download.requestRectangleOnScreen(android.graphics.Rect(0, 0, download.width, download.height), true)
        shadowOf(Looper.getMainLooper()).idle()
        AppRun.tap(download)
        // The tag belongs to surah 2's file, which this server serves.
        fun work() = WorkManager.getInstance(app).getWorkInfosByTag("surah_1_2.mp3".hashCode().toString()).get()
        idleUntil { work().singleOrNull()?.state?.isFinished == true }
        assertEquals(WorkInfo.State.SUCCEEDED, work().single().state)
        assertArrayEquals(recitation, File(app.filesDir, ".AlQuran/surah_1_2.mp3").readBytes())
        // The list learns of the finished download asynchronously, so the test polls for status 1.
        idleUntil { ((rows.adapter as SurahAdapter).currentList[1] as SurahUiModel).downloadStatus == 1 }
        assertEquals(1, ((rows.adapter as SurahAdapter).currentList[1] as SurahUiModel).downloadStatus)
    }
}
