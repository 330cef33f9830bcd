/*
 * Serves several touch roles from one listener, where kind decides how target is cast and used.
 * Kind 0 forwards the event, kind 1 dismisses on outside touches, and any other kind times a hold
 * inside a popup. Each branch casts target to its own type, so target must match kind, or the cast
 * throws.
 */
package app.ui.listeners2

import android.os.Handler
import android.view.MotionEvent
import android.view.View
import app.bookmark.data.PopupHolder
import app.function.PurchaseRepository
import com.google.android.gms.ads.internal.zzu

class ViewTouchListener(
    private val target: Any,
    private val kind: Int
) : View.OnTouchListener {

    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        when (kind) {

            // 0: passes the touch on to the ad's touch handler
            0 -> {
                val ad = target as zzu
                ad.v?.zzd(event)
                // Returning false leaves the touch unconsumed, so the view still handles it
                // normally.
                return false
            }

            // 1: dismisses on a touch outside, when that is enabled
            1 -> {
                return if (event?.action == MotionEvent.ACTION_OUTSIDE) {
                    val billingManager = target as PurchaseRepository
                    if (billingManager.options.dismissOnTouchOutside) {
                        billingManager.dismiss()
                    }
                    // Outside touches are consumed even when dismissing on outside touch is turned
                    // off.
                    true
                } else {
                    false
                }
            }

            // 2: posts the popup task when a press starts inside the shown popup, cancels it on release
            else -> {
                val popup = target as PopupHolder
                val hideTask: Runnable = popup.hideRunnable
                val handler: Handler = popup.handler

                // This branch requires a non-null event.
                val action = event!!.action
                val x = event.x.toInt()
                val y = event.y.toInt()

                if (action == MotionEvent.ACTION_DOWN) {
                    val mVPopupWindow = popup.popupWindow
                    if (mVPopupWindow != null &&
                        mVPopupWindow.isShowing &&
                        x >= 0 && x < mVPopupWindow.width &&
                        y >= 0 && y < mVPopupWindow.height
                    ) {
                        // A press held past 250 ms lets hideRunnable run. Releasing at 100 ms
                        // removes it first, so a quick tap inside the popup never runs it.
                        handler.postDelayed(hideTask, 250L)
                    }
                }
                if (action == MotionEvent.ACTION_UP) {
                    handler.removeCallbacks(hideTask)
                }
                return false
            }
        }
    }
}
