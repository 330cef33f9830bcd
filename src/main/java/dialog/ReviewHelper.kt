package dialog

import android.app.Activity
import app.notify.TinyDB
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory

/**
 * In-app review through Google Play: the review flow is requested as soon as the helper is
 * created, so the sheet can be shown without delay later; showing it records "lastRatingTime".
 */
class ReviewHelper(private val activity: Activity, private val tinyDB: TinyDB) {

    private val reviewManager = ReviewManagerFactory.create(activity)

    private var reviewInfo: ReviewInfo? = null

    init {
        reviewManager.requestReviewFlow().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                reviewInfo = task.result
            }
        }
    }

    /** Shows the Play review sheet if the flow is ready; returns whether it was launched. */
    fun launch(): Boolean {
        val info = reviewInfo ?: return false
        reviewManager.launchReviewFlow(activity, info)
        reviewInfo = null
        tinyDB.putLong(System.currentTimeMillis(), "lastRatingTime")
        return true
    }
}
