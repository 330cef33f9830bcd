package free.alquran.holyquran.architecture.presentation.features.quran_reading

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import free.alquran.holyquran.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The reader's pages drawn under native graphics, in a JVM of their own (app/pom.xml's native-graphics run). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CleanQuranReadingPagesTest : ReaderRun() {
    @Test
    fun theReadersPageDrawsItsStoredImage() {
        val (home, _) = readerWithPages()
        val pages = home.findViewById<RecyclerView>(R.id.recyclerView)!!
        val page = pages.getChildAt(0).findViewById<SubsamplingScaleImageView>(R.id.iv_imageshow1)!!
        page.draw(Canvas(Bitmap.createBitmap(page.width, page.height, Bitmap.Config.ARGB_8888)))
        idle(1000)
        assertTrue("the page's image loaded", page.isImageLoaded)
    }
}
