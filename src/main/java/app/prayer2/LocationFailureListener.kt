/*
 * Turns a failed or cancelled location task into callback(null), so callers see the same null
 * result either way. kind only picks how a failure is logged: 0 writes a fixed message and any
 * other value prints the stack trace.
 */
package app.prayer2

import android.location.Location
import android.util.Log
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener

class LocationFailureListener(
    @JvmField val kind: Int,
    @JvmField val callback: (Location?) -> Unit
) : OnFailureListener, OnCanceledListener {
    override fun onCanceled() {
        Log.e("gdfhfjhkdsfhksdjfh", "getLocation: null last location  CANCELLED")
        callback(null)
    }

    override fun onFailure(e: Exception) {
        when (kind) {
            0 -> {
                Log.e("gdfhfjhkdsfhksdjfh", "getLocation: null last location  FAILURE")
                callback(null)
            }
            else -> {
                e.printStackTrace()
                callback(null)
            }
        }
    }
}
