package free.alquran.holyquran.architecture.presentation.features.quran_reading

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.billing3.DownloadState
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import free.alquran.holyquran.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The reader's first test, under native graphics, in a JVM of its own (app/pom.xml's native-graphics run). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CleanQuranReadingPagesTest : ReaderRun() {
    @Test
    fun readQuranDownloadsThePackAndShowsAndSwipesThePages() {
        val home = laterRunsHome()
        tap(home.findViewById<View>(R.id.lottieStart)!!)
        idle(1000)
        assertEquals(R.id.QuranReadingFragment, home.navController.currentDestination?.id)
        val reader = home.supportFragmentManager.primaryNavigationFragment!!
            .childFragmentManager.primaryNavigationFragment as CleanQuranReadingFragment

        val states = mutableListOf<DownloadState>()
        home.surahViewModel.stateData.observeForever { states += it }
        // Home's download control (its read card and download indicator) starts the download.
        home.checkInternetAndLoad()
        idle(500)
        assertTrue("the reader shows the download: $states", states.contains(DownloadState.DOWNLOADING))
        idle(8000)
        assertTrue("the pack went through to installed: $states", states.containsAll(listOf(DownloadState.TRANSFERRING, DownloadState.DOWNLOADED)))
        assertTrue(File(app.filesDir, "quranImages/quranPage_2").isFile)
        assertEquals(false, File(app.filesDir, "assetpacks/quran_ondemand_16").exists())

        val pages = home.findViewById<RecyclerView>(R.id.recyclerView)!!
        assertEquals(549, pages.adapter!!.itemCount)
        assertTrue("a page is shown", pages.childCount > 0 && pages.getChildAt(0).isShown)
        assertEquals(0, reader.readerViewModel.dialogData.value!!.pos)
        // Drawn, the page shown has loaded its image from the pack.
        val page = pages.getChildAt(0).findViewById<SubsamplingScaleImageView>(R.id.iv_imageshow1)!!
        page.draw(Canvas(Bitmap.createBitmap(page.width, page.height, Bitmap.Config.ARGB_8888)))
        idle(1000)
        assertTrue("the page's image loaded", page.isImageLoaded)

        // The pages run right to left: the next page comes with a finger moved to the right.
        drag(home, pages, 0.2f, 0.9f)
        idle(2000)
        assertEquals(1, reader.readerViewModel.dialogData.value!!.pos)
        assertEquals(3, reader.readerViewModel.dialogData.value!!.physicalPage)
    }
}
