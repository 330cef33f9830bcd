/*
 * Handles a rating trigger by starting the in-app review flow for FIRST_1, and only logs other
 * sheet types. Fetching the review info is asynchronous, so the function returns before any review
 * sheet appears.
 */
package app.counter

import android.content.Context
import android.util.Log
import com.google.android.play.core.review.ReviewManagerFactory
import free.alquran.holyquran.architecture.presentation.features.counter.CounterActivtiy
import rating.SheetType

@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
internal suspend fun reviewRequest(trigger: SheetType, activity: CounterActivtiy) {
    Log.d("Cvrrrr", "ratingTrigger = $trigger")
    // The when is a statement with no else branch, so any SheetType other than FIRST_1 does
    // nothing after the log line.
    when (trigger) {
        SheetType.FIRST_1 -> { Log.d("RatingDialog", "ratingDialogNew() called")
            // Falls back to the activity itself when applicationContext is null, so the review
            // manager always gets a context.
            val context: Context = activity.applicationContext ?: activity
            val reviewManager = ReviewManagerFactory.create(context)
            val reviewTask = reviewManager.requestReviewFlow()
            Log.d("RatingDialog", "requestReviewFlow() initiated")
            reviewTask.addOnCompleteListener { task ->
                Log.d("RatingDialog", "Review flow completed, isSuccessful: ${task.isSuccessful}")
                if (task.isSuccessful) {
                    val reviewInfo = task.result
                    if (reviewInfo != null) {
                        // The launch needs the activity rather than the context because the review
                        // sheet is shown over it; nothing is shown when the request failed or
                        // returned null.
                        reviewManager.launchReviewFlow(activity, reviewInfo)
                    }
                }
            }
            Log.d("RatingDialog", "ratingDialogNew() returning true (async flow ongoing)")
        }
    }
}
