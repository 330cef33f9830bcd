/*
 * Routes one untyped result to a callback according to an integer mode fixed at construction. Mode
 * 0 passes the value through. Most other modes cast the value to the type that mode expects before
 * forwarding it. A few modes forward a derived value or change when the callback runs. Any
 * unmatched mode number falls to the final branch.
 */
package app.ads

import android.app.Activity
import android.location.Location
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase

internal class ResultCallbackAdapter(
    private val asActivityResult: Int,
    private val callback: (Any?) -> Unit
) : kotlin.jvm.functions.Function1<Any?, kotlin.Unit> {
    override fun invoke(p1: Any?) {
        if (asActivityResult == 0) {
            callback(p1)
        }
        else if (asActivityResult == 1) {
             // Modes 1, 2 and 5 to 8 expect a String, and a null or non-String value makes the
             // cast throw before the callback runs.
             val value = (p1 as String)
            if (callback != null) {
                callback(value)
            };
        } else if (asActivityResult == 2) {
             val value = (p1 as String)
            if (callback != null) {
                callback(value)
            };
        } else if (asActivityResult == 3) {
             // Modes 3 and 4 expect a RewardItem, and a null or mismatched value throws in the
             // same way.
             val rewardItem = (p1 as RewardItem)
            if (callback != null) {
                callback(rewardItem)
            };
        } else if (asActivityResult == 4) {
             val rewardItem = (p1 as RewardItem)
            if (callback != null) {
                callback(rewardItem)
            };
        } else if (asActivityResult == 5) {
             val value = (p1 as String)
            if (callback != null) {
                callback(value)
            };
        } else if (asActivityResult == 6) {
             val value = (p1 as String)
            if (callback != null) {
                callback(value)
            };
        } else if (asActivityResult == 7) {
             val value = (p1 as String)
            if (callback != null) {
                callback(value)
            };
        } else if (asActivityResult == 8) {
             val value = (p1 as String)
            if (callback != null) {
                callback(value)
            };
        }
        else if (asActivityResult == 9) {
             // Mode 9 only logs the list entries and then reports true, whatever the list holds.
             val suggestion = (p1 as List<String?>)
            val iterator: Iterator<*> = suggestion.iterator()
            while (iterator.hasNext()) {
                Log.e("OnAccepted", "" + (iterator.next() as String?))
            }
            callback(true)
        }
        else if (asActivityResult == 10) {
             val suggestion = (p1 as List<String?>)
            val iterator: Iterator<*> = suggestion.iterator()
            // The entries are only logged; the callback receives false once, even for an empty
            // list.
            while (iterator.hasNext()) {
                Log.e("onDenied", "" + (iterator.next() as String?))
            }
            callback(false)
        }
        else if (asActivityResult == 11) {
             val location = (p1 as Location?)
            // A null location is still delivered, but one second later on the main thread. A
            // non-null location is delivered at once on the calling thread.
            if (location == null) {
                Handler(Looper.getMainLooper()).postDelayed(
                    { callback(location) },
                    (1000).toLong()
                )
            } else {
                callback(location)
            }
            if (location == null) {
                Log.e("gdfhfjhkdsfhksdjfh", "getLocation: null last location  SUCCESS")
            }
        }
        else if (asActivityResult == 12) {
             val ll = (p1 as Activity)
            callback(ll)
        }
        else {
             // Every other mode ignores the result's content and reports Firebase's current user,
             // or null when nobody is signed in. A non-null value that is not an AuthResult still
             // makes the cast throw.
             val res = p1 as AuthResult?
            val user = Firebase.auth.currentUser
            if (user != null) {
                callback(user)
            } else {
                callback(null)

            }
        }
    }
}
