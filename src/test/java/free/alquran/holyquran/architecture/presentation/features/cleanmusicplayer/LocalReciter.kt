package free.alquran.holyquran.architecture.presentation.features.cleanmusicplayer

import android.content.ComponentName
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.di.AppModule
import app.notify.TinyDB
import com.sun.net.httpserver.HttpServer
import free.alquran.holyquran.AppRun
import free.alquran.holyquran.BaseApp
import free.alquran.holyquran.R
import free.alquran.holyquran.architecture.presentation.features.cleanmusicplayer.framework.NewMusicService
import free.alquran.holyquran.architecture.presentation.features.velrozo.presentation.VelroZoFragment
import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/** A later run's home opened on the surah index, reciter 1 taking its audio from a server on this machine. */
data class LocalReciter(val home: BaseActivity, val base: String, val service: NewMusicService, val index: VelroZoFragment, val rows: RecyclerView) {
    companion object {
        /**
         * Starts [server] and gives reciter 1 (open to all) its address, the surah's three-digit number filling *##*; the
         * MediaPlayer shadow knows each surah of [lengths] by its length in ms; the player binds the music service, whose
         * own binder the device would hand back.
         */
        fun surahIndex(server: HttpServer, lengths: Map<String, Int>, idleUntil: (() -> Boolean) -> Unit): LocalReciter {
            val app = RuntimeEnvironment.getApplication()
            server.start()
            val base = "http://127.0.0.1:${server.address.port}/"
            TinyDB.getInstance(app).preferences.edit().remove("lastQariId").commit()
            val home = AppRun.laterRunsHome()
            val qariDao = ((app as BaseApp).generatedComponent() as AppModule).qariRepository.get().qariDao
            idleUntil { runBlocking { qariDao.countQari() } > 0 }
            runBlocking { qariDao.insertQariData(listOf(qariDao.getQariById(1)!!.copy(base_address = "$base*##*"))) }
            for ((surah, length) in lengths) {
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("$base$surah.mp3"), ShadowMediaPlayer.MediaInfo(length, 0))
            }
            val service = Robolectric.buildService(NewMusicService::class.java).create().get()
            shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, NewMusicService::class.java), service.onBind(null))

            AppRun.tap(home.findViewById<View>(R.id.cardFour)!!)
            idleUntil { home.navController.currentDestination?.id == R.id.VelroZoFragment }
            val index = home.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<VelroZoFragment>().single()
            val rows = index.requireView().findViewById<RecyclerView>(R.id.recyclerView_surah)!!
            idleUntil { rows.findViewHolderForAdapterPosition(0) != null }
            return LocalReciter(home, base, service, index, rows)
        }
    }
}
