package app.quran.qari

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import free.alquran.holyquran.R

/**
 * The bookmark dialog binding role of QariDaoImpl, on its own: the views of activity_bookmark_curl
 * that the bookmark dialog fills in and listens to.
 */
class ActivityBookmarkCurlBinding private constructor(
    val root: View,
    val saveButton: TextView,
    val canButton: TextView,
    val customtitle: EditText,
    val juz: TextView,
    val surah: TextView,
    val arabicSurah: ImageView,
    val pagenumber: TextView
) {
    /** The title input, under the name the save click reads it by. */
    val pending: EditText get() = customtitle

    companion object {
        /**
         * Inflates the layout with no parent and binds its views.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityBookmarkCurlBinding {
            val view = inflater.inflate(R.layout.activity_bookmark_curl, null, false)
            // The missing ID always points at the view being looked up, so the exception names the
            // first missing view.
            var missingId = R.id.Bookmark_saveButtonCurl
            val saveButton = ViewBindings.findChildViewById(view, missingId) as TextView?
            if (saveButton != null) {
                missingId = R.id.Bookmark_canButtonCurl
                val canButton = ViewBindings.findChildViewById(view, missingId) as TextView?
                if (canButton != null) {
                    missingId = R.id.customtitle
                    val customtitle = ViewBindings.findChildViewById(view, missingId) as EditText?
                    if (customtitle != null) {
                        missingId = R.id.bookmark_juz
                        val juz = ViewBindings.findChildViewById(view, missingId) as TextView?
                        if (juz != null) {
                            missingId = R.id.bookmark_surah
                            val surah = ViewBindings.findChildViewById(view, missingId) as TextView?
                            if (surah != null) {
                                missingId = R.id.arabic_surah
                                val arabicSurah = ViewBindings.findChildViewById(view, missingId) as ImageView?
                                if (arabicSurah != null) {
                                    missingId = R.id.bookmark_pagenumber
                                    val pagenumber = ViewBindings.findChildViewById(view, missingId) as TextView?
                                    if (pagenumber != null) {
                                        return ActivityBookmarkCurlBinding(
                                            view, saveButton, canButton, customtitle, juz, surah, arabicSurah, pagenumber
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }
}
