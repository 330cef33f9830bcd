package app.ui.listeners

import android.util.TypedValue
import free.alquran.holyquran.databinding.LayoutQuranVersionsBinding

/** Text helpers for the script cards of the Quran version screen. */
object TextUtils {

    /**
     * Sets the text sizes (in sp) of one script card: the country line, the script name and the
     * downloaded label. The selected card is given a larger name size than the other.
     */
    fun updateScriptTexts(
        layout: LayoutQuranVersionsBinding,
        infoSize: Float,
        nameSize: Float,
        downloadedSize: Float
    ) {
        layout.textCountryInfo.setTextSize(TypedValue.COMPLEX_UNIT_SP, infoSize)
        layout.textFontName.setTextSize(TypedValue.COMPLEX_UNIT_SP, nameSize)
        layout.textDownloaded.setTextSize(TypedValue.COMPLEX_UNIT_SP, downloadedSize)
    }
}
