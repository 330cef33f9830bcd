/*
 * One class serving several callback interfaces. It serializes a PerfMetric to bytes, sets a
 * view's top margin from an inset, logs an activity result code and reports failures. The kind
 * only changes how failures are handled.
 */
package app.referral

import app.logging.AppLogger
import app.result.ParcelableHolder
import app.result.ResultCallback
import app.transport.PayloadTransformer
import app.viewtree.AdFullScreenCallback
import app.viewtree.WindowInsetsHolder
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.perf.v1.PerfMetric

 class UiCallbackHandler(private val kind: Int) :
    OnFailureListener, PayloadTransformer<PerfMetric, ByteArray>,
    AdFullScreenCallback,
    ResultCallback<ParcelableHolder> {

    override fun apply(perfMetric: PerfMetric): ByteArray {
        return perfMetric.toByteArray()
    }

    override fun applyInsets(view: View, insets: WindowInsetsHolder): WindowInsetsHolder {
        val inset = insets.impl.getInsets(1)
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        // Copies the inset's top into the top margin; the view's layout params must be
        // MarginLayoutParams or the cast throws.
        params.topMargin = inset.top
        view.layoutParams = params
        return insets
    }

    override fun onActivityResult(parcel: ParcelableHolder) {
        AppLogger.instance.debug("prayerTimesResultLauncher: ${parcel.resultCode}")
    }

    override fun onFailure(e: Exception) {
        // Kind 0 only prints the stack trace; any other kind also logs the message under the
        // RatingDialog tag.
        when(kind){
            0 -> {
                e.printStackTrace()
            }
            else -> {
                 Log.e(
                    "RatingDialog",
                    "launchReviewFlow() failed: ${e.message}"
                )
                e.printStackTrace()
            }
        }
    }

}
