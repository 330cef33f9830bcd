/*
 * Requests details for the ad-free product id from the activity's billing processor. On success it
 * writes the first entry's v and F fields, joined by a space and followed by " / ", into the
 * premium title.
 */
package free.alquran.holyquran.qurandynamicmodule.view

import android.annotation.SuppressLint
import android.util.Log

import free.alquran.holyquran.R

import y2.l_2
import y2.q_2

// Shows the listed product details of the in-app product in the premium title
@SuppressLint("SetTextI18n")
fun loadInAppPrice(activity: BaseActivity) {
    // A null billingProcessor skips the request, so no callback ever runs.
    activity.billingProcessor?.h(
        activity.getString(R.string.product_ad_free_id),
        object : l_2.i_2 {
            override fun a(details: List<q_2?>?) {
                if (details.isNullOrEmpty()) {
                    Log.d("d11", "error")
                } else {
                    // The reply can arrive after the activity begins finishing; in that case the
                    // title is left untouched.
                    if (!activity.isFinishing) {
                        activity.premiumTitle?.text =
                            details[0]?.v + " " + details[0]?.F + " / "
                    }
                }
            }

            override fun b(error: String) {
                Log.d("d11", "error$error")
            }

        }
    )
}
